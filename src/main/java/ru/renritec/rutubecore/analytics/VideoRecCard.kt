/*
 * Holds a recommended video card as a value, compared and hashed by name, link and position
 * together, so two cards differing only in position are distinct.
 */
package ru.renritec.rutubecore.analytics

class VideoRecCard(private val name: String, private val link: String, private val position: Int) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is VideoRecCard) return false
        if (name != other.name) return false
        if (link != other.link) return false
        if (position != other.position) return false
        return true
    }

    override fun hashCode(): Int {
        var result = name.hashCode()
        // Uses the usual 31-multiplier combination over the same fields, in the same order, that
        // equals compares, so equal cards always hash equally.
        result = 31 * result + link.hashCode()
        result = 31 * result + position.hashCode()
        return result
    }

    override fun toString(): String {
        return "VideoRecCard(name=$name, link=$link, position=$position)"
    }
}
