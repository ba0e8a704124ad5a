/*
 * Picks a track after playback jumps and handles two custom session commands. onSessionBound
 * registers this object as a player listener. Discontinuities and item transitions set
 * trackSelectionEnabled, and while it is false the next non-empty, non-ad track change takes a
 * track from trackSource, applies it as a track-parameter override and launches a coroutine with
 * that track and the current video id. Each custom command stores its value in a repository and
 * launches a coroutine with it.
 */
package unnamed;
import kotlin.collections.CollectionsKt;
import androidx.media3.session.SessionCommand;
import androidx.media3.common.Player;
import androidx.media3.common.MediaItem;

import android.os.Bundle;

import java.util.List;

import ru.renritec.player.mediasession.PlaybackService;

public final class MediaSessionCallback extends PlaybackComponent implements PlayerListener {

    public final TrackSource subtitleSource;

    public final TrackSource trackSource;

    public final TrackSource qualitySource;

    public final List<SessionCommand> customCommands;
    /**
     * False means a track pick is pending for the next onTracksChanged; true means none is. It
     * starts true, so nothing is picked until a discontinuity or transition clears it.
     */
    public boolean trackSelectionEnabled;

    public MediaSessionCallback(TrackSource subtitleSource, TrackSource audioTrackSource, LanguageDumper languageDumper, TrackSource qualitySource) {
        this.subtitleSource = subtitleSource;
        this.trackSource = audioTrackSource;
        this.qualitySource = qualitySource;
        this.trackSelectionEnabled = true;
        Bundle extras = Bundle.EMPTY;
        // Advertised through getCustomCommands; the action strings must match the cases in
        // createFailedResult.
        this.customCommands = CollectionsKt.listOf(new SessionCommand[]{new SessionCommand("CHANGED_SUBTITLES", extras),
                new SessionCommand("CHANGED_VIDEO_QUALITY", extras)});
    }

    @Override
    public void onPositionDiscontinuity(androidx.media3.common.Player.PositionInfo oldPosition, androidx.media3.common.Player.PositionInfo newPosition, int reason) {
        oldPosition.getClass();
        newPosition.getClass();
        // Only reason 0 clears the flag, and not while an ad plays, so a pick is never armed
        // during ad playback.
        if (reason == 0) {
            if (((PlaylistForwardingPlayer) getPlayer()).delegate.isPlayingAd()) {
                return;
            }
            this.trackSelectionEnabled = false;
        }
    }

    @Override
    public void onMediaItemTransition(int reason, MediaItem mediaItem) {
        // Reason 0 marks no pick pending; any other reason arms a pick for the next track change.
        this.trackSelectionEnabled = reason == 0;
    }

    @Override
    public void onTracksChanged(TracksInfo tracks) {
        tracks.getClass();
        // Skips when no pick is pending, the track list is empty or an ad is playing; in the last
        // two cases the flag stays false, so a later change can still pick.
        if (this.trackSelectionEnabled || tracks.groups.isEmpty() || ((PlaylistForwardingPlayer) getPlayer()).delegate.isPlayingAd()) {
            return;
        }
        SelectedTrack selectedTrack = this.trackSource.select(tracks);
        // Set before the override is applied, so any onTracksChanged that follows returns early
        // until the flag is cleared again.
        this.trackSelectionEnabled = true;
        Player player = getPlayer();
        List trackOverrides = CollectionsKt.listOf(selectedTrack);
        if (!trackOverrides.isEmpty()) {
            PlaylistForwardingPlayer playlistForwardingPlayer = (PlaylistForwardingPlayer) player;
            TracksInfo currentTracks = playlistForwardingPlayer.getCurrentTracks();
            // Overrides are layered onto a copy of the current parameters, so other track settings
            // are kept.
            TrackParamsBuilder paramsBuilder = playlistForwardingPlayer.getTrackParams().buildUpon();
            for (TrackOverride trackOverride : (List<TrackOverride>) trackOverrides) {
                Objects2.applyOverride(paramsBuilder, currentTracks, trackOverride);
            }
            TrackParams trackParams = paramsBuilder.build();
            playlistForwardingPlayer.delegate.applyTrackParams(trackParams);
        }
        MediaItem currentMediaItem = ((PlaylistForwardingPlayer) getPlayer()).delegate.getCurrentMediaItem();
        String videoId = currentMediaItem != null ? PlayOptionsUtils.getVideoId(currentMediaItem) : null;
        ServiceScope scope = getHost().scope;
        DispatcherRef dispatcher = AppDispatchers.defaultDispatcher;
        CoroutineLauncher.launch(scope, DefaultValues.defaultOptions, null, new SetStartedSubtitlesLambda(selectedTrack, this, videoId, null), 2);
    }

    @Override
    public List<SessionCommand> getCustomCommands() {
        return this.customCommands;
    }

    @Override
    public void onSessionBound(PlaybackService service, Player player) {
        player.getClass();
        ((PlaylistForwardingPlayer) player).addListener(this);
    }

    @Override
    public Bundle2 createFailedResult(SessionCommand command, CommandExecutor commandExecutor) {
        // Handles the two custom actions and returns Bundle2(0) for them; any other action goes to
        // the superclass.
        String customCommand = command.action;
        Bundle extras = command.extras;
        switch (customCommand) {
            case "CHANGED_SUBTITLES": {
                extras.getClass();
                SubtitleTrack2 subtitleTrack = new SubtitleTrack2(extras);
                LanguageRepository languageRepository = this.subtitleSource.repository;
                // The code is stored on the repository synchronously, so readers see it before the
                // save coroutine runs.
                String code = languageRepository.subtitleCode = subtitleTrack.getCode();
                CoroutineLauncher.launch(languageRepository.scope, null, null, new SaveSubtitleLambda(languageRepository, code, null), 3);
                return new Bundle2(0);
            }
            case "CHANGED_VIDEO_QUALITY": {
                extras.getClass();
                VideoQuality3 videoQuality = AppUtils4.parseQualityBundle(extras);
                videoQuality.getClass();
                LanguageRepository languageRepository = this.qualitySource.repository;
                languageRepository.getClass();
                // Same pattern as subtitles: the repository field is updated first, then
                // SaveQualityLambda is launched on the repository's scope.
                languageRepository.quality = videoQuality;
                CoroutineLauncher.launch(languageRepository.scope, null, null, new SaveQualityLambda(languageRepository, videoQuality, null), 3);
                return new Bundle2(0);
            }
        }
        return super.createFailedResult(command, commandExecutor);
    }
}
