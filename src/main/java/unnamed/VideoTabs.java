// The player screen's video tabs, written from their caller ScopedStateBinder.setPlayer, which reads the current one.
package unnamed;

public final class VideoTabs {
    /** The video tab currently shown. */
    public static VideoTab current = new VideoTab();

    private VideoTabs() {
    }
}
