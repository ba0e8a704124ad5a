/*
 * Renders a rounded, elevated card with a fixed heading, one clickable row per child profile and,
 * while fewer than five profiles exist, a row for adding another. ProfilesBlock builds the card
 * and list and passes each profile, together with the selected id, down to Profile. Profile loads
 * the avatar from its URL and overlays a checkmark when the ids match, while ProfileAdd draws a
 * local drawable beside a primary-coloured title. Taps travel back only through the two callbacks,
 * so the caller owns the selection state and this code keeps none.
 */
package ru.renritec.kidsparentalcontrol.presentation.view

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.AsyncImage
import ru.renritec.kidsprofile.api.data.model.ChildProfile
import ru.renritec.uikit.kids.R
import ru.renritec.uikit.view.spacer.HorizontalSpacer
import ru.renritec.uikit.view.spacer.VerticalSpacer

@Composable
fun ProfilesBlock(
    childProfiles: List<ChildProfile>,
    selectedChildProfileId: Long? = null,
    modifier: Modifier = Modifier,
    onAddKidsProfileClicked: () -> Unit = {},
    onKidProfileClicked: (ChildProfile) -> Unit = {}
) {
    Surface(
        modifier = modifier,
        shape = RoundedCornerShape(24.dp),
        color = MaterialTheme.colors.surface,
        elevation = 2.dp
    ) {
        // Vertical padding is zero because the 24dp spacers at the top and bottom set those gaps.
        Column(
            modifier = Modifier
                .padding(
                    horizontal = 24.dp,
                    vertical = 0.dp
                )
        ) {
            VerticalSpacer(height = 24.dp)

            Text(
                text = "Детские профили",
                fontSize = 18.sp,
                fontWeight = FontWeight.SemiBold,
                lineHeight = 22.sp
            )

            VerticalSpacer(height = 20.dp)

            // spacedBy inserts 20dp only between consecutive rows, including between the last
            // profile and the add row, but not after the final row.
            Column(
                verticalArrangement = Arrangement.spacedBy(20.dp)
            ) {
                // Rows follow list order with no keys. An empty list leaves only the add row.
                childProfiles.forEach { profile ->
                    Profile(
                        profile = profile,
                        selectedChildProfileId = selectedChildProfileId,
                        onKidProfileClicked = onKidProfileClicked
                    )
                }

                // With 4 profiles the add row is shown. With 5 or more it is hidden, which caps
                // additions from this screen.
                if (childProfiles.size < 5) {
                    // The drawable is fully qualified because the imported R belongs to the uikit
                    // module, not this module.
                    ProfileAdd(
                        imageResourceId = ru.renritec.kidsparentalcontrol.R.drawable.img_add_profile,
                        title = "Добавить профиль",
                        onAddKidsProfileClicked = onAddKidsProfileClicked
                    )
                }
            }

            VerticalSpacer(height = 24.dp)
        }
    }
}

@Composable
private fun Profile(
    profile: ChildProfile,
    selectedChildProfileId: Long? = null,
    modifier: Modifier = Modifier,
    onKidProfileClicked: (ChildProfile) -> Unit = {},
) {
    // remember keeps one interaction source across recompositions. Together with indication = null
    // below, taps on a profile row show no ripple.
    val interactionSource = remember { MutableInteractionSource() }

    Row(
        modifier = modifier
            .clickable(
                interactionSource = interactionSource,
                indication = null
            ) {
                // Hands back the whole profile object, so the caller can read any of its fields.
                onKidProfileClicked(profile)
            },
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        // The Box stacks the checkmark over the avatar and is centred vertically even though the
        // Row aligns to Top.
        Box(
            modifier = Modifier
                .align(Alignment.CenterVertically)
        ) {
            // FillBounds stretches the image to exactly 64x64, ignoring its aspect ratio.
            AsyncImage(
                modifier = Modifier
                    .size(64.dp)
                    .align(Alignment.Center),
                model = profile.avatarUrl,
                contentDescription = null,
                contentScale = ContentScale.FillBounds
            )

            // The checkmark appears only on the row whose childId equals the id the caller passed
            // in.
            if (selectedChildProfileId == profile.childId) {
                // The 20dp box minus 4dp end and bottom padding leaves a 16dp icon, inset from the
                // avatar's bottom-right corner.
                Image(
                    modifier = Modifier
                        .size(20.dp)
                        .padding(
                            end = 4.dp,
                            bottom = 4.dp
                        )
                        .align(Alignment.BottomEnd),
                    painter = painterResource(R.drawable.kids_ic_done),
                    contentDescription = null,
                    contentScale = ContentScale.FillWidth
                )
            }
        }

        HorizontalSpacer(width = 12.dp)

        // weight(1f) gives the name the remaining row width, so long names end in an ellipsis on
        // one line.
        Text(
            modifier = Modifier
                .weight(1f)
                .align(Alignment.CenterVertically),
            text = profile.name,
            fontSize = 16.sp,
            fontWeight = FontWeight.SemiBold,
            lineHeight = 20.sp,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1
        )
    }
}

@Composable
private fun ProfileAdd(
    @DrawableRes imageResourceId: Int,
    title: String,
    modifier: Modifier = Modifier,
    onAddKidsProfileClicked: () -> Unit = {},
) {
    // Uses the default clickable, so unlike the profile rows this row shows a ripple.
    Row(
        modifier = modifier
            .clickable { onAddKidsProfileClicked() },
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        Image(
            modifier = Modifier
                .size(64.dp)
                .align(Alignment.CenterVertically),
            painter = painterResource(imageResourceId),
            contentDescription = null
        )

        HorizontalSpacer(width = 12.dp)

        // The primary colour sets the add action apart from the profile names, which use the
        // default text colour.
        Text(
            modifier = Modifier
                .weight(1f)
                .align(Alignment.CenterVertically),
            text = title,
            color = MaterialTheme.colors.primary,
            fontSize = 16.sp,
            fontWeight = FontWeight.SemiBold,
            lineHeight = 20.sp,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1
        )
    }
}
