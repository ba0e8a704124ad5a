/*
 * Defines the closed set of analytics parameters the player records. Each kind wraps a string
 * value and hands its own companion object to the base class as its key. Because that companion is
 * a single object per kind, every instance of one kind shares the same key, which lets a storage
 * group them. Six kinds override equality to compare the value only, while the four kinds with
 * fixed codes expose those codes as ready-made instances on the companion.
 */
package ru.renritec.player.analytics.options.based.renritec.accumulativeparams

import ru.renritec.player.analytics.options.based.core.accumulativeparams.AccumulativeParam

/**
 * Sealed, so only the kinds nested here can extend it; the key is forwarded unchanged to the base
 * class.
 */
sealed class RenritecAccumulativeParam(key: Key) : AccumulativeParam(
    key = key
) {
    /**
     * Holds the subtitle setting as free text with no format check, so an empty string is accepted
     * as is.
     */
    class PlayerSubs(override val value: String): RenritecAccumulativeParam(Key) {
        override fun toString(): String {
            return "PlayerSubs(value=$value)"
        }

        /**
         * Equal only when the values match exactly, case included: PlayerSubs("en") equals another
         * PlayerSubs("en") but not PlayerSubs("EN"). The type check keeps a different kind with
         * the same value from ever being equal.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is PlayerSubs) return false
            return value == other.value
        }

        /**
         * Hashes only the value, matching equals, so equal instances fall into the same bucket of
         * hash-based collections.
         */
        override fun hashCode(): Int {
            return value.hashCode()
        }

        /**
         * This object is both the key passed to the base class and the identity under which a
         * storage groups every PlayerSubs.
         */
        companion object Key : AccumulativeParam.Key("subs_lang")
    }

    /**
     * Speed is kept as text, not parsed, so "1.5" and "1.50" count as different values.
     */
    class PlayerSpeed(override val value: String): RenritecAccumulativeParam(Key) {
        override fun toString(): String {
            return "PlayerSpeed(value=$value)"
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is PlayerSpeed) return false
            return value == other.value
        }

        override fun hashCode(): Int {
            return value.hashCode()
        }

        companion object Key : AccumulativeParam.Key("play_speed")
    }

    /**
     * Quality label kept as text, with the same value-only equality as the other free-text kinds.
     */
    class PlayerQuality(override val value: String): RenritecAccumulativeParam(Key) {
        override fun toString(): String {
            return "PlayerQuality(value=$value)"
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is PlayerQuality) return false
            return value == other.value
        }

        override fun hashCode(): Int {
            return value.hashCode()
        }

        companion object Key : AccumulativeParam.Key("video_quality")
    }

    /**
     * Volume is kept as text; no range is enforced here.
     */
    class Volume(override val value: String): RenritecAccumulativeParam(Key) {
        override fun toString(): String {
            return "Volume(value=$value)"
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Volume) return false
            return value == other.value
        }

        override fun hashCode(): Int {
            return value.hashCode()
        }

        companion object Key : AccumulativeParam.Key("audio_vol")
    }

    class Orientation(override val value: String): RenritecAccumulativeParam(Key) {
        /**
         * The companion serves as the key and holds the three known codes; the constructor stays
         * public, so other codes can still be built.
         */
        companion object Key : AccumulativeParam.Key(name = "device_orientation") {
            /**
             * When orientation of the device is vertical
             */
            val Vertical = Orientation("V")

            /**
             * When orientation of the device is horizontal
             */
            val Horizontal = Orientation("H")

            /**
             * When orientation of the device is not defined
             */
            val Undefined = Orientation("N")
        }
    }

    class ScreenSize(override val value: String): RenritecAccumulativeParam(Key) {
        /**
         * Four screen modes are predefined here, each with a code of one or two letters.
         */
        companion object Key : AccumulativeParam.Key(name = "screen_size") {
            /**
             * When player is fullscreen
             */
            val Fullscreen = ScreenSize("FS")

            /**
             * When player is in folded mode
             */
            val Folded = ScreenSize("F")

            /**
             * When player is in standard mode
             */
            val Standard = ScreenSize("S")

            /**
             * When player is in picture-in-picture mode
             */
            val PictureInPicture = ScreenSize("P")
        }
    }

    class Autoplay(override val value: String): RenritecAccumulativeParam(Key) {
        /**
         * Autoplay is sent as "1" or "0" rather than as a boolean word.
         */
        companion object Key : AccumulativeParam.Key(name = "auto_play") {
            /**
             * When autoplay param is true
             */
            val On = Autoplay("1")
            /**
             * When autoplay param is false
             */
            val Off = Autoplay("0")
        }
    }

    /**
     * Start of a range as text; nothing here checks it against the matching RangeEnd.
     */
    class RangeStart(override val value: String): RenritecAccumulativeParam(Key) {
        override fun toString(): String {
            return "RangeStart(value=$value)"
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is RangeStart) return false
            return value == other.value
        }

        override fun hashCode(): Int {
            return value.hashCode()
        }

        companion object Key : AccumulativeParam.Key("range_start")
    }

    class RangeEnd(override val value: String): RenritecAccumulativeParam(Key) {
        override fun toString(): String {
            return "RangeEnd(value=$value)"
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is RangeEnd) return false
            return value == other.value
        }

        override fun hashCode(): Int {
            return value.hashCode()
        }

        companion object Key : AccumulativeParam.Key("range_end")
    }

    /**
     * User actions with short letter codes; the four instances below are the only ones defined
     * here.
     */
    class EventAction(override val value: String): RenritecAccumulativeParam(Key) {
        companion object Key : AccumulativeParam.Key(name = "event_action") {
            /**
             * When user plays video
             */
            val Play = EventAction("PL")

            /**
             * When user stops video
             */
            val Stop = EventAction("STP")

            /**
             * When user does RewindForward video
             */
            val RewindForward = EventAction("RWF")

            /**
             * When user does RewindBackward video
             */
            val RewindBackward = EventAction("RWB")
        }
    }
}
