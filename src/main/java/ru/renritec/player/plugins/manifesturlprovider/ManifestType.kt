/*
 * Numeric ids for manifest kinds, with NONE mapped to -1.
 */
package ru.renritec.player.plugins.manifesturlprovider

internal enum class ManifestType(val id: Int) {
    SS(0),
    HLS(1),
    DASH(2),
    NONE(-1);

    companion object {

        private val types = ManifestType.values()

    }
}
