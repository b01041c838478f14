/*
 * Captures every argument of one ComposeHelper.renderContent call so that the same call can be
 * replayed later with a fresh Composer. The constructor only stores values. invoke casts its first
 * argument to Composer, ignores its second, and passes the stored values and the three bitmasks
 * back into renderContent before returning Unit.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

public final class ComposableContent implements Function2 {
  /**
   * changed, changed1 and defaultMask are the bitmask arguments of renderContent and are kept as
   * given; every other parameter maps one-to-one onto a chip$ field.
   */
  public ComposableContent(String label, Function1 onClick, LeadingIcon leadingIcon, boolean enabled, Brush3 colors, Paint2 shape, Style border, boolean elevation, int height, int iconSize, TextStyleHolder interactionSource, Function1 content, StyleSpec style, ContentPaddingSpec contentPadding, int changed, int changed1, int defaultMask) {
    this.chip$label = label;
      this.chip$onClick = onClick;
      this.chip$leadingIcon = leadingIcon;
      this.chip$enabled = enabled;
      this.chip$colors = colors;
      this.chip$shape = shape;
      this.chip$border = border;
      this.chip$elevation = elevation;
      this.chip$height = height;
      this.chip$iconSize = iconSize;
      this.chip$interactionSource = interactionSource;
      this.chip$content = content;
      this.chip$style = style;
      this.chip$contentPadding = contentPadding;
      this.$changed = changed;
      this.$changed1 = changed1;
      this.$default = defaultMask;
  }

  @Override
  public final Object invoke(Object composerArg, Object changedArg) {
    Composer composer = (Composer)composerArg;

    // Only the first changed mask has its lowest bit set before both masks go through Compose's
    // updateChangedFlags; the default mask is passed through unaltered.
    ComposeHelper.renderContent(
      this.chip$label,
      this.chip$onClick,
      this.chip$leadingIcon,
      this.chip$enabled,
      this.chip$colors,
      this.chip$shape,
      this.chip$border,
      this.chip$elevation,
      this.chip$height,
      this.chip$iconSize,
      this.chip$interactionSource,
      this.chip$content,
      this.chip$style,
      this.chip$contentPadding,
        composer,
      RecomposeScopeImplKt.updateChangedFlags(this.$changed | 1),
        RecomposeScopeImplKt.updateChangedFlags(this.$changed1),
      this.$default
   );
   return Unit.INSTANCE;
  }

  public final String chip$label;
  public final Function1 chip$onClick;
  public final LeadingIcon chip$leadingIcon;
  public final boolean chip$enabled;
  public final Brush3 chip$colors;
  public final Paint2 chip$shape;
  public final Style chip$border;
  public final boolean chip$elevation;
  public final StyleSpec chip$style;
  public final TextStyleHolder chip$interactionSource;
  public final Function1 chip$content;
  public final ContentPaddingSpec chip$contentPadding;
  public final int $changed;
  public final int $changed1;
  public final int $default;
  public final int chip$height;
  public final int chip$iconSize;
}
