/*
 * Presents a single Player whose real target can be swapped at runtime. Every Player method except
 * addListener and removeListener reads forwardedPlayer on each call and passes the call straight
 * through, so each call reaches whichever player is current at that moment. Listener registration
 * goes to the ListenersManager instead of the target. Construction hands the manager this wrapper
 * first and then attaches it to the initial player, and each later assignment through the
 * forwardedPlayer setter attaches the manager to the new target. This class copies no state across
 * a swap: playlist, position and surfaces are read from and written to the new target only.
 */
package ru.renritec.player.core.players

import android.os.Looper
import android.view.Surface
import android.view.SurfaceHolder
import android.view.SurfaceView
import android.view.TextureView
import androidx.media3.common.AudioAttributes
import androidx.media3.common.DeviceInfo
import androidx.media3.common.MediaItem
import androidx.media3.common.MediaMetadata
import androidx.media3.common.PlaybackException
import androidx.media3.common.PlaybackParameters
import androidx.media3.common.Player
import androidx.media3.common.Timeline
import androidx.media3.common.TrackSelectionParameters
import androidx.media3.common.Tracks
import androidx.media3.common.VideoSize
import androidx.media3.common.text.CueGroup
import androidx.media3.common.util.Size

/**
 * Declared open, so a subclass can override any single forwarding method; an override that does
 * not call super stops that call from reaching the target.
 */
open class MutableForwardingPlayer(
    initialForwardedPlayer: Player,
    @JvmField val listenersManager: ListenersManager,
) : Player {

    /**
     * Exposed to Java as a plain field. Writing it directly changes the target without the self
     * check and without attachToPlayer, so the manager is not told about the new target.
     */
    @JvmField
    var _forwardedPlayer: Player = initialForwardedPlayer

    /**
     * Property initializers and init blocks run in declaration order, so _forwardedPlayer already
     * holds the initial player here; a manager that reads forwardedPlayer inside initialize gets
     * that player rather than an unset value.
     */
    init {
        // initialize always runs before the first attachToPlayer, so the manager holds the wrapper
        // before it is bound to any target.
        listenersManager.initialize(this)
        listenersManager.attachToPlayer(initialForwardedPlayer)
    }

    var forwardedPlayer: Player
        get() {
            return _forwardedPlayer
        }
        set(value) {
            // Kotlin's == calls equals. Forwarding to itself would make every call recurse until
            // the stack overflows: play() would call forwardedPlayer.play(), which is this.play(),
            // and so on.
            if (value == this) {
                throw IllegalStateException("Current player instance must not be forward")
            }
            // The field is assigned before attachToPlayer, so a manager that reads
            // wrapper.forwardedPlayer during attach sees the new target. The old player is not
            // stopped or released here; the caller still owns it.
            _forwardedPlayer = value
            // Runs on every assignment, including when the same player is assigned again, because
            // the setter only compares the value with this.
            listenersManager.attachToPlayer(_forwardedPlayer)
        }


    /**
     * The looper comes from the current target, so it can change after a swap. Media3 expects
     * Player calls on the application looper's thread, so callers may need to change threads when
     * the target changes.
     */
    override fun getApplicationLooper(): Looper {
        return forwardedPlayer.applicationLooper
    }

    /**
     * The listener is never handed to the forwarded player by this class. Routing callbacks from
     * the target is entirely the manager's job.
     */
    override fun addListener(listener: Player.Listener) {
        listenersManager.addListener(listener)
    }

    /**
     * Removal also goes only to the manager, matching addListener; the target is never asked to
     * drop the listener.
     */
    override fun removeListener(listener: Player.Listener) {
        listenersManager.removeListener(listener)
    }

    /**
     * Each forwarding method reads forwardedPlayer afresh, so a swap between two calls sends them
     * to different players.
     */
    override fun setMediaItems(mediaItems: List<MediaItem>, resetPosition: Boolean) {
        forwardedPlayer.setMediaItems(mediaItems, resetPosition)
    }

    override fun setMediaItems(
        mediaItems: List<MediaItem>,
        startIndex: Int,
        startPositionMs: Long
    ) {
        forwardedPlayer.setMediaItems(mediaItems, startIndex, startPositionMs)
    }

    override fun setMediaItem(mediaItem: MediaItem) {
        forwardedPlayer.setMediaItem(mediaItem)
    }

    override fun setMediaItem(mediaItem: MediaItem, startPositionMs: Long) {
        forwardedPlayer.setMediaItem(mediaItem, startPositionMs)
    }

    override fun setMediaItem(mediaItem: MediaItem, resetPosition: Boolean) {
        forwardedPlayer.setMediaItem(mediaItem, resetPosition)
    }

    override fun addMediaItems(mediaItems: List<MediaItem>) {
        forwardedPlayer.addMediaItems(mediaItems)
    }

    override fun addMediaItems(index: Int, mediaItems: List<MediaItem>) {
        forwardedPlayer.addMediaItems(index, mediaItems)
    }

    override fun moveMediaItem(currentIndex: Int, newIndex: Int) {
        forwardedPlayer.moveMediaItem(currentIndex, newIndex)
    }

    override fun moveMediaItems(fromIndex: Int, toIndex: Int, newIndex: Int) {
        forwardedPlayer.moveMediaItems(fromIndex, toIndex, newIndex)
    }

    override fun replaceMediaItem(index: Int, mediaItem: MediaItem) {
        forwardedPlayer.replaceMediaItem(index, mediaItem)
    }

    override fun replaceMediaItems(
        fromIndex: Int,
        toIndex: Int,
        mediaItems: List<MediaItem>
    ) {
        forwardedPlayer.replaceMediaItems(fromIndex, toIndex, mediaItems)
    }

    override fun removeMediaItem(index: Int) {
        forwardedPlayer.removeMediaItem(index)
    }

    override fun removeMediaItems(fromIndex: Int, toIndex: Int) {
        forwardedPlayer.removeMediaItems(fromIndex, toIndex)
    }

    override fun clearMediaItems() {
        forwardedPlayer.clearMediaItems()
    }

    /**
     * Command availability is whatever the current target reports. After a swap, the same command
     * can give a different answer.
     */
    override fun isCommandAvailable(command: Int): Boolean {
        return forwardedPlayer.isCommandAvailable(command)
    }

    override fun canAdvertiseSession(): Boolean {
        return forwardedPlayer.canAdvertiseSession()
    }

    override fun getAvailableCommands(): Player.Commands {
        return forwardedPlayer.availableCommands
    }

    override fun prepare() {
        forwardedPlayer.prepare()
    }

    override fun getPlaybackState(): Int {
        return forwardedPlayer.playbackState
    }

    override fun getPlaybackSuppressionReason(): Int {
        return forwardedPlayer.playbackSuppressionReason
    }

    override fun isPlaying(): Boolean {
        return forwardedPlayer.isPlaying
    }

    /**
     * Null when the current target reports no error. An error from a player that has been swapped
     * out is not kept here.
     */
    override fun getPlayerError(): PlaybackException? {
        return forwardedPlayer.playerError
    }

    override fun play() {
        forwardedPlayer.play()
    }

    override fun pause() {
        forwardedPlayer.pause()
    }

    override fun getPlayWhenReady(): Boolean {
        return forwardedPlayer.playWhenReady
    }

    /**
     * Setters write straight through to the target. If the target is later swapped, the value
     * stays with the old player and is not reapplied to the new one.
     */
    override fun setPlayWhenReady(playWhenReady: Boolean) {
        forwardedPlayer.playWhenReady = playWhenReady
    }

    override fun getRepeatMode(): Int {
        return forwardedPlayer.repeatMode
    }

    override fun setRepeatMode(repeatMode: Int) {
        forwardedPlayer.repeatMode = repeatMode
    }

    override fun getShuffleModeEnabled(): Boolean {
        return forwardedPlayer.shuffleModeEnabled
    }

    override fun setShuffleModeEnabled(shuffleModeEnabled: Boolean) {
        forwardedPlayer.shuffleModeEnabled = shuffleModeEnabled
    }

    override fun isLoading(): Boolean {
        return forwardedPlayer.isLoading
    }

    override fun seekToDefaultPosition() {
        forwardedPlayer.seekToDefaultPosition()
    }

    override fun seekToDefaultPosition(mediaItemIndex: Int) {
        forwardedPlayer.seekToDefaultPosition(mediaItemIndex)
    }

    override fun seekTo(positionMs: Long) {
        forwardedPlayer.seekTo(positionMs)
    }

    override fun seekTo(mediaItemIndex: Int, positionMs: Long) {
        forwardedPlayer.seekTo(mediaItemIndex, positionMs)
    }

    override fun getSeekBackIncrement(): Long {
        return forwardedPlayer.seekBackIncrement
    }

    override fun seekBack() {
        forwardedPlayer.seekBack()
    }

    override fun getSeekForwardIncrement(): Long {
        return forwardedPlayer.seekForwardIncrement
    }

    override fun seekForward() {
        forwardedPlayer.seekForward()
    }

    override fun hasPreviousMediaItem(): Boolean {
        return forwardedPlayer.hasPreviousMediaItem()
    }

    override fun seekToPreviousMediaItem() {
        forwardedPlayer.seekToPreviousMediaItem()
    }

    override fun getMaxSeekToPreviousPosition(): Long {
        return forwardedPlayer.maxSeekToPreviousPosition
    }

    override fun seekToPrevious() {
        forwardedPlayer.seekToPrevious()
    }

    override fun hasNextMediaItem(): Boolean {
        return forwardedPlayer.hasNextMediaItem()
    }

    override fun seekToNextMediaItem() {
        forwardedPlayer.seekToNextMediaItem()
    }

    override fun seekToNext() {
        forwardedPlayer.seekToNext()
    }

    override fun getPlaybackParameters(): PlaybackParameters {
        return forwardedPlayer.playbackParameters
    }

    override fun setPlaybackParameters(playbackParameters: PlaybackParameters) {
        forwardedPlayer.playbackParameters = playbackParameters
    }

    override fun setPlaybackSpeed(speed: Float) {
        forwardedPlayer.setPlaybackSpeed(speed)
    }

    override fun stop() {
        forwardedPlayer.stop()
    }

    override fun getCurrentTracks(): Tracks {
        return forwardedPlayer.currentTracks
    }

    override fun getTrackSelectionParameters(): TrackSelectionParameters {
        return forwardedPlayer.trackSelectionParameters
    }

    override fun setTrackSelectionParameters(parameters: TrackSelectionParameters) {
        forwardedPlayer.trackSelectionParameters = parameters
    }

    override fun getMediaMetadata(): MediaMetadata {
        return forwardedPlayer.mediaMetadata
    }

    override fun getPlaylistMetadata(): MediaMetadata {
        return forwardedPlayer.playlistMetadata
    }

    override fun setPlaylistMetadata(mediaMetadata: MediaMetadata) {
        forwardedPlayer.playlistMetadata = mediaMetadata
    }

    override fun getCurrentManifest(): Any? {
        return forwardedPlayer.currentManifest
    }

    override fun getCurrentTimeline(): Timeline {
        return forwardedPlayer.currentTimeline
    }

    override fun getCurrentPeriodIndex(): Int {
        return forwardedPlayer.currentPeriodIndex
    }

    override fun getCurrentMediaItemIndex(): Int {
        return forwardedPlayer.currentMediaItemIndex
    }

    override fun getNextMediaItemIndex(): Int {
        return forwardedPlayer.nextMediaItemIndex
    }

    override fun getCurrentMediaItem(): MediaItem? {
        return forwardedPlayer.currentMediaItem
    }

    /**
     * Count and item lookups are separate reads. If a swap happens between getMediaItemCount and
     * getMediaItemAt, an index valid for the first player is checked against the second.
     */
    override fun getMediaItemCount(): Int {
        return forwardedPlayer.mediaItemCount
    }

    override fun getMediaItemAt(index: Int): MediaItem {
        return forwardedPlayer.getMediaItemAt(index)
    }

    override fun getDuration(): Long {
        return forwardedPlayer.duration
    }

    /**
     * Positions are in the current target's timeline. A position read before a swap does not carry
     * over as a seek target unless the caller passes it on.
     */
    override fun getCurrentPosition(): Long {
        return forwardedPlayer.currentPosition
    }

    override fun getBufferedPosition(): Long {
        return forwardedPlayer.bufferedPosition
    }

    override fun getBufferedPercentage(): Int {
        return forwardedPlayer.bufferedPercentage
    }

    override fun getTotalBufferedDuration(): Long {
        return forwardedPlayer.totalBufferedDuration
    }

    override fun isCurrentMediaItemDynamic(): Boolean {
        return forwardedPlayer.isCurrentMediaItemDynamic
    }

    override fun isCurrentMediaItemLive(): Boolean {
        return forwardedPlayer.isCurrentMediaItemLive
    }

    override fun getCurrentLiveOffset(): Long {
        return forwardedPlayer.currentLiveOffset
    }

    override fun isCurrentMediaItemSeekable(): Boolean {
        return forwardedPlayer.isCurrentMediaItemSeekable
    }

    override fun isPlayingAd(): Boolean {
        return forwardedPlayer.isPlayingAd
    }

    override fun getCurrentAdGroupIndex(): Int {
        return forwardedPlayer.currentAdGroupIndex
    }

    override fun getCurrentAdIndexInAdGroup(): Int {
        return forwardedPlayer.currentAdIndexInAdGroup
    }

    override fun getContentDuration(): Long {
        return forwardedPlayer.contentDuration
    }

    override fun getContentPosition(): Long {
        return forwardedPlayer.contentPosition
    }

    override fun getContentBufferedPosition(): Long {
        return forwardedPlayer.contentBufferedPosition
    }

    override fun getAudioAttributes(): AudioAttributes {
        return forwardedPlayer.audioAttributes
    }

    override fun getVolume(): Float {
        return forwardedPlayer.volume
    }

    override fun setVolume(volume: Float) {
        forwardedPlayer.volume = volume
    }

    override fun mute() {
        forwardedPlayer.mute()
    }

    override fun unmute() {
        forwardedPlayer.unmute()
    }

    /**
     * Expression-bodied overrides return whatever the target's call returns, which is Unit for
     * these void methods.
     */
    override fun clearVideoSurface(surface: Surface?) = forwardedPlayer.clearVideoSurface(surface)
    override fun clearVideoSurfaceHolder(surfaceHolder: SurfaceHolder?) = forwardedPlayer.clearVideoSurfaceHolder(surfaceHolder)
    override fun clearVideoSurfaceView(surfaceView: SurfaceView?) = forwardedPlayer.clearVideoSurfaceView(surfaceView)
    /**
     * Surfaces and views are attached only to the current target. After a swap the new target does
     * not get them unless they are set again.
     */
    override fun setVideoTextureView(textureView: TextureView?) = forwardedPlayer.setVideoTextureView(textureView)
    override fun clearVideoTextureView(textureView: TextureView?) = forwardedPlayer.clearVideoTextureView(textureView)
    override fun setMediaItems(mediaItems: List<MediaItem>) = forwardedPlayer.setMediaItems(mediaItems)
    override fun addMediaItem(mediaItem: MediaItem) = forwardedPlayer.addMediaItem(mediaItem)
    override fun addMediaItem(index: Int, mediaItem: MediaItem) = forwardedPlayer.addMediaItem(index, mediaItem)
    /**
     * Releases only the current target. Players that were swapped out earlier are not released by
     * this call, and the manager is not notified.
     */
    override fun release() = forwardedPlayer.release()
    /**
     * The window-based getters map onto their media-item equivalents on the same target. For
     * example, getCurrentWindowIndex and getCurrentMediaItemIndex both read currentMediaItemIndex,
     * so the old and new names always agree.
     */
    override fun getCurrentWindowIndex(): Int = forwardedPlayer.currentMediaItemIndex
    override fun getNextWindowIndex(): Int = forwardedPlayer.nextMediaItemIndex
    /**
     * Both the previous-window and previous-media-item getters read previousMediaItemIndex from
     * the target.
     */
    override fun getPreviousWindowIndex(): Int = forwardedPlayer.previousMediaItemIndex
    override fun getPreviousMediaItemIndex(): Int = forwardedPlayer.previousMediaItemIndex
    override fun isCurrentWindowDynamic(): Boolean = forwardedPlayer.isCurrentMediaItemDynamic
    override fun isCurrentWindowLive(): Boolean = forwardedPlayer.isCurrentMediaItemLive
    override fun isCurrentWindowSeekable(): Boolean = forwardedPlayer.isCurrentMediaItemSeekable

    override fun clearVideoSurface() {
        forwardedPlayer.clearVideoSurface()
    }

    override fun setVideoSurface(surface: Surface?) {
        forwardedPlayer.setVideoSurface(surface)
    }

    override fun setVideoSurfaceHolder(surfaceHolder: SurfaceHolder?) {
        forwardedPlayer.setVideoSurfaceHolder(surfaceHolder)
    }

    override fun setVideoSurfaceView(surfaceView: SurfaceView?) {
        forwardedPlayer.setVideoSurfaceView(surfaceView)
    }

    override fun getVideoSize(): VideoSize {
        return forwardedPlayer.videoSize
    }

    override fun getSurfaceSize(): Size {
        return forwardedPlayer.surfaceSize
    }

    override fun getCurrentCues(): CueGroup {
        return forwardedPlayer.currentCues
    }

    override fun getDeviceInfo(): DeviceInfo {
        return forwardedPlayer.deviceInfo
    }

    override fun getDeviceVolume(): Int {
        return forwardedPlayer.deviceVolume
    }

    override fun isDeviceMuted(): Boolean {
        return forwardedPlayer.isDeviceMuted
    }

    /**
     * Each deprecated overload forwards to the same deprecated overload on the target, not to the
     * newer variant that takes flags.
     */
    @Deprecated("Deprecated in Java", ReplaceWith("currentPlayer.deviceVolume = volume"))
    override fun setDeviceVolume(volume: Int) {
        forwardedPlayer.setDeviceVolume(volume)
    }

    /**
     * The flags argument is passed through unchanged; this class does not interpret it.
     */
    override fun setDeviceVolume(volume: Int, flags: Int) {
        forwardedPlayer.setDeviceVolume(volume, flags)
    }

    @Deprecated("Deprecated in Java", ReplaceWith("currentPlayer.increaseDeviceVolume()"))
    override fun increaseDeviceVolume() {
        forwardedPlayer.increaseDeviceVolume()
    }

    override fun increaseDeviceVolume(flags: Int) {
        forwardedPlayer.increaseDeviceVolume(flags)
    }

    @Deprecated("Deprecated in Java", ReplaceWith("currentPlayer.decreaseDeviceVolume()"))
    override fun decreaseDeviceVolume() {
        forwardedPlayer.decreaseDeviceVolume()
    }

    override fun decreaseDeviceVolume(flags: Int) {
        forwardedPlayer.decreaseDeviceVolume(flags)
    }

    @Deprecated("Deprecated in Java", ReplaceWith("currentPlayer.isDeviceMuted = muted"))
    override fun setDeviceMuted(muted: Boolean) {
        forwardedPlayer.setDeviceMuted(muted)
    }

    override fun setDeviceMuted(muted: Boolean, flags: Int) {
        forwardedPlayer.setDeviceMuted(muted, flags)
    }

    /**
     * The handleAudioFocus choice applies only to the current target. A player swapped in later
     * keeps its own audio attributes until this is called again.
     */
    override fun setAudioAttributes(audioAttributes: AudioAttributes, handleAudioFocus: Boolean) {
        forwardedPlayer.setAudioAttributes(audioAttributes, handleAudioFocus)
    }

    /**
     * Contract between the wrapper and whatever keeps its listeners. The wrapper calls initialize
     * exactly once, from init, and attachToPlayer once at construction and again on each
     * assignment through the forwardedPlayer setter.
     */
    interface ListenersManager {

        /**
         * Called for every addListener on the wrapper. The target never receives the listener from
         * the wrapper itself.
         */
        fun addListener(listener: Player.Listener)

        fun removeListener(listener: Player.Listener)

        /**
         * Receives the wrapper before any target is attached, but after the wrapper's
         * forwardedPlayer already holds the initial player.
         */
        fun initialize(player: MutableForwardingPlayer)

        /**
         * Passed the new target each time. It may be the same player as before, because the setter
         * does not skip reassignment.
         */
        fun attachToPlayer(player: Player)
    }
}
