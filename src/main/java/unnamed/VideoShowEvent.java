/*
 * An analytics event for a shown video under the search VIDEO label. It sends the fixed action
 * "element_show" and category "impressions", with the search query and the data as parameters, and
 * instances are compared by those two values.
 */
package unnamed;

import ru.renritec.app.manager.analytics.search.SearchEventLabel;

public final class VideoShowEvent extends AnalyticsEvent2 {

    public final String searchQuery;

    public final String data;

    /**
     * Parameter order is fixed: the query under event_element_link, then the data under
     * event_json; the query may be null.
     */
    public VideoShowEvent(String searchQuery, String data) {
        // The label the built SearchNewAnalyticsEvent.ContentShow sends for the same impression.
        super("element_show", SearchEventLabel.VIDEO.getValue(), "impressions",
                new EventParam[] {
                        new EventParam("event_element_link", searchQuery),
                        new EventParam("event_json", data)});
        this.searchQuery = searchQuery;
        this.data = data;
    }

    @Override
    public final String toString() {
        return StringBuildersKt.concat5("VideoShow(searchQuery=", this.searchQuery, ", data=", this.data, ")");
    }

    @Override
    public final int hashCode() {
        String searchQuery1 = this.searchQuery;
        // A null searchQuery hashes as 0, while data is used directly in hashCode and equals, so
        // it must be non-null.
        return ((searchQuery1 == null ? 0 : searchQuery1.hashCode()) * 31) + this.data.hashCode();
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj)
            return true;

        if (!(obj instanceof VideoShowEvent))
            return false;

        VideoShowEvent videoShowEvent = (VideoShowEvent) obj;
        if (!Objects2.areEqual(this.searchQuery, videoShowEvent.searchQuery))
            return false;

        return this.data.equals(videoShowEvent.data);
    }


}
