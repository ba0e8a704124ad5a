/*
 * Holds the loaded tab list, the feed response and an optional extra alert type, with equals,
 * hashCode and toString built over all three fields.
 */
package unnamed;

import ru.renritec.app.ui.fragment.alert.AlertType;

import java.util.List;

import ru.renritec.showcase.data.model.RtFeedResponse;

public final class TvTabLoaderResponse {

    public final List tabs;
    public final RtFeedResponse response;
    public final AlertType additionalError;

    public TvTabLoaderResponse(List tabs, RtFeedResponse response, AlertType additionalError) {
        this.tabs = tabs;
        this.response = response;
        this.additionalError = additionalError;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof TvTabLoaderResponse)) return false;
        TvTabLoaderResponse that = (TvTabLoaderResponse) other;
        // tabs and response are compared through Objects2.equal, while additionalError is compared
        // by reference.
        if (!Objects2.equal(this.tabs, that.tabs)) return false;
        if (!Objects2.equal(this.response, that.response)) return false;
        return this.additionalError == that.additionalError;
    }

    @Override
    public final int hashCode() {
        // A null field contributes 0. Each step multiplies the running result by 31 before adding
        // the next field's hash.
        int result = (this.tabs == null ? 0 : this.tabs.hashCode());
        result = result * 31 + (this.response == null ? 0 : this.response.hashCode());
        result = result * 31 + (this.additionalError == null ? 0 : this.additionalError.hashCode());
        return result;
    }

    @Override
    public final String toString() {
        // Prints every field in declaration order, including null ones.
        return "TvTabLoaderResponse(tabs=" + this.tabs
                + ", response=" + this.response
                + ", additionalError=" + this.additionalError + ")";
    }
}
