/*
 * Contract for posting popup notifications, plus streams that deliver them and dismiss requests to
 * whatever displays them. Each show call is wrapped in a PopupNotification subtype, and create
 * returns the channel-backed implementation.
 */
package ru.renritec.core

import android.view.View
import kotlinx.coroutines.flow.Flow

interface PopupNotificationManager {

    fun showNotification(message: String, gravity: Int? = null)
    /**
     * Resource variant: the implementation resolves resId to text through ResourcesProvider before
     * emitting.
     */
    fun showNotification(resId: Int, gravity: Int? = null)

    fun showAlertNotification(
        message: String,
        iconResId: Int? = null,
        buttonText: String? = null,
        onClick: View.OnClickListener? = null,
        gravity: Int? = null,
    )

    fun showAlertNotification(
        resId: Int,
        iconResId: Int? = null,
        buttonText: String? = null,
        onClick: View.OnClickListener? = null,
        gravity: Int? = null,
    )

    fun showFavoriteNotification(videoTitle: String, isAdd: Boolean)

    fun dismissNotification()

    fun observe(): Flow<PopupNotification>

    fun observeDismiss(): Flow<Unit>

    /**
     * Sealed, so a when over emitted values can cover General, Alert and Favorite without an else
     * branch.
     */
    sealed class PopupNotification {

        class General(
            val message: String,
            val gravity: Int?
        ) : PopupNotification()

        class Alert(
            val message: String,
            val iconResId: Int?,
            private val buttonText: String?,
            private val onClick: View.OnClickListener?,
            val gravity: Int?
        ) : PopupNotification()

        class Favorite(
            private val videoTitle: String,
            private val isAdd: Boolean
        ) : PopupNotification()
    }

    companion object {

        /**
         * Keeps the internal implementation class behind the interface.
         */
        fun create(resourcesProvider: ResourcesProvider): PopupNotificationManager {
            return PopupNotificationManagerImpl(resourcesProvider)
        }
    }

}
