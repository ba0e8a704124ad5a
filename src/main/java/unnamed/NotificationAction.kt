package unnamed

/**
 * The actions of the download notification buttons, as the notification helper sends them to
 * DownloadNotificationReceiver.
 */
enum class NotificationAction(val action: String) {
    PAUSE("ru.renritec.player.offline.PAUSE_ACTION"),
    RESUME("ru.renritec.player.offline.RESUME_ACTION"),
    CANCEL("ru.renritec.player.offline.CANCEL_ACTION"),
    REMOVE("ru.renritec.player.offline.REMOVE_ACTION"),
}
