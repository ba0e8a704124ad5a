package events

/**
 * Events of the shorts feed as its view model's collector handles them (written from
 * `ShortsEventCollector`, whose `when` names the one kind): a Renritec video opened by its url.
 */
sealed class ShortsEvent {

    data class OpenRenritecVideo(val url: String) : ShortsEvent()
}
