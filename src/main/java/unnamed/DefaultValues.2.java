package unnamed;

/**
 * Loading this class runs the static block; only ZERO keeps a value, which is 0.
 */
public abstract class DefaultValues {
   public static final int ZERO;

   static {
      ZERO = 0;
      ColorValues.toColor(4284900966L);
      AndroidUtils.createPaddingAll(0.0F, 3);
   }
}
