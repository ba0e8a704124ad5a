/*
 * Tag 1 prefixes str with TvVideoLaunch_, and any other byte prefixes it with Showcase_.
 */
package unnamed;

public abstract class PrefixedLaunchException extends AbstractMetricKey {
    public PrefixedLaunchException(byte b, String str) {
        super(b == 1 ? "TvVideoLaunch_".concat(str) : "Showcase_".concat(str));
    }
}
