/*
 * Defines DEFAULT_VALUE as zero and builds a DefaultHolder at class load.
 */
package unnamed;

public abstract class Defaults {
   public static final int DEFAULT_VALUE;

   static {
      DEFAULT_VALUE = 0;
      new DefaultHolder(0);
   }
}
