/*
 * Computes the constant ln(0.78) / ln(0.9), about 2.358, once at class load.
 */
package unnamed;

public abstract class ScrollMath {
    public static final float FLING_DECAY;

    static {
        FLING_DECAY = (float) (Math.log(0.78) / Math.log(0.9));
    }
}
