// The "/my/subscriptions" page (SubscriptionsTv screen) as a request source; written from its caller (BaseFeedRecyclerView.trackItemClick), like DefaultPathProvider.
package unnamed;

public final class SubscriptionsSource extends DocumentRequest {
    public static final SubscriptionsSource INSTANCE = new SubscriptionsSource();
    public static final String path = "/my/subscriptions";

    @Override
    public final String getPath() {
        return path;
    }
}
