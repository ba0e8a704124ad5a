/*
 * Enumerates player commands, each tagged with an integer code, where INVALID carries -1 and every
 * other entry has a positive code.
 */
package ru.renritec.player.core.plugin.utils

enum class PlayerCommand(val code: Int) {
    PLAY_PAUSE(1),
    PREPARE(2),
    STOP(3),
    SEEK_TO_DEFAULT_POSITION(4),
    SEEK_IN_CURRENT_MEDIA_ITEM(5),
    /**
     * Shares code 5 with SEEK_IN_CURRENT_MEDIA_ITEM, as codes 9 and 21 are also shared, so an Int
     * code alone does not pick out one entry.
     */
    SEEK_IN_CURRENT_WINDOW(5),
    SEEK_TO_PREVIOUS_MEDIA_ITEM(6),
    SEEK_TO_PREVIOUS(7),
    SEEK_TO_NEXT_MEDIA_ITEM(8),
    SEEK_TO_NEXT(9),
    COMMAND_SEEK_TO_MEDIA_ITEM(9),
    SEEK_BACK(11),
    SEEK_FORWARD(12),
    SET_SPEED_AND_PITCH(13),
    SET_SHUFFLE_MODE(14),
    SET_REPEAT_MODE(15),
    GET_CURRENT_MEDIA_ITEM(16),
    GET_TIMELINE(17),
    GET_METADATA(18),
    SET_PLAYLIST_METADATA(19),
    /**
     * Codes do not follow declaration order: this entry takes 31 while its neighbours hold 19 and
     * 20.
     */
    SET_MEDIA_ITEM(31),
    CHANGE_MEDIA_ITEMS(20),
    GET_AUDIO_ATTRIBUTES(21),
    GET_VOLUME(21),
    GET_DEVICE_VOLUME(23),
    SET_VOLUME(24),
    SET_DEVICE_VOLUME(25),
    SET_DEVICE_VOLUME_WITH_FLAGS(33),
    ADJUST_DEVICE_VOLUME(26),
    ADJUST_DEVICE_VOLUME_WITH_FLAGS(34),
    SET_AUDIO_ATTRIBUTES(35),
    SET_VIDEO_SURFACE(27),
    GET_TEXT(28),
    SET_TRACK_SELECTION_PARAMETERS(29),
    GET_TRACKS(30),
    RELEASE(32),
    INVALID(-1);

    companion object
}
