/*
 * Abstract base declaring one callback that takes a log level and a tag.
 */
package unnamed;

public abstract class EffectBase {
    public abstract void onEffectTagged(LogLevel level, String tag);
}
