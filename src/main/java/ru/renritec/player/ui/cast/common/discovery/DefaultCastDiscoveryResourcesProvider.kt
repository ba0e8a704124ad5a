/*
 * Supplies the icons, string resource ids and help link that the cast discovery and device
 * selection screens show for each state: searching, no devices, not available and device
 * selection. Every member is open, so a subclass can replace any single value and keep the rest.
 */
package ru.renritec.player.ui.cast.common.discovery

import androidx.annotation.StringRes
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Cast
import androidx.compose.ui.graphics.vector.ImageVector
import ru.renritec.player.ui.cast.common.R
import ru.renritec.player.ui.cast.common.utils.castDeviceAndroidTv

@Suppress("SpellCheckingInspection")
open class DefaultCastDiscoveryResourcesProvider {
    /**
     * Computed getters, so each read returns the referenced icon at that moment rather than a
     * value captured at construction.
     */
    open val iconUnknownDevice: ImageVector
        get() = castDeviceAndroidTv

    open val iconDeviceAndroidTv: ImageVector
        get() = Icons.Rounded.Cast

    /**
     * Points to the same string resource as selectDeviceTitleResId, so both screens show one title
     * unless a subclass overrides either.
     */
    @StringRes
    open val searchingTitleResId: Int = R.string.player_ui_cast_title_select_device

    @StringRes
    open val searchingDescriptionResId = R.string.player_ui_cast_discovery_searching

    @StringRes
    open val searchingDescriptionNoWifiResId = R.string.player_ui_cast_searching_no_device_no_wifi

    @StringRes
    open val noDeviceTitleResId = R.string.player_ui_cast_discovery_no_devices_title

    @StringRes
    open val noDeviceDescriptionResId = R.string.player_ui_cast_discovery_no_devices_description

    @StringRes
    open val noDeviceRetrySearchingActionResId = R.string.player_ui_cast_discovery_no_devices_retry_action

    @StringRes
    open val noDeviceHowToConnectActionResId = R.string.player_ui_cast_discovery_how_to_connect_action

    /**
     * A plain string rather than a resource id, built from two concatenated literals; overriding
     * it replaces the whole link.
     */
    open val noDeviceHowToConnectUrl: String = "https://support.google.com/chromecast/answer/3006709" +
            "?visit_id=638786839937249381-2719770078&p=trouble-finding-devices&rd=1"

    @StringRes
    open val notAvailableTitleResId: Int = R.string.player_ui_cast_discovery_not_available_title

    @StringRes
    open val notAvailableDescriptionResId: Int = R.string.player_ui_cast_discovery_not_available_description

    @StringRes
    open val notAvailableCloseActionTitleResId = R.string.player_ui_cast_discovery_not_available_close_action

    @StringRes
    open val selectDeviceTitleResId = R.string.player_ui_cast_title_select_device

    @StringRes
    open val selectDeviceConnectedStateResId = R.string.player_ui_cast_device_status_connected

    @StringRes
    open val selectDeviceConnectingStateResId = R.string.player_ui_cast_device_status_connecting

    @StringRes
    open val selectDeviceDisconnectActionTitleResId = R.string.player_ui_cast_device_action_disconnect

    /**
     * An empty companion object that gives callers a receiver for extension members declared on
     * this class's companion.
     */
    companion object
}
