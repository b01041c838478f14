package unnamed;

import java.util.List;

/**
 * Holds the layout inputs for one text and caches its intrinsics. Every instance built here has an
 * unbounded maxCount, a minCount of 1 and an empty extras list.
 */
public final class LazyHolder {
    public final TextContent content;
    public final TextStyleSpec style;
    public final int maxCount;
    public final int minCount;
    public final boolean wrapping;
    public final int mode;
    public final FontResolver fontResolver;
    public final DensityInfo density;
    public final List extras;
    public TextIntrinsics intrinsics;
    public DirectionMode direction;

    public LazyHolder(TextContent content, TextStyleSpec style, boolean wrapping, FontResolver fontResolver, DensityInfo density, int variant) {
        this.content = content;
        this.style = style;
        this.maxCount = Integer.MAX_VALUE;
        this.minCount = 1;
        this.wrapping = wrapping;
        this.mode = 1;
        this.fontResolver = fontResolver;
        this.density = density;
        this.extras = EmptyCollections.EMPTY_LIST;
    }

    // Rebuilds the cached intrinsics when the direction changed or the old ones went stale.
    public final void ensureIntrinsics(DirectionMode direction) {
        TextIntrinsics current = this.intrinsics;
        // Rebuild only when there is no cache yet, the direction differs from the last one used,
        // or the cache reports stale. The new direction is recorded so a repeat call with it
        // reuses the result.
        if (current == null || direction != this.direction || current.isStale()) {
            this.direction = direction;
            TextStyleSpec baseStyle = this.style;
            TextStyleSpec resolved = StyleDefaults.resolve(baseStyle, direction);
            current = new TextIntrinsics(this.content, resolved, this.extras, this.fontResolver, this.density);
        }
        this.intrinsics = current;
    }
}
