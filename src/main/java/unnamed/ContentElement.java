/*
 * A modifier element carrying eight text-rendering values: text, style, font resolver, overflow,
 * soft wrap, min and max lines, and an optional color. create copies them into a new ContentNode.
 * update diffs them against an existing node, writes the new values, rebuilds the node's layout
 * builder when text or layout-affecting values changed, and, if the node is attached, invalidates
 * measurement, layout or draw depending on which group changed. equals and hashCode cover the same
 * eight values, so elements with identical values compare equal.
 */
package unnamed;

import androidx.compose.runtime.internal.StabilityInferred;
import androidx.compose.ui.platform.InspectorInfo;

@StabilityInferred(parameters = 1)
public final class ContentElement extends NodeElement {

    /**
     * May be null. equals uses equalsSafe for it, and hashCode counts null as 0.
     */
    public final ColorValue color;
    public final FontFamilyResolver fontFamilyResolver;
    public final int maxLines;
    public final int minLines;
    public final int overflow;
    public final boolean softWrap;
    public final TextStyle style;
    public final String text;


    public ContentElement(String text, TextStyle style, FontFamilyResolver fontFamilyResolver, int overflow, boolean softWrap, int maxLines, int minLines, ColorValue colorValue) {
        this.text = text;
        this.style = style;
        this.fontFamilyResolver = fontFamilyResolver;
        this.overflow = overflow;
        this.softWrap = softWrap;
        this.maxLines = maxLines;
        this.minLines = minLines;
        this.color = colorValue;
    }

    @Override
    public final ModifierNode create() {
        ContentNode contentNode = new ContentNode();
        contentNode.text = this.text;
        contentNode.style = this.style;
        contentNode.fontFamilyResolver = this.fontFamilyResolver;
        contentNode.overflow = this.overflow;
        contentNode.softWrap = this.softWrap;
        contentNode.maxLines = this.maxLines;
        contentNode.minLines = this.minLines;
        contentNode.color = this.color;
        return contentNode;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            // Color is compared first. A different type or a mismatched color returns false before
            // any other field is checked.
            if ((obj instanceof ContentElement) && IconCache.equalsSafe(this.color, ((ContentElement) obj).color)) {
                ContentElement contentElement = (ContentElement) obj;
                if (!IconCache.equalsSafe(this.text, contentElement.text) || !IconCache.equalsSafe(this.style, contentElement.style) || !IconCache.equalsSafe(this.fontFamilyResolver, contentElement.fontFamilyResolver) || this.overflow != contentElement.overflow || this.softWrap != contentElement.softWrap || this.maxLines != contentElement.maxLines || this.minLines != contentElement.minLines) {
                    return false;
                }
            } else {
                return false;
            }
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Text hash times 31 is combined with the style through combineHash, then the resolver
        // hash is added and each remaining field is folded in with multiplier 31. softWrap
        // contributes 1231 or 1237, as Boolean.hashCode does. text and fontFamilyResolver must be
        // non-null here.
        int textStyleHash = Logger2.combineHash(this.text.hashCode() * 31, 31, this.style);
        int hash = (((((this.fontFamilyResolver.hashCode() + textStyleHash) * 31 + this.overflow) * 31 + (this.softWrap ? 1231 : 1237)) * 31 + this.maxLines) * 31 + this.minLines) * 31;
        ColorValue colorValue = this.color;
        return hash + (colorValue != null ? colorValue.hashCode() : 0);
    }

    @Override
    public final void inspectableProperties(InspectorInfo inspectorInfo) {}

    @Override
    public final void update(ModifierNode modifierNode) {
        boolean drawChanged;
        boolean textChanged;
        boolean layoutChanged;
        ContentNode contentNode = (ContentNode) modifierNode;
        ColorValue oldColor = contentNode.color;
        ColorValue newColor = this.color;
        // drawChanged is true when the color differs. With the same color, it is true only if the
        // style is a different object whose span style fails drawEquals. An identical style
        // reference skips the comparison.
        boolean sameColor = IconCache.equalsSafe(newColor, oldColor);
        contentNode.color = newColor;
        if (sameColor) {
            TextStyle textStyle = this.style;
            if (textStyle != contentNode.style) {
                if (!textStyle.spanStyle.drawEquals(contentNode.style.spanStyle)) {
                    drawChanged = true;
                } else {
                    drawChanged = false;
                }
            } else {
                // getClass only forces a NullPointerException when style is null.
                textStyle.getClass();
                drawChanged = false;
            }
        } else {
            drawChanged = true;
        }
        String oldText = contentNode.text;
        String newText = this.text;
        // A new text also drops any previous substitution, since it was derived from the old text.
        if (!IconCache.equalsSafe(oldText, newText)) {
            contentNode.text = newText;
            contentNode.substitution = null;
            textChanged = true;
        } else {
            textChanged = false;
        }
        // styleChanged starts from layoutEquals on the styles, and each differing min lines, max
        // lines, soft wrap or resolver then sets it.
        boolean styleChanged = !contentNode.style.layoutEquals(this.style);
        contentNode.style = this.style;
        int oldMinLines = contentNode.minLines;
        int newMinLines = this.minLines;
        if (oldMinLines != newMinLines) {
            contentNode.minLines = newMinLines;
            styleChanged = true;
        }
        int oldMaxLines = contentNode.maxLines;
        int newMaxLines = this.maxLines;
        if (oldMaxLines != newMaxLines) {
            contentNode.maxLines = newMaxLines;
            styleChanged = true;
        }
        boolean oldSoftWrap = contentNode.softWrap;
        boolean newSoftWrap = this.softWrap;
        if (oldSoftWrap != newSoftWrap) {
            contentNode.softWrap = newSoftWrap;
            styleChanged = true;
        }
        FontFamilyResolver oldResolver = contentNode.fontFamilyResolver;
        FontFamilyResolver newResolver = this.fontFamilyResolver;
        if (!IconCache.equalsSafe(oldResolver, newResolver)) {
            contentNode.fontFamilyResolver = newResolver;
            styleChanged = true;
        }
        // layoutChanged is true when overflow differs or styleChanged is set. For example, if only
        // maxLines goes from 2 to 3, layoutChanged and layoutChanged-driven invalidation happen,
        // but measurement is not invalidated because textChanged and drawChanged stay false.
        int oldOverflow = contentNode.overflow;
        int newOverflow = this.overflow;
        if (oldOverflow != newOverflow) {
            contentNode.overflow = newOverflow;
            layoutChanged = true;
        } else {
            layoutChanged = styleChanged;
        }
        if (textChanged || layoutChanged) {
            // The builder is always filled from the node after all fields above are written, so it
            // sees the merged current values before commit.
            TextLayoutBuilder layoutBuilder = contentNode.newLayout();
            layoutBuilder.text = contentNode.text;
            layoutBuilder.style = contentNode.style;
            layoutBuilder.fontFamilyResolver = contentNode.fontFamilyResolver;
            layoutBuilder.overflow = contentNode.overflow;
            layoutBuilder.softWrap = contentNode.softWrap;
            layoutBuilder.maxLines = contentNode.maxLines;
            layoutBuilder.minLines = contentNode.minLines;
            layoutBuilder.flags = (layoutBuilder.flags << 2) | 2;
            layoutBuilder.commit();
        }
        // A detached node only stores the new values and nothing is invalidated.
        if (contentNode.isAttached()) {
            // Measurement is redone on a text change, or on a draw-only change once a layout
            // result already exists.
            if (textChanged || (drawChanged && contentNode.layoutResult != null)) {
                NodeUtils.requireLayoutNode(contentNode).invalidateMeasurement();
            }
            if (textChanged || layoutChanged) {
                NodeUtils.requireLayoutNode(contentNode).invalidateLayout();
                AnimationDefaults.invalidateDraw(contentNode);
            }
            // Draw can be invalidated twice when both layout and draw values changed.
            if (drawChanged) {
                AnimationDefaults.invalidateDraw(contentNode);
            }
        }
    }
}
