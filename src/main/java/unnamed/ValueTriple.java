/*
 * An immutable holder of a threshold and two millisecond values copied from a ValueTripleBuilder,
 * with equality and hashing over all three.
 */
package unnamed;

import java.util.Objects;

public final class ValueTriple {
   public final float threshold;
   public final long delayMillis;
   public final long timeoutMillis;

   public ValueTriple(ValueTripleBuilder builder) {
      this.timeoutMillis = builder.timeoutMillis;
      this.threshold = builder.threshold;
      this.delayMillis = builder.delayMillis;
   }

   @Override
   public final boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof ValueTriple)) {
         return false;
      } else {
         ValueTriple triple = (ValueTriple)other;
         // Floats are compared with ==, so a NaN threshold makes two separate instances unequal.
         return this.timeoutMillis == triple.timeoutMillis && this.threshold == triple.threshold && this.delayMillis == triple.delayMillis;
      }
   }

   @Override
   public final int hashCode() {
      // Objects.hash boxes the three values in the same order that equals checks them.
      return Objects.hash(this.timeoutMillis, this.threshold, this.delayMillis);
   }
}
