package ru.renritec.tv.feature.legacyplayer.model

import java.io.Serializable

/**
 * Value object class containing information about video speed mode.
 *
 * @property coefficient speed coefficient. For example, 2.0 for double speed. 1.0 for normal speed.
 * @property index video speed track index .
 * @property normal flag showing that this is normal video speed mode.
 */
data class RtVideoSpeed(
    val coefficient: Double,
    val index: Int,
    val normal: Boolean,
) : Serializable {

    companion object {
        private const val NORMAL_SPEED_INDEX = -1

        /**
         * Normal speed uses index -1 and coefficient 1.0; data class equality requires all three
         * fields to match.
         */
        val NORMAL = RtVideoSpeed(coefficient = 1.0, index = NORMAL_SPEED_INDEX, normal = true)
    }
}
