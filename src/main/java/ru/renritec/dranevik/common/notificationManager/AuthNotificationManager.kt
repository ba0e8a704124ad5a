package ru.renritec.dranevik.common.notificationManager

/** Shows the auth screens' messages to the user. */
interface AuthNotificationManager {
    fun showAlertNotification(message: String)

    fun showInternetConnectionErrorNotification(message: String)
}

/** Used where no manager is given: the messages are dropped. */
class StubAuthNotificationManager : AuthNotificationManager {
    override fun showAlertNotification(message: String) = Unit

    override fun showInternetConnectionErrorNotification(message: String) = Unit
}
