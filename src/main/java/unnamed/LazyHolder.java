/*
 * Holds the inputs for measuring a piece of annotated text and caches the MultiParagraphIntrinsics
 * built from them. The constructor fixes the text, style, font resolver, density and an empty
 * extras list. ensureIntrinsics must run before intrinsics is read, because the field starts out
 * null until the first call fills it.
 */
package unnamed;

import androidx.compose.ui.text.AnnotatedString;
import androidx.compose.ui.text.MultiParagraphIntrinsics;
import androidx.compose.ui.text.TextStyle;
import androidx.compose.ui.text.TextStyleKt;
import androidx.compose.ui.text.font.FontFamily;
import androidx.compose.ui.unit.Density;
import androidx.compose.ui.unit.LayoutDirection;
import kotlin.collections.CollectionsKt;
import java.util.List;

public final class LazyHolder {
    public final AnnotatedString content;
    public final TextStyle style;
    public final int maxCount;
    public final int minCount;
    public final boolean wrapping;
    public final int mode;
    public final FontFamily.Resolver fontResolver;
    public final Density density;
    public final List extras;
    public MultiParagraphIntrinsics intrinsics;
    public LayoutDirection direction;

    /**
     * maxCount, minCount and mode get fixed values of Integer.MAX_VALUE, 1 and 1.
     */
    public LazyHolder(AnnotatedString content, TextStyle style, boolean wrapping, FontFamily.Resolver fontResolver, Density density, int variant) {
        this.content = content;
        this.style = style;
        this.maxCount = Integer.MAX_VALUE;
        this.minCount = 1;
        this.wrapping = wrapping;
        this.mode = 1;
        this.fontResolver = fontResolver;
        this.density = density;
        this.extras = CollectionsKt.emptyList();
    }

    // Rebuilds the cached intrinsics when the direction changed or the old ones went stale.
    public final void ensureIntrinsics(LayoutDirection direction) {
        MultiParagraphIntrinsics current = this.intrinsics;
        if (current == null || direction != this.direction || current.getHasStaleResolvedFonts()) {
            this.direction = direction;
            TextStyle baseStyle = this.style;
            // Style defaults are resolved for the new direction before building, so a switch from
            // Ltr to Rtl yields intrinsics built for Rtl.
            TextStyle resolved = TextStyleKt.resolveDefaults(baseStyle, direction);
            current = new MultiParagraphIntrinsics(this.content, resolved, this.extras, this.density, this.fontResolver);
        }
        // Runs on both paths; when nothing changed, the same object is stored back.
        this.intrinsics = current;
    }
}
