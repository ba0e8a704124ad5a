/*
 * Mutating front end for a PlaybackControlsMessage held in instance. Each setter or command method
 * first calls ensureMutable, then casts instance and forwards its argument. getPlaylist,
 * getCurrentIndex and getSessionId only read and skip ensureMutable. Methods that take a builder
 * call build() on it and pass the built object on. No method checks its arguments, so nulls,
 * negative numbers and out-of-range indexes reach the message unchanged.
 */
package unnamed;

import android.os.Build;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class PlaybackControlsBuilder extends BaseControls {
    public final void setQueueItem(DebugSettings settings) {
        // ensureMutable runs before instance is read, so if it replaces instance, the change lands
        // on the new object. Every mutating method below keeps this same order.
        ensureMutable();
        ((PlaybackControlsMessage) instance).setQueueItem(settings);
    }

    public final void setTrackSelection(TrackSelection option) {
        ensureMutable();
        ((PlaybackControlsMessage) instance).setTrackSelection(option);
    }

    public final void seekTo(long position) {
        // The position is forwarded as given, and no clamping to the duration or to zero happens
        // here.
        ensureMutable();
        ((PlaybackControlsMessage) instance).seekTo(position);
    }

    public final void prepareSource() {
        ensureMutable();
        ((PlaybackControlsMessage) instance).prepareSource();
    }

    public final void setMediaSource(SourceInfoBuilder source) {
        // source.build() runs after ensureMutable, so a null source throws NullPointerException
        // only once ensureMutable has already run.
        ensureMutable();
        ((PlaybackControlsMessage) instance).setMediaSource((SourceInfo) source.build());
    }

    public final void setUserAgent(String userAgent) {
        // The string is forwarded with no null or format check here.
        ensureMutable();
        ((PlaybackControlsMessage) instance).setUserAgent(userAgent);
    }

    public final void stopPlayback() {
        ensureMutable();
        ((PlaybackControlsMessage) instance).stopPlayback();
    }

    public final void setDataSourceUri(String dataSourceUri) {
        ensureMutable();
        ((PlaybackControlsMessage) instance).setDataSourceUri(dataSourceUri);
    }

    public final void clearPlaylist() {
        ensureMutable();
        ((PlaybackControlsMessage) instance).clearPlaylist();
    }

    public final void addAll(ArrayList array) {
        // The caller's ArrayList is passed straight through with no copy made here, so changing it
        // afterwards may affect the message.
        ensureMutable();
        ((PlaybackControlsMessage) instance).addAll(array);
    }

    public final void setTitle(String title) {
        ensureMutable();
        ((PlaybackControlsMessage) instance).setTitle(title);
    }

    public final void setSpeed(int speed) {
        // The int is forwarded unchanged, and no scale or range is applied here.
        ensureMutable();
        ((PlaybackControlsMessage) instance).setSpeed(speed);
    }

    public final void togglePlayback() {
        ensureMutable();
        ((PlaybackControlsMessage) instance).togglePlayback();
    }

    public final void setPlaylist(ArrayList playlist) {
        // Like addAll, this passes the caller's list through uncopied. The two differ only in the
        // message method they call.
        ensureMutable();
        ((PlaybackControlsMessage) instance).setPlaylist(playlist);
    }

    public final void setStartPosition(long startPosition) {
        // Start and end positions are set separately, and nothing here checks that the start lies
        // before the end.
        ensureMutable();
        ((PlaybackControlsMessage) instance).setStartPosition(startPosition);
    }

    public final void setEndPosition(long endPosition) {
        ensureMutable();
        ((PlaybackControlsMessage) instance).setEndPosition(endPosition);
    }

    public final void setCaption(String caption) {
        ensureMutable();
        ((PlaybackControlsMessage) instance).setCaption(caption);
    }

    public final void setDescription(String description) {
        ensureMutable();
        ((PlaybackControlsMessage) instance).setDescription(description);
    }

    public final void setDuration(long duration) {
        ensureMutable();
        ((PlaybackControlsMessage) instance).setDuration(duration);
    }

    public final void setMuted(boolean muted) {
        ensureMutable();
        ((PlaybackControlsMessage) instance).setMuted(muted);
    }

    public final List getPlaylist() {
        // Wraps the message's list in an unmodifiable view. Callers get
        // UnsupportedOperationException on any change, yet still see later changes made through
        // this builder if the message keeps the same list.
        return Collections.unmodifiableList(((PlaybackControlsMessage) instance).getPlaylist());
    }

    public final int getCurrentIndex() {
        // A plain read, so it skips ensureMutable like the other getters.
        return ((PlaybackControlsMessage) instance).getCurrentIndex();
    }

    public final void insertItem(int index, ItemsBuilder builder) {
        // The index is not range checked here. The PlaylistItem is built from the builder at call
        // time and inserted at that index.
        ensureMutable();
        ((PlaybackControlsMessage) instance).insertItem(index, (PlaylistItem) builder.build());
    }

    public final void appendItem(ItemsBuilder builder) {
        // Same as insertItem but with no index, so the position is left to the message.
        ensureMutable();
        ((PlaybackControlsMessage) instance).appendItem((PlaylistItem) builder.build());
    }

    public final void removeItem(int index) {
        // The index is forwarded unchecked, so an invalid one fails, if at all, inside the
        // message.
        ensureMutable();
        ((PlaybackControlsMessage) instance).removeItem(index);
    }

    public final void setVideoTrack(VideoTrackBuilder track) {
        // Like setMediaSource, this builds the track only after ensureMutable and casts the result
        // to VideoTrack.
        ensureMutable();
        ((PlaybackControlsMessage) instance).setVideoTrack((VideoTrack) track.build());
    }

    public final void clearQueue() {
        ensureMutable();
        ((PlaybackControlsMessage) instance).clearQueue();
    }

    public final void setPosition(long position) {
        ensureMutable();
        ((PlaybackControlsMessage) instance).setPosition(position);
    }

    public final void skipNext() {
        ensureMutable();
        ((PlaybackControlsMessage) instance).skipNext();
    }

    public final void setBufferSize(long bufferSize) {
        ensureMutable();
        ((PlaybackControlsMessage) instance).setBufferSize(bufferSize);
    }

    public final void pause() {
        ensureMutable();
        ((PlaybackControlsMessage) instance).pause();
    }

    public final void resume() {
        ensureMutable();
        ((PlaybackControlsMessage) instance).resume();
    }

    public final void reset() {
        String model = Build.MODEL;
        ensureMutable();
        ((PlaybackControlsMessage) instance).reset();
    }

    public final void setAudioCodec(String audioCodec) {
        ensureMutable();
        ((PlaybackControlsMessage) instance).setAudioCodec(audioCodec);
    }

    public final void setVolume(int volume) {
        // The volume is forwarded unchanged, with no range enforced here.
        ensureMutable();
        ((PlaybackControlsMessage) instance).setVolume(volume);
    }

    public final void setSubtitle(String subtitle) {
        ensureMutable();
        ((PlaybackControlsMessage) instance).setSubtitle(subtitle);
    }

    public final String getSessionId() {
        // Returns the message's value directly, with no wrapping, unlike getPlaylist.
        return ((PlaybackControlsMessage) instance).getSessionId();
    }

    public final void setAccessToken(String accessToken) {
        // The token passes through unchanged, and null is not rejected here.
        ensureMutable();
        ((PlaybackControlsMessage) instance).setAccessToken(accessToken);
    }

    public final void setReferrer(String referrer) {
        ensureMutable();
        ((PlaybackControlsMessage) instance).setReferrer(referrer);
    }

    public final void setTimeout(long timeout) {
        ensureMutable();
        ((PlaybackControlsMessage) instance).setTimeout(timeout);
    }

    public final void disconnect() {
        ensureMutable();
        ((PlaybackControlsMessage) instance).disconnect();
    }

    public final void setProxy(String proxy) {
        ensureMutable();
        ((PlaybackControlsMessage) instance).setProxy(proxy);
    }

    public final void setLooping(boolean option) {
        ensureMutable();
        ((PlaybackControlsMessage) instance).setLooping(option);
    }

    public final void setHeaders(String headers) {
        ensureMutable();
        ((PlaybackControlsMessage) instance).setHeaders(headers);
    }

    public final void setRetryDelay(long retryDelay) {
        // The delay is forwarded unchanged, so zero or negative values reach the message as given.
        ensureMutable();
        ((PlaybackControlsMessage) instance).setRetryDelay(retryDelay);
    }

    public final void setRetryCount(int count) {
        // A zero or negative count is forwarded unchanged.
        ensureMutable();
        ((PlaybackControlsMessage) instance).setRetryCount(count);
    }

    public final void stop() {
        ensureMutable();
        ((PlaybackControlsMessage) instance).stop();
    }

    public final void setRepeatMode(int count) {
        // The int parameter named count is forwarded as the repeat mode, with no mapping here.
        ensureMutable();
        ((PlaybackControlsMessage) instance).setRepeatMode(count);
    }

    /**
     * Every method casts instance to PlaybackControlsMessage, so whatever BaseControls keeps there
     * must be of that type, or each call throws ClassCastException.
     */
    public PlaybackControlsBuilder(GeneratedMessageLite actionsHolder) {
        super(actionsHolder);
    }
}
