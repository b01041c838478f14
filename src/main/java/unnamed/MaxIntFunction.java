/*
 * A Function2 that returns the larger of two numbers as an int, carrying reflective metadata that
 * names Math.max.
 */
package unnamed;

import kotlin.jvm.functions.Function2;

public final class MaxIntFunction extends ReflectiveFunctionReference implements Function2 {
   /**
    * Shared instance referring to Math.max(int, int). invoke computes the result itself.
    */
   public static final MaxIntFunction MAX = new MaxIntFunction(2, Math.class, "max", "max(II)I", 1);

   public MaxIntFunction(int arity, Class owner, String name, String signature, int flags) {
      super(arity, owner, name, signature, flags);
   }

   @Override
   public final Object invoke(Object first, Object second) {
      // Both arguments are truncated by intValue first, so 2.9 and 2 give 2. An argument that is
      // not a Number throws ClassCastException.
      return Math.max(((Number)first).intValue(), ((Number)second).intValue());
   }
}
