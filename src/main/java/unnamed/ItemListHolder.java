/*
 * Turns a list into an ItemList through one ItemConverter that the static initializer builds once.
 * EMPTY instead holds ItemList.EMPTY directly.
 */
package unnamed;

import java.util.List;

public final class ItemListHolder {
    public static final ItemListHolder EMPTY;
    public static final ItemConverter converter;
    public final ItemList items;

    static {
        IdentityTransform identity = IdentityTransform.INSTANCE;
        ConverterSpec spec = new ConverterSpec(3);
        converter = new ItemConverter(spec, identity);
        EmptyList emptyList = ListFactory.EMPTY;
        EMPTY = new ItemListHolder(ItemList.EMPTY);
        PlatformUtil.checkKey(0);
        PlatformUtil.checkKey(1);
    }

    public ItemListHolder(List list) {
        // Each new holder wraps its list with the shared static converter.
        this.items = ListFactory.wrap(converter, list);
    }
}
