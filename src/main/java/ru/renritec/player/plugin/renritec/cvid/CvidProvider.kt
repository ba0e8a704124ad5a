/*
 * Exposes the most recently generated view identifier as text.
 */
package ru.renritec.player.plugin.renritec.cvid

public interface CvidProvider {

    public val lastCvid: String
}
