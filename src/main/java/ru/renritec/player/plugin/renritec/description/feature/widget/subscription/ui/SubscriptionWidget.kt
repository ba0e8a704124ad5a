package ru.renritec.player.plugin.renritec.description.feature.widget.subscription.ui

import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.Row
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.dp

import shapes.defaultShape

import ru.renritec.appium.appiumTag
import ru.renritec.player.plugin.renritec.description.feature.widget.subscription.DescriptionFeatureSubscriptionWidget.SubscriptionState
import ru.renritec.uikit.theme.extendedColors
import ru.renritec.uikit.utils.noRippleClickable
import ru.renritec.uikit.view.spacer.HorizontalSpacer

/**
 * Виджет подписки в панели описания.
 *
 * @param modifier [Modifier]
 * @param state состояние виджета
 * @param avatarShape форма аватара канала
 * @param isNeedShowSubscribers отображать ли количество подписчиков канала
 * @param onWidgetClick обработчик нажатия на виджет
 * @param onSubscribeClick обработчик нажатия на кнопку подписки
 * @param onAllNotificationsSubscribeClick обработчик нажатия на кнопку подписки со всеми уведомлениями
 * @param authorNameColor цвет имени автора канала
 * @param subscribersColor цвет количества подписчиков канала
 * @param isSmallButton размер кнопки подписки (маленькая или большая)
 */
@Composable
internal fun SubscriptionWidget(
    modifier: Modifier = Modifier,
    state: SubscriptionState?,
    avatarShape: Shape = defaultShape(),
    isNeedShowSubscribers: Boolean = true,
    onWidgetClick: () -> Unit = {},
    onSubscribeClick: () -> Unit = {},
    onAllNotificationsSubscribeClick: () -> Unit = {},
    authorNameColor: Color = extendedColors().secondaryText,
    subscribersColor: Color = extendedColors().tertiaryText,
    isSmallButton: Boolean = false
) {
    // A null state renders nothing, so the row does not reserve its 72dp height.
    state ?: return

    // Fixed 72dp height; taps on the whole row call onWidgetClick without a ripple unless
    // state.isClickDisabled.
    Row(
        modifier = modifier
            .height(72.dp)
            .noRippleClickable(
                onClick = onWidgetClick,
                enabled = !state.isClickDisabled
            ),
        verticalAlignment = Alignment.CenterVertically
    ) {
        AvatarImage(
            avatarUrl = state.avatarUrl,
            shape = avatarShape,
            modifier = Modifier.appiumTag("subscription_avatar")
        )
        HorizontalSpacer(16f)
        // weight(1f) gives the author block all width left after the avatar and the button,
        // keeping the button at the row end.
        AuthorInfo(
            modifier = Modifier.weight(1f),
            author = state.author,
            subscribers = state.subscribers,
            isVerify = state.isVerify,
            isNeedShowSubscribers = isNeedShowSubscribers && !state.isHiddenChannel,
            authorColor = authorNameColor,
            subscribersColor = subscribersColor
        )
        // Buttons need both the state flag and a non-hidden channel. A hidden channel also
        // suppresses the subscriber count above.
        if (state.isNeedShowButtons && !state.isHiddenChannel) {
            // The 8dp gap is emitted only together with the button, so no trailing gap is left
            // when buttons are hidden.
            HorizontalSpacer(8f)
            SubscriptionButton(
                state = state,
                isSmallButton = isSmallButton,
                onSubscribeClicked = onSubscribeClick,
                onAllNotificationsClicked = onAllNotificationsSubscribeClick
            )
        }
    }
}
