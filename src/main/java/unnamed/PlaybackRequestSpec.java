/*
 * Adds nothing to RequestSpec: its constructor forwards the six strings, params and flags
 * unchanged.
 */
package unnamed;

public final class PlaybackRequestSpec extends RequestSpec {
    public PlaybackRequestSpec(String first, String second, String third, String fourth, String fifth, String sixth, AnalyticsParam[] params, int flags) {
        super(first, second, third, fourth, fifth, sixth, params, flags);
    }
}
