/*
 * Names a fixed set of Material 3 tokens as static constants: primary, secondary and on-surface
 * colour roles, label, headline and body type styles, and an extra-large corner shape.
 */
package unnamed;

import androidx.compose.material3.tokens.ColorSchemeKeyTokens;
import androidx.compose.material3.tokens.ElevationTokens;
import androidx.compose.material3.tokens.ShapeKeyTokens;
import androidx.compose.material3.tokens.TypographyKeyTokens;

public abstract class ThemeTokens {
   /**
    * Two tokens are set inline and the rest in the static block. All of them are assigned during
    * class initialisation, before other code can read them.
    */
   public static final ColorSchemeKeyTokens primaryColor = ColorSchemeKeyTokens.Primary;
   public static final TypographyKeyTokens labelTypography = TypographyKeyTokens.LabelLarge;
   public static final ShapeKeyTokens shape;
   public static final ColorSchemeKeyTokens onSurfaceColor;
   public static final TypographyKeyTokens headlineTypography;
   public static final ColorSchemeKeyTokens onSurfaceVariantColor;
   public static final TypographyKeyTokens bodyTypography;
   public static final ColorSchemeKeyTokens secondaryColor;

   static {
      int spacing = ElevationTokens.$stable;
      shape = ShapeKeyTokens.CornerExtraLarge;
      onSurfaceColor = ColorSchemeKeyTokens.OnSurface;
      headlineTypography = TypographyKeyTokens.HeadlineSmall;
      onSurfaceVariantColor = ColorSchemeKeyTokens.OnSurfaceVariant;
      bodyTypography = TypographyKeyTokens.BodyMedium;
      secondaryColor = ColorSchemeKeyTokens.Secondary;
   }
}
