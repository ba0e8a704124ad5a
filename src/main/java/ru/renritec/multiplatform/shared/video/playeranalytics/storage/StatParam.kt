package ru.renritec.multiplatform.shared.video.playeranalytics.storage

/**
 * Класс для хранения параметра для статистики
 */
sealed class StatParam(
    // название параметра
    val key: Key,
) {
    // значение параметра
    abstract val value: String

    class Orientation (
        override val value: String,
    ) : StatParam(Companion) {

        /**
         * The companion is itself the Key, so every Orientation shares device_orientation.
         */
        companion object : Key("device_orientation") {
            /**
             * Shared instances for vertical, horizontal and undefined.
             */
            val Vertical = Orientation(value = "V")
            val Horizontal = Orientation(value = "H")
            val Undefined = Orientation(value = "N")
        }
    }

    /**
     * Класс для хранения названия параметра
     */
    open class Key(val name: String)
}
