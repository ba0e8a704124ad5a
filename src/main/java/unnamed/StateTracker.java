/*
 * Listens to playback events and keeps attributes in a shared EventContext up to date, with the
 * kind fixed by the constructor choosing the role. Kind 0 tracks playback speed: it stores and
 * writes each speed change, and writes the stored speed again when a session starts. Kind 1 writes
 * the current user's id on auth changes. A write happens only when the value differs from the one
 * already in the context.
 */
package unnamed;

public final class StateTracker extends BasePlaybackListener {
    public final byte kind;
    /**
     * For kind 0, holds the last speed attribute; for kind 1, holds the ValueWrapper passed in.
     */
    public Object state;

    public StateTracker(final EventContext ctx, final ValueWrapper state) {
        super(ctx);
        this.kind = 1;
        this.state = state;
    }

    public StateTracker(final EventContext ctx) {
        super(ctx);
        this.kind = 0;
    }

    @Override
    public final void onEvent(final AnalyticsEvent8 analyticsEvent8) {
        final EventContext context = this.context;
        switch (this.kind) {
            case 0: {
                final AttributeKey speedKey = PlaybackSpeedAttribute.KEY;
                if (analyticsEvent8 instanceof SessionStartEvent) {
                    final PlaybackSpeedAttribute stored = (PlaybackSpeedAttribute)this.state;
                    // Until the first speed change, stored is null, so a session start writes
                    // nothing.
                    if (stored != null && !stored.equals(context.get(speedKey))) {
                        context.put(stored);
                    }
                }
                else if (analyticsEvent8 instanceof SpeedChangedEvent) {
                    // The attribute holds the String.valueOf text of the multiplier and is
                    // remembered for later session starts.
                    final PlaybackSpeedAttribute speed = new PlaybackSpeedAttribute(String.valueOf(((SpeedChangedEvent)analyticsEvent8).speedMultiplier));
                    this.state = speed;
                    if (!speed.equals(context.get(speedKey))) {
                        context.put(speed);
                    }
                }
                return;
            }
            // Any kind other than 0 runs this branch, and only the two-argument constructor gives
            // it a state.
            default: {
                if (analyticsEvent8 instanceof AuthChangedEvent) {
                    final CurrentUser user = ((ListHolder)((ValueWrapper)this.state).delegate.profile.state.getValue()).session.user;
                    String id = null;
                    if (user != null) {
                        id = user.getId();
                    }
                    // A missing user or id becomes an empty string, which is still written when it
                    // differs from the context.
                    if (id == null) {
                        id = "";
                    }
                    final UserIdAttribute userId = new UserIdAttribute(id);
                    if (!userId.equals(context.get(UserIdAttribute.KEY))) {
                        context.put(userId);
                    }
                }
                return;
            }
        }
    }
}
