package unnamed;

public abstract class ColorDefaults {
   public static final int DEFAULT_INDEX;

   static {
      DEFAULT_INDEX = 0;
      // Results of both calls are discarded. Only DEFAULT_INDEX, 0, is kept.
      BundleFactory.createColor(4284900966L);
      Dimens.create(0.0F, 0.0F, 3);
   }
}
