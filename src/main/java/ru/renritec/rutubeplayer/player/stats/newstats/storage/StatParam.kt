package ru.renritec.rutubeplayer.player.stats.newstats.storage

/**
 * Each subclass passes its own companion as key, so the class's companion object is also its
 * lookup key.
 */
sealed class StatParam(
    val key: Key,
) {
    abstract val value: String

    /**
     * Open so that companions can extend it. It defines no equals, so keys compare by identity.
     */
    open class Key(
        val name: String
    )

    /**
     * Data classes compare by value, so two params with equal strings are equal.
     */
    data class RangeStart(override val value: String) : StatParam(Companion) { // Время начала интервала пребывания на текущей позиции в формате ММ:СС
        companion object : Key("range_start")
    }

    data class RangeEnd(override val value: String) : StatParam(Companion) { // Время надкачиваемой части ролика от текущей позиции в формате ММ:СС
        companion object : Key("range_end")
    }

    data class PlayerSubs(
        override val value: String
    ) : StatParam(Companion) { // Язык субтитров, если субтитры не включены то "N"
        companion object : Key("subs_lang")
    }


    data class PlayerSpeed(override val value: String) : StatParam(Companion) { // key Воспроизведение с текущим масштабом времени в %
        companion object : Key("play_speed")
    }

    data class PlayerQuality(override val value: String) : StatParam(Companion) { // Текущее качество
        companion object : Key("video_quality")
    }

    data class Volume(override val value: String) : StatParam(Companion) { // Текущее значение звука
        companion object : Key("audio_vol")
    }

    /**
     * The private constructor limits values to the four constants. This is not a data class, so
     * instances compare by identity.
     */
    class EventAction private constructor(override val value: String) : StatParam(Companion) {
        companion object : Key("event_action") {
            val Play = EventAction("PL") // Воспроизведение
            val Stop = EventAction("STP") // Остановка воспроизведения
            val RewindForward = EventAction("RWF") // перемотка вперед
            val RewindBackward = EventAction("RWB") // перемотка назад
        }
    }

    /**
     * Only V, H and N exist; instances compare by identity.
     */
    class Orientation private constructor(override val value: String) : StatParam(Companion) {
        companion object : Key("device_orientation") {
            val Vertical = Orientation("V")
            val Horizontal = Orientation("H")
            val Undefined = Orientation("N")
        }
    }

    /**
     * Encoded as "1" or "0"; instances compare by identity.
     */
    class Autoplay private constructor(override val value: String) : StatParam(Companion) {
        companion object : Key("auto_play") {
            val On = Autoplay("1")
            val Off = Autoplay("0")
        }
    }

    /**
     * Only the four constants exist; instances compare by identity.
     */
    class ScreenSize private constructor(override val value: String) : StatParam(Companion) {
        companion object : Key("screen_size") {
            val Fullscreen = ScreenSize("FS") // Полноэкранный режим
            val Folded = ScreenSize("F") // Свернут
            val Standard = ScreenSize("S") // Стандартный
            val PictureInPicture = ScreenSize("P") // Режим picture in picture (PIP)
        }
    }
}
