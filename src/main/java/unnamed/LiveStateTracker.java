/*
 * Classifies the current media item as not live, live, or live with DVR, and reacts to player
 * callbacks by asking the wrapping player to prepare its queue. The tracker registers itself as a
 * listener when the session binds. Each callback then reads the player through getSessionState,
 * cast to WrappingPlayer. The nearEnd flag, set on reason-1 discontinuities, gates one
 * queue-preparation branch of later discontinuities. The liveType value, which only
 * onLiveStatusUpdate stores, gates onPlayWhenReadyChanged and decides what onPlaybackStateChanged
 * writes into the shared ExemptingFilter.
 */
package unnamed;

import android.os.Bundle;

import ru.renritec.player.mediasession.PlaybackService;
import ru.renritec.player.playoptionsprovider.PlayOptions;

public final class LiveStateTracker extends PlaybackComponent implements PlayerListener {

    public LiveStatus liveType;
    public boolean nearEnd;
    public final ExemptingFilter state;

    public LiveStateTracker(ExemptingFilter state) {
        this.state = state;
    }

    @Override
    public final void onPositionDiscontinuity(PositionInfo oldPosition, PositionInfo newPosition, int reason) {
        // Reason 4 clears nearEnd and skips every other check, even when no media is loading.
        if (reason == 4) {
            nearEnd = false;
            return;
        }

        if (!((WrappingPlayer) getSessionState()).player.isLoadingMedia()) {
            return;
        }

        // For reason 1 on a non-dynamic item, nearEnd records whether duration exceeds buffered
        // position by more than 10000. For example, duration 60000 and buffered 45000 leave 15000,
        // so nearEnd becomes true.
        if (reason == 1) {
            if (((WrappingPlayer) getSessionState()).player.isCurrentMediaItemDynamic()) {
                return;
            }
            nearEnd = ((WrappingPlayer) getSessionState()).player.getDuration()
                    - ((WrappingPlayer) getSessionState()).player.getBufferedPosition()
                    > 10000L;
        } else if (reason == 3 || reason == 0) {
            if (!((WrappingPlayer) getSessionState()).player.isLoadingMedia()) {
                return;
            }
            int oldIndex = oldPosition.index;
            int newIndex = newPosition.index;
            // Leaving index 0 for any other index always prepares the queue. Going from a positive
            // index to a negative one does so only while nearEnd is false.
            if (oldIndex == 0 && newIndex != 0) {
                ((WrappingPlayer) getSessionState()).prepareQueue();
                return;
            }
            if (oldIndex > 0 && newIndex < 0 && !nearEnd) {
                ((WrappingPlayer) getSessionState()).prepareQueue();
            }
        }

    }

    @Override
    public final void onPlayWhenReadyChanged(int playbackState, boolean playWhenReady) {
        // Only a true playWhenReady while the stored status is exactly Live triggers preparation;
        // LiveWithDvr does not.
        if (playWhenReady && liveType == LiveStatus.Live) {
            ((WrappingPlayer) getSessionState()).prepareQueue();
        }
    }

    @Override
    public final void onTrackGroupsChanged(TrackGroupList trackGroups) {
        // Preparation needs all three conditions: a non-empty group list, loading media, and a
        // duration below the buffered position.
        if (!trackGroups.groups.isEmpty()
                && ((WrappingPlayer) getSessionState()).player.isLoadingMedia()
                && ((WrappingPlayer) getSessionState()).player.getDuration()
                < ((WrappingPlayer) getSessionState()).player.getBufferedPosition()
        ) {
            ((WrappingPlayer) getSessionState()).prepareQueue();
        }
    }

    @Override
    public final void onLiveStatusUpdate(Tracks tracks, int duration) {
        LiveStatus liveStatus;

        // z stays false unless the current item's options are video and the first HLS live stream
        // reports DVR. A missing item, missing options, non-video options or no stream all leave z
        // false, so the status becomes Live.
        boolean z = false;
        if (!((WrappingPlayer) getSessionState()).player.isLoadingMedia()) {
            liveStatus = LiveStatus.NotLive;
        } else {
            MediaItem item = ((WrappingPlayer) getSessionState()).player.getCurrentMediaItem();
            PlayOptions options;
            if (item != null && (options = PlayOptionsUtils.getPlayOptions(item)) != null) {

                Boolean isDvr;
                if (!(options instanceof PlayOptions.Video)) {
                    isDvr = Boolean.FALSE;
                } else {
                    PlayOptions.Video.LiveStreamInfo stream =
                            (PlayOptions.Video.LiveStreamInfo) CollectionUtils.firstOrNull(
                                    ((PlayOptions.Video) options).getLiveStreams().getHls());
                    isDvr = stream != null ? Boolean.valueOf(stream.isDvr()) : null;
                }
                z = Objects2.areEqual(isDvr, Boolean.TRUE);
            }
            if (z) {
                liveStatus = LiveStatus.LiveWithDvr;
            } else {
                liveStatus = LiveStatus.Live;
            }
        }

        // A broadcast goes out only when the status differs from the stored one, so repeated
        // identical updates send nothing. An ordinal outside 0 to 2 reaches the no-branch thrower
        // and returns before liveType is stored.
        if (liveStatus != liveType) {
            String name;

            switch (liveStatus.ordinal()) {
                case 0:
                    name = "not_live";
                    break;
                case 1:
                    name = "live";
                    break;
                case 2:
                    name = "";
                    break;
                default:
                    ExceptionThrower.throwNoWhenBranchMatched();
                    return;
            }
            // The bundle carries no extras, so only the event name tells broadcasts apart.
            Bundle bundle = new Bundle(0);
            getPlaybackService2().broadcastCustomEvent(bundle, name);
            // The status is stored only after the broadcast call returns.
            liveType = liveStatus;
        }
    }

    @Override
    public final void onSessionBound(PlaybackService playbackService, Player player) {
        ((WrappingPlayer) player).addListener(this);
    }

    @Override
    public final void onPlaybackStateChanged(int state) {
        // suspended becomes true only for a Live status on a dynamic item. allowAll becomes false
        // only when the status is Live and the new state equals 3.
        boolean isNearEnd = liveType == LiveStatus.Live &&
                ((WrappingPlayer) getSessionState()).player.isCurrentMediaItemDynamic();
        this.state.suspended.set(isNearEnd);
        this.state.allowAll = this.liveType != LiveStatus.Live || state != 3;
    }
}
