/*
 * Tab labelled Video; each call to createFragment builds a new VideoTabContent with selector 0.
 */
package unnamed;

public final class VideoTab extends ActionHandler3 {
    @Override
    public final StringCollector createFragment() {
        return new VideoTabContent((byte) 0);
    }

    @Override
    public final String getName() {
        return "Video";
    }
}
