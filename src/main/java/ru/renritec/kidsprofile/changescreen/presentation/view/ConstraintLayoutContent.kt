/*
 * Composes one child profile card inside a ConstraintLayout: the avatar, a done mark when this
 * child is the selected one, the name, and an accept button that reports the child's id.
 * ConstraintLayoutContent is passed as the layout's composable content. On each composition it
 * writes the content tracker that ConstraintLayoutMeasurePolicy reads, then rebuilds the scope's
 * references and attaches each element to its constraint block. After the composition is applied,
 * it hands scope, start, end and channel to constraintSideEffect.
 */
package ru.renritec.kidsprofile.changescreen.presentation.view

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.node.Ref
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.CompositionSource
import androidx.constraintlayout.compose.ConstraintLayoutScope

import coil.compose.AsyncImage

import kotlinx.coroutines.channels.Channel

import ru.renritec.kidsprofile.api.data.model.ChildProfile
import ru.renritec.kidsprofile.changescreen.R
import ru.renritec.uikit.kids.R as KidsR
import ru.renritec.uikit.kids.view.KidsSubmitButton
import ru.renritec.uikit.theme.RenritecColor

/**
 * Holds the layout state it shares with the measure policy and the side effect, plus the card's
 * data. index picks the profile from childProfiles, so it must lie within the list's bounds or
 * each access throws.
 */
private class ConstraintLayoutContent(
    val contentTracker: MutableState<Unit>, // Kick tracker used to trigger recompositions.
    val compositionSource: Ref<CompositionSource>,
    val scope: ConstraintLayoutScope,
    val channel: Channel<Unit>,
    val start: MutableState<Int>,
    val end: MutableState<Int>,

    private val childProfiles: List<ChildProfile>,
    private val index: Int,
    private val largeSpacing: Dp,
    private val selectedChildProfileId: Long?,
    private val onSelectProfileClick: (Long) -> Unit
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        // Writing the tracker on every composition lets the measure pass, which reads the same
        // state, react to new content.
        contentTracker.value = Unit
        // Content is recorded only while the source is still Unknown, so a source set earlier is
        // left as it is.
        if (compositionSource.value == CompositionSource.Unknown) {
            compositionSource.value = CompositionSource.Content
        }
        // The scope is reset before createRefs so each composition gets a fresh set of four
        // references instead of adding to the previous ones.
        scope.reset()
        val (avatar, doneIcon, childName, acceptButton) = scope.createRefs()

        with(scope) {
            AsyncImage(
                model = childProfiles[index].avatarUrl,
                modifier = Modifier
                    // задаем размеры аватарке ребенка
                    .constrainAs(avatar) { avatarConstraint(childName) }
                    .padding(horizontal = largeSpacing),
                contentScale = ContentScale.Fit,
                contentDescription = null
            )

            // The done mark is drawn only for the selected child. A null selectedChildProfileId
            // never equals the non-null Long childId, so in that case no mark appears.
            if (childProfiles[index].childId == selectedChildProfileId) {
                Image(
                    painter = painterResource(id = KidsR.drawable.kids_ic_done),
                    modifier = Modifier.constrainAs(doneIcon) { doneIconConstraint() },
                    contentDescription = null,
                    contentScale = ContentScale.FillWidth
                )
            }

            Text(
                text = childProfiles[index].name,
                modifier = Modifier
                    .constrainAs(childName) { nameConstraint(acceptButton) }
                    .padding(horizontal = largeSpacing),
                color = RenritecColor.GrayBlue100,
                style = MaterialTheme.typography.h4,
                textAlign = TextAlign.Center,
                fontWeight = FontWeight.Bold,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis,
            )

            // Screens up to 360 dp wide, inclusive, get the compact button. For example, a width
            // of 360 gives a 48 dp height, 14 sp text and 18 sp line height, while 411 gives 60
            // dp, 16 sp and 20 sp.
            val height = if (LocalConfiguration.current.screenWidthDp in 0..360) 48.dp else 60.dp
            val textSize = if (LocalConfiguration.current.screenWidthDp in 0..360) 14.sp else 16.sp
            val lineHeight = if (LocalConfiguration.current.screenWidthDp in 0..360) 18.sp else 20.sp

            KidsSubmitButton(
                text = stringResource(id = R.string.kids_profile_change_accept_button_text),
                onClick = {
                    onSelectProfileClick(childProfiles[index].childId)
                },
                modifier = Modifier
                    .fillMaxWidth()
                    .constrainAs(acceptButton) {
                        buttonConstraint(largeSpacing)
                    },
                style = MaterialTheme.typography.button.copy(
                    fontSize = textSize,
                    lineHeight = lineHeight
                ),
                buttonHeight = height
            )
        }
        // SideEffect runs after the composition is applied, so constraintSideEffect sees the scope
        // with every constrainAs block of this pass already registered.
        SideEffect {
            constraintSideEffect(scope, start, end, channel)
        }
    }
}
