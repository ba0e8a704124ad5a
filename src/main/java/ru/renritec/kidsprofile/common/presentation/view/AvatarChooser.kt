/*
 * Draws a centered column for choosing a kid's avatar: a title, a horizontal wheel of avatar
 * images, and a submit button. Title and button sizes scale with the screen width. Each wheel item
 * is an index into avatarsUrls, and that index is used to load the image. The item whose index
 * equals selectedAvatarIndex gets a check mark. Scrolling state lives in the passed
 * WheelPickerState, and the button only calls onProceedClicked.
 */
package ru.renritec.kidsprofile.common.presentation.view

import android.annotation.SuppressLint
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.imeNestedScroll
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.em
import coil.compose.AsyncImage
import ru.renritec.kidsprofile.common.R
import ru.renritec.uikit.kids.R as KidsR
import ru.renritec.uikit.kids.view.KidsSubmitButton
import ru.renritec.uikit.kids.view.wheelpicker.WheelOrientation
import ru.renritec.uikit.kids.view.wheelpicker.WheelPicker
import ru.renritec.uikit.kids.view.wheelpicker.WheelPickerContent
import ru.renritec.uikit.kids.view.wheelpicker.WheelPickerState
import ru.renritec.uikit.kids.view.wheelpicker.rememberWheelPickerState
import ru.renritec.uikit.kids.view.wheelpicker.scaleSizeByScreen
import ru.renritec.uikit.kids.view.wheelpicker.toWheelIntContent
import ru.renritec.uikit.theme.RenritecColor

@OptIn(ExperimentalLayoutApi::class)
@SuppressLint("CoroutineCreationDuringComposition")
@Composable
fun AvatarChooser(
    modifier: Modifier = Modifier,
    avatarsUrls: List<String>,
    selectedAvatarIndex: Int? = null,
    state: WheelPickerState = rememberWheelPickerState(),
    showSelectedAvatarIcon: Boolean = true,
    pickerHeight: Dp,
    itemSize: Dp,
    title: String,
    submitButtonTextResource: Int = R.string.kids_profile_creation_proceed_button_text,
    onProceedClicked: () -> Unit,
) {
    val configuration = LocalConfiguration.current
    // screenWidthDp is the current configuration's width in dp, read on each composition. It
    // drives both the scaled styles and the font-weight choice below.
    val screenWidth = configuration.screenWidthDp
    // Base sizes are given under names tied to a 320 dp width. Only fontSize and lineHeight of the
    // returned style are used, both for the title.
    val titleViewStyle = scaleSizeByScreen(
        screenWidth = screenWidth,
        fontSize320 = 16,
        lineHeight320 = 20,
    )
    // The cut-off is inclusive: a 360 dp screen gets SemiBold and a 361 dp screen gets Bold.
    val textWeight =
        if (screenWidth <= 360) FontWeight.SemiBold else FontWeight.Bold
    // Same scaling as the title but with a height as well; that height becomes the button's
    // minHeight.
    val submitButtonViewStyle = scaleSizeByScreen(
        screenWidth = screenWidth,
        height320 = 48,
        fontSize320 = 16,
        lineHeight320 = 20,
    )

    // With SpaceBetween, any spare height goes between the children: the title sits at the top,
    // the button at the bottom, and the picker between them.
    Column(
        modifier = modifier
            .fillMaxWidth(),
        verticalArrangement = Arrangement.SpaceBetween,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(
            text = title,
            color = RenritecColor.grayBlue100,
            fontSize = titleViewStyle.fontSize,
            fontWeight = textWeight,
            textAlign = TextAlign.Center,
            lineHeight = titleViewStyle.lineHeight
        )

        // Content is the list 0 until avatarsUrls.size, so each item's number is a valid index
        // into avatarsUrls. An empty list gives the wheel no items.
        WheelPicker(
            modifier = Modifier
                .fillMaxWidth()
                .height(pickerHeight),
            orientation = WheelOrientation.Horizontal,
            state = state,
            content = avatarsUrls.indices.toList().toWheelIntContent(),
            itemSize = itemSize,
            alphaRatio = 0.7f,
            scaleRatio = 1.3f,
            unfocusedCount = 1,
            focus = {},
            contentWrapper = { item, _, _ -> Content(item) }
        ) { item ->
            when (item) {
                is WheelPickerContent.IntContent -> {
                    // The Box is the same square itemSize as the image, so the check mark can be
                    // placed at its bottom-end corner over the picture.
                    Box(
                        modifier = Modifier.size(itemSize),
                        contentAlignment = Alignment.Center
                    ) {
                        // The URL is looked up by the item's index. FillBounds stretches the
                        // loaded image to fill the square item.
                        AsyncImage(
                            model = avatarsUrls[item.number],
                            contentDescription = null,
                            modifier = Modifier
                                .size(itemSize)
                                .align(Alignment.Center)
                                .aspectRatio(1F, true),
                            contentScale = ContentScale.FillBounds
                        )

                        // When selectedAvatarIndex is null it never equals an index, so no item
                        // gets a mark. When showSelectedAvatarIcon is false, the mark is hidden
                        // even on the selected item.
                        if (selectedAvatarIndex == item.number && showSelectedAvatarIcon) {
                            // The icon is a quarter of the item: a 120 dp item gets a 30 dp mark,
                            // inset 16 dp from the right and bottom edges.
                            Image(
                                painter = painterResource(id = KidsR.drawable.kids_ic_done),
                                contentDescription = null,
                                modifier = Modifier
                                    .padding(
                                        end = 16.dp,
                                        bottom = 16.dp
                                    )
                                    .size(itemSize / 4)
                                    .align(Alignment.BottomEnd),
                                contentScale = ContentScale.FillWidth
                            )
                        }
                    }
                }

                else -> {}
            }
        }

        // imePadding and imeNestedScroll keep the button clear of the on-screen keyboard. The
        // label comes from submitButtonTextResource, which defaults to the proceed text.
        KidsSubmitButton(
            modifier = Modifier
                .imeNestedScroll()
                .imePadding()
                .fillMaxWidth()
                .padding(horizontal = 12.dp),
            text = stringResource(id = submitButtonTextResource),
            textStyle = TextStyle(
                color = RenritecColor.white,
                fontSize = submitButtonViewStyle.fontSize,
                fontWeight = FontWeight.W700,
                letterSpacing = 0.05.em,
                lineHeight = submitButtonViewStyle.lineHeight
            ),
            minHeight = submitButtonViewStyle.height,
            shape = RoundedCornerShape(15.dp),
            onClick = { onProceedClicked() }
        )
    }
}
