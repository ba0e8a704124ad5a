/*
 * Draws the like and dislike buttons side by side in the TV player's action area. Each icon
 * switches between filled and outlined according to its selection flag. Only the like button shows
 * the count text, and one callback reports which button was clicked. The caller supplies both
 * focus requesters, so it can move focus onto either button.
 */
package ru.renritec.player.plugin.renritec.tv.description.feature.actionbutton.reactions.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import ru.renritec.player.plugin.renritec.tv.description.feature.actionbutton.reactions.R
import ru.renritec.uikit.tv.views.playeractionbutton.ButtonType
import ru.renritec.uikit.tv.views.playeractionbutton.IconWithTextActionButtonStyle
import ru.renritec.uikit.tv.views.playeractionbutton.SimpleActionButton
import ru.renritec.uikit.tv.views.playeractionbutton.SimpleActionButtonStyle
import ru.renritec.uikit.tv.views.playeractionbutton.IconWithTextActionButtonStyleDefault
import ru.renritec.uikit.tv.views.playeractionbutton.SimpleActionButtonStyleDefault

/**
 * Either style may be null, and the body replaces a null style with the matching default object.
 * Nothing here stops isLike and isDislike from both being true; each flag only picks its own icon.
 */
@Composable
fun Reactions(
    modifier: Modifier = Modifier,
    likeFocusRequester: FocusRequester,
    dislikeFocusRequester: FocusRequester,
    isLike: Boolean,
    isDislike: Boolean,
    likesCount: String? = "",
    iconWithTextButtonStyle: IconWithTextActionButtonStyle? = IconWithTextActionButtonStyleDefault,
    simpleButtonStyle: SimpleActionButtonStyle? = SimpleActionButtonStyle(),
    onReactionClick: (isLike: Boolean) -> Unit,
) {
    // The buttons sit 12dp apart and are aligned to the bottom, and the row is only as wide as its
    // content.
    Row(
        modifier = modifier.wrapContentWidth(),
        horizontalArrangement = Arrangement.spacedBy(12.dp),
        verticalAlignment = Alignment.Bottom
    ) {
        // On the like button, focus is bound to likeFocusRequester, likesCount (which may be null)
        // is passed as the button text, and a click calls onReactionClick(true).
        SimpleActionButton(
            modifier = Modifier.focusRequester(likeFocusRequester),
            title = stringResource(R.string.feature_action_button_reactions_like_title),
            buttonType = ButtonType.IconWithText(
                text = likesCount,
                iconResId = if (isLike) {
                    R.drawable.ic_feature_action_button_reactions_like_filled_24
                } else {
                    R.drawable.ic_feature_action_button_reactions_like_outlined_24
                },
                style = iconWithTextButtonStyle ?: IconWithTextActionButtonStyleDefault,
            ),
            style = simpleButtonStyle ?: SimpleActionButtonStyleDefault,
            onClick = { onReactionClick(true) },
        )
        // The dislike button has no count text, uses the same style fallbacks and reports a click
        // as onReactionClick(false).
        SimpleActionButton(
            modifier = Modifier.focusRequester(dislikeFocusRequester),
            title = stringResource(R.string.feature_action_button_reactions_dislike_title),
            buttonType = ButtonType.IconWithText(
                iconResId = if (isDislike) {
                    R.drawable.ic_feature_action_button_reactions_dislike_filled_24
                } else {
                    R.drawable.ic_feature_action_button_reactions_dislike_outlined_24
                },
                style = iconWithTextButtonStyle ?: IconWithTextActionButtonStyleDefault,
            ),
            style = simpleButtonStyle ?: SimpleActionButtonStyleDefault,
            onClick = { onReactionClick(false) },
        )
    }
}
