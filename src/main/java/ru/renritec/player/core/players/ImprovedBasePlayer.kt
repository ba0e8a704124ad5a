/*
 * Implements most of the Media3 Player interface by deriving answers from a few state getters that
 * subclasses supply, such as currentTimeline, currentMediaItemIndex, currentPosition, duration and
 * playbackState, and by returning fixed defaults for video, audio, volume, ads and device
 * controls. Every seek entry point picks a target item and position and then calls the one
 * abstract four-argument seekTo, passing the Player command that started it. A seek that cannot
 * happen still reaches that method, with C.INDEX_UNSET as the index. The single-item media list
 * overloads feed into the list forms of setMediaItems, addMediaItems, moveMediaItems,
 * removeMediaItems and replaceMediaItems. Every timeline getter refills the shared window, so its
 * fields hold only the most recent query.
 */
package ru.renritec.player.core.players

import android.os.Looper
import android.view.Surface
import android.view.SurfaceHolder
import android.view.SurfaceView
import android.view.TextureView
import androidx.media3.common.AudioAttributes
import androidx.media3.common.C
import androidx.media3.common.MediaItem
import androidx.media3.common.MediaMetadata
import androidx.media3.common.Player
import androidx.media3.common.Timeline
import androidx.media3.common.TrackSelectionParameters
import androidx.media3.common.VideoSize
import androidx.media3.common.text.CueGroup
import androidx.media3.common.util.Size
import androidx.media3.common.util.UnstableApi
import com.google.common.collect.ImmutableList
import kotlin.math.max
import kotlin.math.min

/**
 * Базовая реализация [Player] для облегчения реализации правильных методов
 * (методы с [Player.Commands]) в дочерних классах.
 * Используйте эти методы, если создаете собственный плеер, это будет удобно.
 *
 */
@Suppress("StaticFieldLeak")
@UnstableApi
abstract class ImprovedBasePlayer(
    val seekBackIncrementMs: Long = 5000L,
    val seekForwardIncrementMs: Long = 15000L,
    val maxSeekToPreviousPositionMs: Long = 3000L
) : Player {

    /**
     * Часто переиспользуемый [Timeline.Window] экземпляр, уничтожаемый вместе с плеером.
     */
    val window: Timeline.Window = Timeline.Window()
    /**
     * Часто переиспользуемый [Timeline.Period] экземпляр, уничтожаемый вместе с плеером.
     */
    val period: Timeline.Period = Timeline.Period()

    /**
     * Возвращает не пустой [Timeline], либо доступный в момент вызова,
     * либо null.
     */
    val currentNotEmptyTimeline: Timeline?
        get() = currentTimeline.takeUnless { it.isEmpty }


    /**
     * По умолчанию [VideoSize.UNKNOWN].
     */
    override fun getVideoSize(): VideoSize = VideoSize.UNKNOWN
    /**
     * По умолчанию [Size.UNKNOWN].
     */
    override fun getSurfaceSize(): Size = Size.UNKNOWN
    /**
     * По умолчанию [CueGroup.EMPTY_TIME_ZERO].
     */
    override fun getCurrentCues(): CueGroup = CueGroup.EMPTY_TIME_ZERO
    /**
     * По умолчанию [AudioAttributes.DEFAULT].
     */
    override fun getAudioAttributes(): AudioAttributes = AudioAttributes.DEFAULT
    /**
     * По умолчанию [TrackSelectionParameters.DEFAULT_WITHOUT_CONTEXT].
     */
    override fun getTrackSelectionParameters(): TrackSelectionParameters = TrackSelectionParameters.DEFAULT_WITHOUT_CONTEXT

    /**
     * Gives MediaMetadata.EMPTY when the timeline is empty, because currentMediaItem is then null.
     */
    override fun getMediaMetadata(): MediaMetadata =
        currentMediaItem?.mediaMetadata ?: MediaMetadata.EMPTY

    /**
     * Treats only STATE_BUFFERING as loading, whatever the subclass is fetching in other states.
     */
    override fun isLoading(): Boolean = playbackState == Player.STATE_BUFFERING
    /**
     * All three conditions must hold. Since getPlaybackSuppressionReason returns NONE unless
     * overridden, this reduces by default to playWhenReady together with STATE_READY.
     */
    override fun isPlaying(): Boolean = playWhenReady &&
        playbackState == Player.STATE_READY &&
        playbackSuppressionReason == Player.PLAYBACK_SUPPRESSION_REASON_NONE

    /**
     * Checks membership in the Player.Commands that the subclass reports from availableCommands.
     */
    override fun isCommandAvailable(command: Int): Boolean = command in availableCommands
    /**
     * По умолчанию [Looper.getMainLooper].
     */
    override fun getApplicationLooper(): Looper = Looper.getMainLooper()

    /**
     * Builds new parameters from the current ones with only the speed replaced, so pitch is kept.
     * The result goes through the playbackParameters setter, which the subclass implements.
     */
    override fun setPlaybackSpeed(speed: Float) {
        playbackParameters = playbackParameters.withSpeed(speed)
    }

    override fun setMediaItem(mediaItem: MediaItem) {
        setMediaItems(ImmutableList.of(mediaItem))
    }
    /**
     * Passes C.INDEX_UNSET as the start index, so the subclass's three-argument setMediaItems must
     * handle an unset index alongside the given start position.
     */
    override fun setMediaItem(mediaItem: MediaItem, startPositionMs: Long) {
        setMediaItems(ImmutableList.of(mediaItem), C.INDEX_UNSET, startPositionMs)
    }
    override fun setMediaItem(mediaItem: MediaItem, resetPosition: Boolean) {
        setMediaItems(ImmutableList.of(mediaItem), resetPosition)
    }

    override fun setMediaItems(mediaItems: List<MediaItem>) {
        setMediaItems(mediaItems, true)
    }

    /**
     * With resetPosition true this starts at index 0 and position 0. With false it keeps
     * currentMediaItemIndex and passes C.TIME_UNSET for the position. For example, at item 2 the
     * call becomes setMediaItems(list, 2, TIME_UNSET).
     */
    override fun setMediaItems(mediaItems: List<MediaItem>, resetPosition: Boolean) {
        setMediaItems(mediaItems, if (resetPosition) 0 else currentMediaItemIndex,
            if (resetPosition) 0L else C.TIME_UNSET)
    }


    /**
     * Int.MAX_VALUE is an index past any playlist size, so the Player contract treats it as
     * appending to the end.
     */
    override fun addMediaItems(mediaItems: List<MediaItem>) {
        addMediaItems(Int.MAX_VALUE, mediaItems)
    }

    /**
     * Equal indices are skipped so no move is issued. Otherwise a one-item half-open range
     * [currentIndex, currentIndex + 1) is moved.
     */
    override fun moveMediaItem(currentIndex: Int, newIndex: Int) {
        if (currentIndex != newIndex) {
            moveMediaItems(currentIndex, currentIndex + 1, newIndex)
        }
    }

    /**
     * The end index is exclusive, so index..index+1 removes exactly one item.
     */
    override fun removeMediaItem(index: Int) {
        removeMediaItems(index, index + 1)
    }

    override fun replaceMediaItem(index: Int, mediaItem: MediaItem) {
        replaceMediaItems(index, index + 1, ImmutableList.of(mediaItem))
    }
    /**
     * Uses the current item but a different command than the overload taking an index, so
     * implementations can tell the two callers apart.
     */
    override fun seekToDefaultPosition() {
        seekToDefaultPositionInternal(currentMediaItemIndex, Player.COMMAND_SEEK_TO_DEFAULT_POSITION)
    }
    override fun seekToDefaultPosition(mediaItemIndex: Int) {
        seekToDefaultPositionInternal(mediaItemIndex, Player.COMMAND_SEEK_TO_MEDIA_ITEM)
    }

    /**
     * The increment is negated here; seekToOffset clamps the result to 0.
     */
    override fun seekBack() {
        seekToOffset(-seekBackIncrement, Player.COMMAND_SEEK_BACK)
    }
    override fun seekForward() {
        seekToOffset(seekForwardIncrement, Player.COMMAND_SEEK_FORWARD)
    }

    override fun hasPreviousMediaItem(): Boolean = previousMediaItemIndex != C.INDEX_UNSET

    /**
     * Returns 0 if either position is unknown. Because getBufferedPosition defaults to
     * currentPosition, this is 0 unless the subclass overrides bufferedPosition.
     */
    override fun getTotalBufferedDuration(): Long {
        val currentPosition = currentPosition.takeUnless { it == C.TIME_UNSET } ?: return 0
        val bufferedPosition = bufferedPosition.takeUnless { it == C.TIME_UNSET } ?: return 0
        return bufferedPosition - currentPosition
    }

    /**
     * With no ads (isPlayingAd is false by default), content position and duration-related values
     * equal the current ones.
     */
    override fun getContentPosition(): Long = currentPosition
    override fun getContentBufferedPosition(): Long = bufferedPosition

    override fun seekToPreviousMediaItem() {
        seekToPreviousMediaItemInternal(Player.COMMAND_SEEK_TO_PREVIOUS_MEDIA_ITEM)
    }

    /**
     * Follows the standard previous-button rules: it is ignored on an empty timeline or during an
     * ad, live items are handled first, and restarting the current item is the fallback.
     */
    override fun seekToPrevious() {
        if (currentTimeline.isEmpty || isPlayingAd) {
            ignoreSeek(Player.COMMAND_SEEK_TO_PREVIOUS)
            return
        }
        val hasPreviousMediaItem = hasPreviousMediaItem()
        // True only for a live item that cannot be seeked; a non-live item is never counted here.
        val isCurrentMediaItemNotSeekable = isCurrentMediaItemLive && !isCurrentMediaItemSeekable
        // A seekable live item always goes to the previous item, even when there is none; in that
        // case seekToPreviousMediaItemInternal turns it into an ignored seek. A non-seekable live
        // item goes back only if a previous item exists.
        if (isCurrentMediaItemLive && (!isCurrentMediaItemNotSeekable || hasPreviousMediaItem)) {
            seekToPreviousMediaItemInternal(Player.COMMAND_SEEK_TO_PREVIOUS)
        } else if (isCurrentMediaItemNotSeekable) {
            ignoreSeek(Player.COMMAND_SEEK_TO_PREVIOUS)
        } else if (hasPreviousMediaItem && currentPosition <= maxSeekToPreviousPosition) {
            seekToPreviousMediaItemInternal(Player.COMMAND_SEEK_TO_PREVIOUS)
        } else {
            seekToCurrentItem(0, Player.COMMAND_SEEK_TO_PREVIOUS)
        }
    }

    override fun hasNextMediaItem(): Boolean = nextMediaItemIndex != C.INDEX_UNSET

    override fun seekToNextMediaItem() {
        seekToNextMediaItemInternal(Player.COMMAND_SEEK_TO_NEXT_MEDIA_ITEM)
    }

    /**
     * It is ignored on an empty timeline or during an ad. Otherwise it prefers the next item.
     */
    override fun seekToNext() {
        if (currentTimeline.isEmpty || isPlayingAd) {
            ignoreSeek(Player.COMMAND_SEEK_TO_NEXT)
            return
        }
        when {
            hasNextMediaItem() -> seekToNextMediaItemInternal(Player.COMMAND_SEEK_TO_NEXT)
            // With no next item, a live dynamic window seeks to its default position, which for a
            // live stream is normally the live edge.
            isCurrentMediaItemLive && isCurrentMediaItemDynamic ->
                seekToDefaultPositionInternal(currentMediaItemIndex, Player.COMMAND_SEEK_TO_NEXT)
            else -> ignoreSeek(Player.COMMAND_SEEK_TO_NEXT)
        }
    }

    override fun seekTo(positionMs: Long) {
        seekToCurrentItem(positionMs, Player.COMMAND_SEEK_IN_CURRENT_MEDIA_ITEM)
    }

    override fun seekTo(mediaItemIndex: Int, positionMs: Long) {
        seekTo(mediaItemIndex, positionMs, Player.COMMAND_SEEK_TO_MEDIA_ITEM, false)
    }

    /**
     * Depends on repeatMode and shuffleModeEnabled through Timeline. An empty timeline gives
     * C.INDEX_UNSET.
     */
    override fun getNextMediaItemIndex(): Int =
        currentNotEmptyTimeline?.getNextWindowIndex(currentMediaItemIndex, repeatMode, shuffleModeEnabled) ?: C.INDEX_UNSET

    override fun getPreviousMediaItemIndex(): Int =
        currentNotEmptyTimeline?.getPreviousWindowIndex(currentMediaItemIndex, repeatMode, shuffleModeEnabled) ?: C.INDEX_UNSET

    /**
     * Overwrites the shared window; returns null for an empty timeline.
     */
    override fun getCurrentMediaItem(): MediaItem? =
        currentNotEmptyTimeline?.getWindow(currentMediaItemIndex, window)?.mediaItem

    override fun getMediaItemCount(): Int = currentTimeline.windowCount

    /**
     * Unlike the getters above, this does not guard against an empty timeline, so callers must
     * pass a valid window index.
     */
    override fun getMediaItemAt(index: Int): MediaItem = currentTimeline.getWindow(index, window).mediaItem

    /**
     * Treats the period index as the window index, which holds only when each window has exactly
     * one period.
     */
    override fun getCurrentPeriodIndex(): Int = currentMediaItemIndex

    override fun getCurrentManifest(): Any? =
        currentNotEmptyTimeline?.getWindow(currentMediaItemIndex, window)?.manifest

    /**
     * Returns 0 if either value is unknown and 100 for a zero duration. For example, buffered
     * 30000 ms of 60000 ms gives 50, and the result is clamped to 0..100.
     */
    override fun getBufferedPercentage(): Int {
        val duration = duration.takeUnless { it == C.TIME_UNSET } ?: return 0
        val buffered = bufferedPosition.takeUnless { it == C.TIME_UNSET } ?: return 0
        return when {
            duration == 0L -> 100
            else -> (buffered * 100 / duration).toInt().coerceIn(0, 100)
        }
    }

    override fun isCurrentMediaItemDynamic(): Boolean =
        currentNotEmptyTimeline?.getWindow(currentMediaItemIndex, window)?.isDynamic ?: false

    override fun isCurrentMediaItemLive(): Boolean =
        currentNotEmptyTimeline?.getWindow(currentMediaItemIndex, window)?.isLive() ?: false

    /**
     * Returns C.TIME_UNSET when the timeline is empty or the window start is unknown. For example,
     * a window clock at 1,000,000 ms, a start at 900,000 ms and a content position of 40,000 ms
     * give an offset of 60,000 ms.
     */
    override fun getCurrentLiveOffset(): Long {
        val windowStartTime = currentNotEmptyTimeline?.getWindow(currentMediaItemIndex, window)
            ?.windowStartTimeMs
            ?.takeUnless { it == C.TIME_UNSET } ?: return C.TIME_UNSET
        return window.currentUnixTimeMs - windowStartTime - contentPosition
    }

    override fun getSeekBackIncrement(): Long = seekBackIncrementMs

    override fun getSeekForwardIncrement(): Long = seekForwardIncrementMs

    override fun getMaxSeekToPreviousPosition(): Long = maxSeekToPreviousPositionMs

    override fun isCurrentMediaItemSeekable(): Boolean =
        currentNotEmptyTimeline?.getWindow(currentMediaItemIndex, window)?.isSeekable ?: false

    /**
     * Returns the window's durationMs, which may itself be C.TIME_UNSET.
     */
    override fun getContentDuration(): Long =
        currentNotEmptyTimeline?.getWindow(currentMediaItemIndex, window)?.durationMs ?: C.TIME_UNSET

    /**
     * Defaults to the playback position, which reports no data buffered ahead. That makes
     * getTotalBufferedDuration 0 and getBufferedPercentage follow playback progress.
     */
    override fun getBufferedPosition(): Long = currentPosition

    /**
     * По умолчанию всегда возвращает [C.INDEX_UNSET];
     */
    override fun getCurrentAdGroupIndex(): Int = C.INDEX_UNSET
    /**
     * По умолчанию всегда возвращает [C.INDEX_UNSET];
     */
    override fun getCurrentAdIndexInAdGroup(): Int = C.INDEX_UNSET

    /**
     * По умолчанию всегда возвращает false;
     */
    override fun isPlayingAd(): Boolean = false

    /**
     * По умолчанию пустая реализация.
     */
    override fun setVideoSurface(surface: Surface?) {}
    /**
     * По умолчанию пустая реализация.
     */
    override fun setVideoSurfaceHolder(surfaceHolder: SurfaceHolder?) {}
    /**
     * По умолчанию пустая реализация.
     */
    override fun setVideoSurfaceView(surfaceView: SurfaceView?) {}
    /**
     * По умолчанию пустая реализация.
     */
    override fun clearVideoSurface() {}
    /**
     * Clearing a specific surface, holder, view or texture view does nothing, matching the empty
     * setters.
     */
    override fun clearVideoSurface(surface: Surface?) {}
    override fun clearVideoSurfaceHolder(surfaceHolder: SurfaceHolder?) {}
    override fun clearVideoSurfaceView(surfaceView: SurfaceView?) {}
    override fun setVideoTextureView(textureView: TextureView?) {}
    override fun clearVideoTextureView(textureView: TextureView?) {}
    /**
     * Single-item adds wrap the item in a list; without an index it appends through addMediaItems.
     */
    override fun addMediaItem(mediaItem: MediaItem) = addMediaItems(listOf(mediaItem))
    override fun addMediaItem(index: Int, mediaItem: MediaItem) = addMediaItems(index, listOf(mediaItem))
    /**
     * The deprecated window-named getters delegate directly to their media-item equivalents.
     */
    override fun getCurrentWindowIndex(): Int = currentMediaItemIndex
    override fun getNextWindowIndex(): Int = nextMediaItemIndex
    override fun getPreviousWindowIndex(): Int = previousMediaItemIndex
    override fun isCurrentWindowDynamic(): Boolean = isCurrentMediaItemDynamic
    override fun isCurrentWindowLive(): Boolean = isCurrentMediaItemLive
    override fun isCurrentWindowSeekable(): Boolean = isCurrentMediaItemSeekable
    /**
     * По умолчанию пустая реализация.
     */
    override fun setAudioAttributes(audioAttributes: AudioAttributes, handleAudioFocus: Boolean) {}
    /**
     * По умолчанию пустая реализация.
     */
    override fun setTrackSelectionParameters(parameters: TrackSelectionParameters) {}
    /**
     * По умолчанию всегда возвращает 1.0f.
     */
    override fun getVolume(): Float = 1.0f
    /**
     * По умолчанию пустая реализация.
     */
    override fun setVolume(volume: Float) {}
    /**
     * По умолчанию всегда возвращает 0.
     */
    override fun getPlaybackSuppressionReason(): Int = Player.PLAYBACK_SUPPRESSION_REASON_NONE

    /**
     * По умолчанию всегда возвращает false;
     */
    override fun isDeviceMuted(): Boolean = false
    /**
     * По умолчанию пустая реализация.
     */
    @Deprecated("Deprecated in Java")
    override fun setDeviceMuted(muted: Boolean) {}
    /**
     * По умолчанию пустая реализация.
     */
    override fun setDeviceMuted(muted: Boolean, flags: Int) {}
    /**
     * По умолчанию пустая реализация.
     */
    @Deprecated("Deprecated in Java")
    override fun setDeviceVolume(volume: Int) {}
    /**
     * По умолчанию пустая реализация.
     */
    override fun setDeviceVolume(volume: Int, flags: Int) {}
    /**
     * По умолчанию пустая реализация.
     */
    override fun mute() {}
    /**
     * По умолчанию пустая реализация.
     */
    override fun unmute() {}
    /**
     * По умолчанию пустая реализация.
     */
    @Deprecated("Deprecated in Java")
    override fun decreaseDeviceVolume() {}
    /**
     * По умолчанию пустая реализация.
     */
    override fun decreaseDeviceVolume(flags: Int) {}
    /**
     * По умолчанию пустая реализация.
     */
    @Deprecated("Deprecated in Java")
    override fun increaseDeviceVolume() {}
    /**
     * По умолчанию пустая реализация.
     */
    override fun increaseDeviceVolume(flags: Int) {}
    /**
     * По умолчанию всегда возвращает 0.
     */
    override fun getDeviceVolume(): Int = 0
    /**
     * По умолчанию всегда возвращает true.
     */
    override fun canAdvertiseSession(): Boolean = true

    /**
     * Sends C.TIME_UNSET with isRepeatingCurrentItem true, so the subclass restarts the same item
     * at its default position and can report it as a repeat.
     */
    fun repeatCurrentMediaItem(@Player.Command seekCommand: Int) {
        seekTo(currentMediaItemIndex, C.TIME_UNSET, seekCommand, true)
    }
    /**
     * Still calls seekTo, with C.INDEX_UNSET and C.TIME_UNSET, so the subclass sees the command
     * even though the seek is suppressed.
     */
    private fun ignoreSeek(@Player.Command seekCommand: Int) {
        seekTo(C.INDEX_UNSET, C.TIME_UNSET, seekCommand, false)
    }
    private fun seekToCurrentItem(positionMs: Long, @Player.Command seekCommand: Int) {
        seekTo(currentMediaItemIndex, positionMs, seekCommand, isRepeatingCurrentItem = false)
    }
    /**
     * Clamps the target to [0, duration]. For example, at 3000 ms a 5000 ms seek back gives -2000,
     * which becomes 0. At 50,000 ms of a 60,000 ms item, a 15,000 ms seek forward becomes 60,000.
     * With an unknown duration only the lower bound applies.
     */
    private fun seekToOffset(offsetMs: Long, @Player.Command seekCommand: Int) {
        var position = currentPosition + offsetMs
        val duration = duration
        if (duration != C.TIME_UNSET) {
            position = min(position, duration)
        }
        position = max(position, 0L)
        seekToCurrentItem(position, seekCommand)
    }
    private fun seekToDefaultPositionInternal(mediaItemIndex: Int, @Player.Command seekCommand: Int) {
        seekTo(mediaItemIndex, C.TIME_UNSET, seekCommand, false)
    }
    /**
     * The next index equals the current one when the timeline loops back to the same window, such
     * as under REPEAT_MODE_ONE or with a single item under REPEAT_MODE_ALL. That case is sent as a
     * repeat rather than a plain seek.
     */
    private fun seekToNextMediaItemInternal(@Player.Command seekCommand: Int) {
        val nextWindowIndex = nextMediaItemIndex
        if (nextWindowIndex == C.INDEX_UNSET) {
            ignoreSeek(seekCommand)
        } else if (nextWindowIndex == currentMediaItemIndex) {
            repeatCurrentMediaItem(seekCommand)
        } else {
            seekToDefaultPositionInternal(nextWindowIndex, seekCommand)
        }
    }
    /**
     * Mirrors the next-item logic with the previous index; a wrap to the same window is also sent
     * as a repeat.
     */
    private fun seekToPreviousMediaItemInternal(@Player.Command seekCommand: Int) {
        val previousWindowIndex = previousMediaItemIndex
        if (previousWindowIndex == C.INDEX_UNSET) {
            ignoreSeek(seekCommand)
        } else if (previousWindowIndex == currentMediaItemIndex) {
            repeatCurrentMediaItem(seekCommand)
        } else {
            seekToDefaultPositionInternal(previousWindowIndex, seekCommand)
        }
    }

    /**
     * Обработчик внутреннего callback метода [seekTo].
     * @param mediaItemIndex id контента в [Timeline] плейлиста.
     * Если равен [C.INDEX_UNSET], результат подавляется.
     * @param seekPositionMs Время, к которому нужно перемотать в текущем контенте.
     * Используется [C.TIME_UNSET], если перемотка производится к дефолтной позиции.
     * @param seekCommand [Player.Command], стоящий за методом [seekTo].
     * @param isRepeatingCurrentItem Параметр, показывающий, повторяется ли текущий [MediaItem].
     *
     * Ожидается, что когда выполнение метода будет завершено, свойства плеера будут обновлены,
     * и когда все обновления будут завершены, вызовется [Player.Listener.onPositionDiscontinuity] с соответствующей
     * причиной [Player.DISCONTINUITY_REASON_SEEK]. Фактическая загрузка целевых медиаданных может быть отложена
     * (например, плеер может ожидать подготовки), но обновления свойств должны происходить немедленно.
     *
     * **ПРИМЕЧАНИЕ** Метод обязательный для реализации, так как это базовый метод использующийся во всех методах
     * интерфейса [Player], вызывающих перемотку.
     */
    abstract fun seekTo(
        mediaItemIndex: Int,
        seekPositionMs: Long,
        @Player.Command seekCommand: Int,
        isRepeatingCurrentItem: Boolean
    )


}
