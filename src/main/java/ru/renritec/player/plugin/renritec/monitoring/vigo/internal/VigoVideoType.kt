/*
 * Lists video kinds, each bound to a fixed scvid string given through the constructor.
 */
package ru.renritec.player.plugin.renritec.monitoring.vigo.internal

internal enum class VigoVideoType(val scvid: String) {

    GENERAL("dbe9"),
    SHORTS("cd69"),
    TV("66ee"),
    STREAMING("c3d3"),
    PLAYLIST("faf9");

    companion object {
        private const val ORIGIN_SHORTS = "rshorts"
        private const val STREAM_PUSH = "stream_push"
    }
}
