/*
 * Declares a single call that takes a content id and a live flag.
 */
package unnamed;

public interface PageViewReporter {
    void trackPageView(String contentId, boolean isLive);
}
