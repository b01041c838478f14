/*
 * Captures every argument of one Logs.listItem call and replays that call when invoked with a
 * composer, returning Unit.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

public final class ListItemContent implements ComposeFunction2 {
    public final String text;
    public final ContentFunction1 leadingContent;
    public final ContentFunction1 trailingContent;
    public final ComposableContent2 onClick;
    public final Action colors;

    public final float width;
    public final int changedBits;

    public final boolean enabled;
    public final boolean selected;
    public final float height;
    public final AppLanguage modifier;

    public ListItemContent(String text, ContentFunction1 leadingContent, ContentFunction1 trailingContent, ComposableContent2 onClick, boolean enabled, boolean selected, float width, float height, AppLanguage modifier, Action colors, int changedBits) {
        this.text = text;
        this.leadingContent = leadingContent;
        this.trailingContent = trailingContent;
        this.onClick = onClick;
        this.enabled = enabled;
        this.selected = selected;
        this.width = width;
        this.height = height;
        this.modifier = modifier;
        this.colors = colors;
        this.changedBits = changedBits;
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        Composer composer = (Composer) p0;
        ((Integer) p1).intValue();
        // Sets the lowest bit of the stored changed flags and passes the result through
        // updateChangedFlags before calling listItem. The other arguments are the captured ones,
        // unchanged.
        Logs.listItem(this.text, this.leadingContent, this.trailingContent, this.onClick, this.enabled, this.selected, this.width, this.height, this.modifier, this.colors, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 1));
        return UnitValue.INSTANCE;
    }
}
