/*
 * Immutable value pairing a stroke width with a solid-colour brush. Equality compares widths
 * through DpUtils.floatEquals and brushes through their own equals.
 */
package unnamed;

public final class BorderStroke {
   public final float width;
   public final SolidColor brush;

   public BorderStroke(float width, SolidColor brush) {
      this.width = width;
      this.brush = brush;
   }

   @Override
   public final boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof BorderStroke)) {
         return false;
      } else {
         return DpUtils.floatEquals(this.width, ((BorderStroke)other).width) && this.brush.equals(((BorderStroke)other).brush);
      }
   }

   @Override
   public final int hashCode() {
      // The hash mixes the width's bit pattern, times 31, with the brush hash.
      int var1 = Float.floatToIntBits(this.width) * 31;
      return this.brush.hashCode() + var1;
   }

   @Override
   public final String toString() {
      return "BorderStroke(width=" + DpUtils.toDpString(this.width) + ", brush=" + this.brush + ")";
   }
}
