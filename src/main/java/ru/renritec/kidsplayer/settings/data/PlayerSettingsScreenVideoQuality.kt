/*
 * Describes one selectable video quality: whether it is the automatic choice, whether it is
 * current, and its nullable pixel height, which defaults to 0. Equality, hash and text cover all
 * three values.
 */
package ru.renritec.kidsplayer.settings.data

class PlayerSettingsScreenVideoQuality internal constructor(
    val isAuto: Boolean = false,
    val isCurrent: Boolean = false,
    val heightPixel: Int? = 0
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PlayerSettingsScreenVideoQuality) return false

        if (isAuto != other.isAuto) return false
        if (isCurrent != other.isCurrent) return false
        if (heightPixel != other.heightPixel) return false

        return true
    }

    override fun hashCode(): Int {
        // Booleans contribute 1 or 0, as in generated data class code
        var result = if (isAuto) 1 else 0
        result = 31 * result + (if (isCurrent) 1 else 0)
        // A null height hashes as 0, like a height of 0, though equals still tells them apart.
        result = 31 * result + (heightPixel?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "PlayerSettingsScreenVideoQuality(isAuto=" + isAuto + ", isCurrent=" + isCurrent +
            ", heightPixel=" + heightPixel + ")"
    }

}
