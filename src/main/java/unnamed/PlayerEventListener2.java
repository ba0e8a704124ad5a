/*
 * Forwards player events to a VideoSurfaceLayout, updating its fields and visibility in response.
 * It attaches the surface view once command 27 is available and relaunches a PlaybackSeekFix
 * coroutine on certain events. It also resyncs the aspect ratio when playback parameters change,
 * and toggles visibility between state 1 and the first rendered frame.
 */
package unnamed;

public final class PlayerEventListener2 implements PlayerListener {
    public final VideoSurfaceLayout view;

    public PlayerEventListener2(VideoSurfaceLayout videoSurfaceLayout) {
        this.view = videoSurfaceLayout;
    }

    @Override
    public final void onEvents(PlayerControls2 player, BitMaskWrapper iteratorState) {
        player.getClass();
        // When event bit 24 is set and there is no previous window, any earlier job kept in
        // lastSize is cancelled before a new PlaybackSeekFix is launched, so only the newest job
        // is kept.
        if (iteratorState.isBitSet(24) && !player.hasPreviousWindow()) {
            VideoSurfaceLayout videoSurfaceLayout = this.view;
            ActiveJob activeJob = videoSurfaceLayout.lastSize;
            if (activeJob != null) {
                activeJob.cancel(null);
            }
            videoSurfaceLayout.lastSize = CoroutineLauncher.launch(videoSurfaceLayout.scope, null, null, new PlaybackSeekFix(player, null), 3);
        }
    }

    @Override
    public final void onAvailableCommandsChanged(IntFlagSet intFlagSet) {
        intFlagSet.getClass();
        VideoSurfaceLayout videoSurfaceLayout = this.view;
        PlayerControls2 player = videoSurfaceLayout.player;
        // surfaceReady means the surface view is attached at most once while the flag stays true.
        if (player != null && !videoSurfaceLayout.surfaceReady && player.isCommandAvailable(27)) {
            videoSurfaceLayout.surfaceReady = true;
            player.setVideoSurfaceView(videoSurfaceLayout.surfaceView);
        }
    }

    @Override
    public final void onPlaybackParametersChanged(MediaPosition position) {
        position.getClass();
        if (position.equals(MediaPosition.DEFAULT)) {
            return;
        }
        VideoSurfaceLayout videoSurfaceLayout = this.view;
        PlayerControls2 player = videoSurfaceLayout.player;
        // Default parameters and a current period index of 1 both skip the aspect-ratio sync.
        if (player != null && player.getCurrentPeriodIndex() == 1) {
            return;
        }
        videoSurfaceLayout.syncAspectRatio();
    }

    @Override
    public final void onPlaybackStateChanged(int state) {
        VideoSurfaceLayout videoSurfaceLayout = this.view;
        // Visibility set to 4 here is undone by onRenderedFirstFrame, which sets it to 0.
        if (videoSurfaceLayout.getEnableInvisibleBetweenIdleAndRenderedFirstFrame() && state == 1) {
            videoSurfaceLayout.setVisibility(4);
        }
    }

    @Override
    public final void onRenderedFirstFrame() {
        this.view.setVisibility(0);
    }

    @Override
    public final void onSurfaceSizeChanged(int width, int height) {
        VideoSurfaceLayout videoSurfaceLayout = this.view;
        videoSurfaceLayout.syncWorkaround.schedule(videoSurfaceLayout.surfaceView, new VolumeResetRunnable(videoSurfaceLayout, (byte) 7));
    }
}
