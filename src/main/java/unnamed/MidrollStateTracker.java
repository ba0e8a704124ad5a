/*
 * Listens to playback analytics events, keeps an isPlaying flag and posts PLAY, PAUSE, MUTE and
 * UNMUTE to the shared EventContext. The kind byte picks one of two variants: kind 0 only sets the
 * flag on playback start and replays the flag as PLAY or PAUSE on a content change, while any
 * other kind posts PLAY on playback start and ignores content changes. In both variants, a midroll
 * break start posts PAUSE, its end posts PLAY, and a user play/pause toggle sets the flag and
 * posts the matching event.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicBoolean;

public final class MidrollStateTracker extends BasePlaybackListener {
    // Selects which of the two merged tracking variants this instance runs.
    public final byte kind;
    /**
     * Starts false; the AtomicBoolean makes each individual read and write of the flag atomic.
     */
    public final AtomicBoolean isPlaying;

    public MidrollStateTracker(EventContext eventContext, byte b) {
        super(eventContext);
        this.kind = b;
        // getClass() throws on a null context, but only after super has already received it.
        eventContext.getClass();
        this.isPlaying = new AtomicBoolean(false);
    }

    @Override
    public final void onEvent(AnalyticsEvent8 analyticsEvent) {
        switch (this.kind) {
            case 0:
                analyticsEvent.getClass();
                if (analyticsEvent instanceof PlaybackStarted) {
                    this.isPlaying.set(true);
                } else if (analyticsEvent instanceof ContentChanged) {
                    // Replays the current flag, so after PlaybackStarted sets it true a content
                    // change posts PLAY, and after PlaybackStopped it posts PAUSE.
                    if (this.isPlaying.get()) {
                        this.context.post(EventTypes.PLAY);
                    } else {
                        this.context.post(EventTypes.PAUSE);
                    }
                } else if (analyticsEvent instanceof PlaybackStopped) {
                    this.isPlaying.set(false);
                } else if (analyticsEvent instanceof MuteChanged) {
                    EventContext eventContext = this.context;
                    // MUTE or UNMUTE is always followed by PLAY, whatever the flag holds, and the
                    // flag itself is not changed.
                    EventTypes muteEvent = ((MuteChanged) analyticsEvent).muted ? EventTypes.MUTE : EventTypes.UNMUTE;
                    eventContext.post(muteEvent);
                    this.context.post(EventTypes.PLAY);
                } else if (analyticsEvent instanceof AdBreakStarted) {
                    // Breaks at any other position are ignored; only Midroll toggles the state.
                    if (((AdBreakStarted) analyticsEvent).position == AdPosition.Midroll) {
                        notifyPlayingChanged(false);
                    }
                } else if (analyticsEvent instanceof AdBreakEnded) {
                    if (((AdBreakEnded) analyticsEvent).position == AdPosition.Midroll) {
                        notifyPlayingChanged(true);
                    }
                } else if (analyticsEvent instanceof PlayPauseChangedByUser) {
                    // The user's chosen state overwrites the flag and is posted directly.
                    notifyPlayingChanged(((PlayPauseChangedByUser) analyticsEvent).isPlaying);
                }
                return;
            default:
                analyticsEvent.getClass();
                if (analyticsEvent instanceof PlaybackStarted) {
                    this.isPlaying.set(true);
                    // Unlike kind 0, starting playback posts PLAY at once.
                    this.context.post(EventTypes.PLAY);
                } else if (analyticsEvent instanceof PlaybackStopped) {
                    this.isPlaying.set(false);
                } else if (analyticsEvent instanceof MuteChanged) {
                    EventContext eventContext2 = this.context;
                    EventTypes muteEvent2 = ((MuteChanged) analyticsEvent).muted ? EventTypes.MUTE : EventTypes.UNMUTE;
                    eventContext2.post(muteEvent2);
                    this.context.post(EventTypes.PLAY);
                } else if (analyticsEvent instanceof AdBreakStarted) {
                    if (((AdBreakStarted) analyticsEvent).position == AdPosition.Midroll) {
                        notifyVisibilityChanged(false);
                    }
                } else if (analyticsEvent instanceof AdBreakEnded) {
                    if (((AdBreakEnded) analyticsEvent).position == AdPosition.Midroll) {
                        notifyVisibilityChanged(true);
                    }
                } else if (analyticsEvent instanceof PlayPauseChangedByUser) {
                    notifyVisibilityChanged(((PlayPauseChangedByUser) analyticsEvent).isPlaying);
                }
                return;
        }
    }

    /**
     * Sets the flag before posting, so the flag already holds the new state when PLAY (true) or
     * PAUSE (false) goes out.
     */
    public void notifyPlayingChanged(boolean z) {
        this.isPlaying.set(z);
        EventTypes event = z ? EventTypes.PLAY : EventTypes.PAUSE;
        this.context.post(event);
    }

    /**
     * Same steps as notifyPlayingChanged; the non-zero kind routes through this method instead.
     */
    public void notifyVisibilityChanged(boolean z) {
        this.isPlaying.set(z);
        EventTypes event = z ? EventTypes.PLAY : EventTypes.PAUSE;
        this.context.post(event);
    }
}
