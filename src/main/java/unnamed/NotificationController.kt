package unnamed

/** Written from the TV playback service, which releases it when its task is removed. */
interface NotificationController {
    fun release()
}
