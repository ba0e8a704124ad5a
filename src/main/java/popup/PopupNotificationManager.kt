package popup

/** The popups the profile settings show (written from the profile settings view model). */
interface PopupNotificationManager {
    fun showMessage(message: String)

    fun showPopup(text: String)
}
