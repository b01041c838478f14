package unnamed;

/**
 * Fixed theme roles, all set once when the class loads.
 */
public abstract class ThemeTokens {
   public static final ColorRole primaryColor = ColorRole.Primary;
   public static final TypographyRole labelTypography = TypographyRole.LabelLarge;
   public static final ShapeRole shape;
   public static final ColorRole onSurfaceColor;
   public static final TypographyRole headlineTypography;
   public static final ColorRole onSurfaceVariantColor;
   public static final TypographyRole bodyTypography;
   public static final ColorRole secondaryColor;

   static {
      int spacing = ThemeSpacing.base;
      shape = ShapeRole.CornerExtraLarge;
      onSurfaceColor = ColorRole.OnSurface;
      headlineTypography = TypographyRole.HeadlineSmall;
      onSurfaceVariantColor = ColorRole.OnSurfaceVariant;
      bodyTypography = TypographyRole.BodyMedium;
      secondaryColor = ColorRole.Secondary;
   }
}
