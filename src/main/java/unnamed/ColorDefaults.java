package unnamed;

public abstract class ColorDefaults {
   public static final int DEFAULT_INDEX;

   static {
      DEFAULT_INDEX = 0;
      // The color's result is discarded. Only DEFAULT_INDEX, 0, is kept.
      androidx.compose.ui.graphics.ColorKt.Color(4284900966L);
   }
}
