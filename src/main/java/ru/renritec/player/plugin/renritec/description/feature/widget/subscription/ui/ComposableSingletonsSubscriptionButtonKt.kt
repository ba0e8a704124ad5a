/*
 * Holds one reusable composable lambda that picks one of four notification vectors from a
 * NotificationButtonState. It hands that vector to IconKt.b with a test-tagged modifier and the
 * icon color from the extended colors.
 */
package ru.renritec.player.plugin.renritec.description.feature.widget.subscription.ui

import androidx.compose.animation.j_2
import androidx.compose.material.IconKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambdaImpl
import androidx.compose.runtime.internal.ComposableLambdaKt
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import icons.AllNotificationsIcon
import icons.DisabledNotificationsIcon
import icons.GeneralNotificationsIcon
import icons.UnavailableNotificationsIcon
import ru.renritec.appium.TagUtilsKt
import ru.renritec.player.plugin.renritec.description.feature.widget.subscription.DescriptionFeatureSubscriptionWidget
import ru.renritec.uikit.theme.ExtendedColorsKt

/** Static composable lambda that draws the notification icon matching the button state. */
object `ComposableSingletons$SubscriptionButtonKt` {

    /**
     * The scope and changed parameters are never read. There is no skip check, so every invocation
     * selects and passes an icon.
     */
    @JvmField
    var subscriptionButtonContent: ComposableLambdaImpl = ComposableLambdaKt.c(1115896225, { scope: j_2, state: DescriptionFeatureSubscriptionWidget.NotificationButtonState, composer: Composer, changed: Int ->
        val icon: ImageVector = when (state) {
            // The when has no else branch, so it must cover every NotificationButtonState value.
            // Adding a new value requires a new branch here.
            DescriptionFeatureSubscriptionWidget.NotificationButtonState.All -> AllNotificationsIcon.getVector()
            DescriptionFeatureSubscriptionWidget.NotificationButtonState.General -> GeneralNotificationsIcon.getVector()
            DescriptionFeatureSubscriptionWidget.NotificationButtonState.AllDisabled -> DisabledNotificationsIcon.getVector()
            DescriptionFeatureSubscriptionWidget.NotificationButtonState.NotAvailable -> UnavailableNotificationsIcon.getVector()
        }
        // The second argument is null. The tag "subscription_button_icon" lets UI tests find this
        // icon. 432 and 0 are passed as the last two Int arguments.
        IconKt.b(icon, null, TagUtilsKt.testTag(Modifier.z1, "subscription_button_icon"), ExtendedColorsKt.getExtendedColors(composer).getIconColor(), composer, 432, 0)
    }, false)
}
