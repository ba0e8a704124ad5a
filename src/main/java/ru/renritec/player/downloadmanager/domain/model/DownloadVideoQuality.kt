package ru.renritec.player.downloadmanager.domain.model

/**
 * Video quality chosen for downloads; stored by its heightPx. Max is above every track, so the
 * selector takes the highest one.
 */
enum class DownloadVideoQuality(val heightPx: Int) {
    Q480(480),
    Q720(720),
    Q1080(1080),
    Max(Int.MAX_VALUE),
}
