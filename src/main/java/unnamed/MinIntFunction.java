/*
 * A two-argument function object bound to Math.min over ints, exposed as the MIN singleton.
 */
package unnamed;

import kotlin.jvm.functions.Function2;

public final class MinIntFunction extends ReflectiveFunctionReference implements Function2 {
   public MinIntFunction(int arity, Class owner, String name, String signature, int flags) {
      super(arity, owner, name, signature, flags);
   }

   @Override
   public final Object invoke(Object a, Object b) {
      // Any Number is narrowed with intValue, so a Double 2.9 counts as 2 and min(3, 2.9) returns
      // 2.
      return Integer.valueOf(Math.min(((Number) a).intValue(), ((Number) b).intValue()));
   }

   public static final MinIntFunction MIN = new MinIntFunction(2, Math.class, "min", "min(II)I", 1);
}
