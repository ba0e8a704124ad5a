/*
 * Feed item that wraps a UserCommunication together with its CommunicationState, its screen name
 * and its position in the source list. Its unique id is the onboarding id of the feed source's
 * banner when there is one. Otherwise the id comes from IdGenerator.
 */
package unnamed;

import ru.renritec.app.model.feeditems.FeedItem;
import ru.renritec.common.showcase.ui.common.style.CellStyle;
import ru.renritec.communicationpopup.base.domain.models.UserCommunication;
import ru.renritec.showcase.data.model.feed.RtFeedBanner;
import ru.renritec.showcase.data.model.feed.RtFeedSource;

public final class CommunicationFeedItem extends FeedItem {
    private final UserCommunication communication;
    private final int positionInSourceList;
    private final String screenName;
    private final CommunicationState state;
    private final String uniqueId;

    /**
     * Uses position 1 and no feed source, so the unique id always comes from IdGenerator.nextId().
     */
    public CommunicationFeedItem(CommunicationState communicationState, UserCommunication userCommunication, String str, CellStyle resourceItem) {
        this(communicationState, userCommunication, 1, str, resourceItem, (RtFeedSource) null);
    }

    @Override
    public final String uniqueId() {
        return this.uniqueId;
    }

    public final UserCommunication getCommunication() {
        return this.communication;
    }

    public final int getPositionInSourceList() {
        return this.positionInSourceList;
    }

    public final String getScreenName() {
        return this.screenName;
    }

    public final CommunicationState getState() {
        return this.state;
    }

    public CommunicationFeedItem(CommunicationState state, UserCommunication communication, int positionInSourceList, String screenName, CellStyle resourceItem, RtFeedSource rtFeedSource) {
        // Only the feed source and cell style go to FeedItem. The other four base arguments are
        // null.
        super(rtFeedSource, resourceItem, null, null, null, null);
        this.state = state;
        this.communication = communication;
        this.positionInSourceList = positionInSourceList;
        this.screenName = screenName;
        // The id lookup is null-safe at each step. A missing source, a missing banner or a missing
        // onboarding id all fall back to a generated id.
        RtFeedBanner banner = rtFeedSource != null ? rtFeedSource.getBanner() : null;
        Integer onboardingId = banner != null ? banner.getOnboardingId() : null;
        // For example, onboarding id 42 gives uniqueId "42".
        this.uniqueId = onboardingId != null ? String.valueOf(onboardingId.intValue()) : IdGenerator.nextId();
    }
}
