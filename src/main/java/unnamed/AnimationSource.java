/*
 * Describes an animation by its duration, its interpolator and its current progress.
 */
package unnamed;

public interface AnimationSource {
    long getDuration();

    BrushSource getInterpolator();

    float getProgress();
}
