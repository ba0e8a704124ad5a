/*
 * Drives the notification settings screen from the interactor's results. On each resume it checks
 * whether the system allows pushes, and it acts only when that value changes: it either tells the
 * interactor pushes are unavailable or starts loading the user's subscription toggles. Every
 * interactor call reports back through updateViewState, which turns each action into one change of
 * the single view state flow (loader, dialog, toggle list). Toggle updates run one at a time.
 * Errors show an alert and leave the screen. onResume is the only caller of getPushSubscription,
 * so loading depends on this object being registered as a lifecycle observer.
 */
package ru.renritec.main.feature.profile.notificationsettings

import android.content.Context

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

import ru.renritec.common.navigation.routers.BackRouter
import ru.renritec.core.utils.isPushAvailableInSystem
import ru.renritec.multiplatform.core.notifications.core.PopupNotificationManager
import ru.renritec.multiplatform.shared.profile.notificationsettings.NotificationSettingsAction
import ru.renritec.multiplatform.shared.profile.notificationsettings.domain.NotificationSettingsInteractor
import ru.renritec.multiplatform.shared.profile.notificationsettings.models.NotificationToggle

internal class NotificationSettingsViewModel(
    private val context: Context,
    private val interactor: NotificationSettingsInteractor,
    private val backRouter: BackRouter,
    private val popupNotificationManager: PopupNotificationManager,
) : ViewModel(),
    DefaultLifecycleObserver {

    /**
     * Every change goes through update with copy, so fields a step does not name keep their
     * previous values.
     */
    private val viewState = MutableStateFlow(NotificationSettingsViewState())

    /**
     * A new load cancels the previous one before it starts, so at most one load launched here is
     * running.
     */
    private var getJob: Job? = null
    private var updateJob: Job? = null

    // Last known system push availability; settings are reloaded only when it changes
    private var isPushAvailable: Boolean? = null

    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
        getPushSubscription()
    }

    /**
     * Example: on the first resume with pushes enabled, isPushAvailable is null and differs from
     * true, so it stores true, sets the switch and launches a load. A later resume that still
     * reads true returns at once. If pushes are then turned off in system settings, the next
     * resume stores false and calls onPushUnavailableInSystem without loading.
     */
    private fun getPushSubscription() {
        val pushAvailableInSystem = context.isPushAvailableInSystem()
        if (pushAvailableInSystem == isPushAvailable) return

        isPushAvailable = pushAvailableInSystem
        updatePushAvailableSwitch(pushAvailableInSystem)
        if (!pushAvailableInSystem) {
            interactor.onPushUnavailableInSystem()
            return
        }
        getJob?.cancel()
        getJob = viewModelScope.launch {
            interactor.getPushSubscription(::updateViewState)
        }
    }

    fun openAppSettingsScreen() {
        interactor.openAppSettings()
    }

    fun updatePushSubscription(item: NotificationToggle) {
        // Ignore new toggles while a previous update is still running
        if (updateJob?.isActive == true) return
        updateJob = viewModelScope.launch {
            interactor.updatePushSubscription(item, ::updateViewState)
        }
    }

    /**
     * Callback passed to the interactor for both loading and updating. Loading is the only action
     * that shows the loader, and every other branch hides it first.
     */
    private fun updateViewState(action: NotificationSettingsAction) {
        when (action) {
            is NotificationSettingsAction.OnLoadSettingsSuccess -> {
                handleSuccess(action.notificationToggles.toImmutableList())
            }
            is NotificationSettingsAction.OnUpdateToggleSuccess -> {
                showSwitchToggleSuccess(action.updatedToggle)
            }
            is NotificationSettingsAction.OnError -> {
                handleError(action.message, action.toggle)
            }
            NotificationSettingsAction.Loading -> {
                setLoaderVisibility(true)
            }
            is NotificationSettingsAction.ShowDialog -> {
                // A null title becomes an empty string so that the dialog state always holds
                // non-null text.
                showDialog(action.title.orEmpty(), action.message)
            }
        }
    }

    fun dismissDialog() {
        viewState.update { old ->
            old.copy(dialogState = old.dialogState.copy(isVisible = false))
        }
    }

    private fun handleSuccess(toggleList: ImmutableList<NotificationToggle>) {
        setLoaderVisibility(false)
        setUserNotificationSettings(toggleList)
    }

    /**
     * If the failing toggle is given, it is written back into the list by code before the alert
     * shows. After that the screen is always closed through onBackClick.
     */
    private fun handleError(message: String?, item: NotificationToggle?) {
        setLoaderVisibility(false)
        item?.let { updateToggleList(it) }
        popupNotificationManager.showAlertNotification(message)
        onBackClick()
    }

    private fun showSwitchToggleSuccess(toggle: NotificationToggle) {
        setLoaderVisibility(false)
        updateToggleList(toggle)
        // The interactor is notified only after the state already holds the new toggle.
        interactor.onToggleUpdated(toggle)
    }

    private fun showDialog(title: String, message: String) {
        setLoaderVisibility(false)
        viewState.update { old ->
            old.copy(
                dialogState = NotificationSettingsViewState.DialogState(
                    isVisible = true,
                    dialogTextTitle = title,
                    dialogTextMessage = message
                )
            )
        }
    }

    private fun setLoaderVisibility(isVisible: Boolean) {
        viewState.update { old ->
            old.copy(isLoaderVisible = isVisible)
        }
    }

    private fun updatePushAvailableSwitch(isPushAvailableInSystem: Boolean) {
        viewState.update { old ->
            old.copy(isPushAvailableInSystem = isPushAvailableInSystem)
        }
    }

    private fun setUserNotificationSettings(toggleList: ImmutableList<NotificationToggle>) {
        viewState.update { old ->
            old.copy(toggleList = toggleList)
        }
    }

    /**
     * Matches by code, so every item with the same code is replaced. If no item matches, the
     * result is a new list with the same items.
     */
    private fun updateToggleList(updatedItem: NotificationToggle) {
        viewState.update { old ->
            val updatedItems = old.toggleList.map { item ->
                if (item.code == updatedItem.code) updatedItem else item
            }
            old.copy(toggleList = updatedItems.toImmutableList())
        }
    }

    fun onBackClick() {
        backRouter.back()
    }

}
