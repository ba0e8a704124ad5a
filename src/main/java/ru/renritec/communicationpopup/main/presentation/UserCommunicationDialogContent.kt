/*
 * Renders the body of a communication popup as a lazy list with a header, one row per action of
 * the element, and a disclaimer at the end. Actions of the Checkbox type become tappable rows
 * whose icon depends on whether their index is in the marked set. Other actions become full-width
 * buttons, accented when their index equals the selected index, and showing a spinner instead of
 * the title while loading. The picture URL is loaded asynchronously, and a success flag goes to
 * the header. Helpers set the list width for tablets and turn an HTML string into styled text with
 * recolored plain characters and restyled links.
 */
package ru.renritec.communicationpopup.main.presentation

import android.graphics.Typeface
import android.text.Html
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.style.ForegroundColorSpan
import android.text.style.URLSpan
import androidx.annotation.ColorInt
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.NonRestartableComposable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import coil3.compose.rememberAsyncImagePainter
import coil3.request.ErrorResult
import coil3.request.ImageRequest
import coil3.request.SuccessResult
import kotlinx.collections.immutable.ImmutableSet
import ru.renritec.communicationpopup.base.domain.models.Action
import ru.renritec.communicationpopup.base.domain.models.Element
import ru.renritec.communicationpopup.base.domain.models.Picture
import unnamed.AccessibilityRole as Type
import ru.renritec.communicationpopup.main.R
import ru.renritec.uikit.main.theme.FontFamily
import ru.renritec.uikit.theme.RenritecColor
import ru.renritec.uikit.theme.extendedColors
import ru.renritec.uikit.utils.clickableWithoutIndication
import ru.renritec.uikit.utils.conditional
import ru.renritec.uikit.utils.isTablet
import ru.renritec.uikit.view.spacer.HorizontalSpacer

@Composable
internal fun UserCommunicationDialogContent(
    modifier: Modifier = Modifier,
    state: UserCommunicationDialogUiState,
    element: Element?,
    picture: Picture?,
    selectedIndex: Int,
    onClickActionWithIndex: (clickedAction: Action?, clickedIndex: Int) -> Unit,
    onDismiss: () -> Unit,
) {
    val context = LocalContext.current
    // Remembered across recompositions and set to true only by the listener's success callback.
    // Error, start and cancel callbacks leave it unchanged, so the header sees false until an
    // image has actually arrived.
    val hasImageSuccessfullyLoaded = remember { mutableStateOf(false) }
    // A null picture gives the request null data.
    val painter = rememberAsyncImagePainter(
        ImageRequest.Builder(LocalContext.current)
            .data(picture?.url)
            .listener(
                object : ImageRequest.Listener {
                    override fun onError(request: ImageRequest, result: ErrorResult) = Unit

                    override fun onStart(request: ImageRequest) = Unit

                    override fun onSuccess(request: ImageRequest, result: SuccessResult) {
                        hasImageSuccessfullyLoaded.value = true
                    }

                    override fun onCancel(request: ImageRequest) = Unit
                },
            )
            .build(),
    )

    LazyColumn(
        modifier = modifier
            .wrapContentHeight()
            .configureWidth(isTablet()),
    ) {
        item {
            // The header gets the load flag together with the same painter, so it can decide
            // whether to show the image.
            with(UserCommunicationHeaderItem(hasImageSuccessfullyLoaded, element, painter, onDismiss, context)) { Content() }
        }

        // When the element or its action list is null, no action rows are emitted and the list
        // holds only the header and the disclaimer.
        element?.actions?.let { actions ->
            itemsIndexed(actions) { index, action ->
                ActionButtonWrapper(
                    index = index,
                    action = action,
                    selectedIndex = selectedIndex,
                    marked = state.markedCheckboxes,
                    isLoading = state.loadingButtonIndex == index,
                    onClick = { onClickActionWithIndex(action, index) },
                )
            }
        }

        item {
            with(UserCommunicationDisclaimerItem(element)) { Content() }
        }
    }
}

@Composable
@NonRestartableComposable
internal fun ActionButtonWrapper(
    index: Int,
    action: Action,
    selectedIndex: Int,
    marked: ImmutableSet<Int>,
    isLoading: Boolean,
    onClick: () -> Unit,
) {
    // An action without a title renders nothing but still takes up its list position. Selected,
    // loading and marked indices therefore count untitled actions too.
    val title = action.title ?: return

    Box(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .background(MaterialTheme.extendedColors.neutral1to900)
            .padding(horizontal = 24.dp),
        contentAlignment = Alignment.TopStart,
    ) {
        // Checkbox actions become toggle rows, and every other type becomes a button.
        when(action.type) {
            Type.Checkbox -> {
                CheckboxItem(
                    modifier = Modifier.padding(vertical = 11.dp),
                    onClickAction = onClick,
                    title = title,
                    index = index,
                    isClickable = !isLoading,
                    marked = marked,
                )
            }
            else -> {
                // The selected button gets the accent background with white text. All others use
                // the neutral pair of colors.
                if (index == selectedIndex) {
                    ActionButton(
                        modifier = Modifier.padding(top = 16.dp),
                        title = title,
                        onClick = onClick,
                        isLoading = isLoading,
                        backgroundColor = MaterialTheme.extendedColors.accent,
                        textColor = RenritecColor.white,
                    )
                } else {
                    ActionButton(
                        modifier = Modifier.padding(top = 16.dp),
                        title = title,
                        onClick = onClick,
                        isLoading = isLoading,
                        backgroundColor = MaterialTheme.extendedColors.whiteToPrimary,
                        textColor = MaterialTheme.extendedColors.neutral100to700,
                    )
                }
            }
        }
    }
}


@Composable
@NonRestartableComposable
private fun CheckboxItem(
    modifier: Modifier = Modifier,
    onClickAction: () -> Unit,
    title: String,
    index: Int,
    isClickable: Boolean,
    marked: ImmutableSet<Int>,
) {
    Row(
        modifier = modifier
            .wrapContentHeight()
            .fillMaxWidth()
            .conditional(isClickable) {
                clickableWithoutIndication(onClickAction)
            },
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Marking is looked up by list position, not by action identity.
        if (index in marked) {
            Icon(
                painter = painterResource(R.drawable.marked_checkbox),
                contentDescription = null,
                tint = MaterialTheme.colors.primary,
            )
        } else {
            Icon(
                painter = painterResource(R.drawable.unmarked_checkbox),
                contentDescription = null,
                tint = MaterialTheme.extendedColors.neutral300to500,
            )
        }
        HorizontalSpacer(8.dp)
        // Long titles are cut to one line with an ellipsis.
        Text(
            text = title,
            color = MaterialTheme.extendedColors.neutral300to500,
            fontSize = 14.sp,
            fontWeight = FontWeight.Normal,
            fontFamily = FontFamily.robotoFontFamily,
            letterSpacing = 0.25.sp,
            lineHeight = 18.sp,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
        )
    }
}

@Composable
@NonRestartableComposable
private fun ActionButton(
    modifier: Modifier = Modifier,
    title: String,
    onClick: () -> Unit,
    isLoading: Boolean,
    backgroundColor: Color,
    textColor: Color,
) {
    Button(
        onClick = onClick,
        modifier = modifier
            .fillMaxWidth()
            .wrapContentHeight(),
        shape = RoundedCornerShape(4.dp),
        colors = ButtonDefaults.buttonColors(
            containerColor = backgroundColor,
        ),
        contentPadding = PaddingValues(vertical = 10.dp),
    ) {
        ConstraintLayout(
            modifier = Modifier.fillMaxWidth(),
        ) {
            // Both children are centered in the parent, and only one of them is composed at a
            // time, depending on isLoading.
            val (text, loading) = createRefs()
            if (isLoading) {
                CircularProgressIndicator(
                    modifier = Modifier.constrainAs(loading) {
                        centerTo(parent)
                    },
                    color = textColor,
                )
            } else {
                Text(
                    text = title,
                    modifier = Modifier.constrainAs(text) {
                        centerTo(parent)
                    },
                    color = textColor,
                )
            }
        }
    }
}

/**
 * Returns a fixed 560 dp width on tablets and the full width elsewhere, so the popup does not
 * stretch across a wide screen.
 */
internal fun Modifier.configureWidth(
    isTablet: Boolean
): Modifier {
    return when (isTablet) {
        true -> {
            width(560.dp)
        }

        false -> {
            fillMaxWidth()
        }
    }
}

/**
 * Parses the receiver as HTML in compact mode. Characters that the markup left unstyled get the
 * given color and typeface, and every link gets linkColor, no underline and linkTypeface.
 */
internal fun String.toSpannableString(
    @ColorInt color: Int,
    typeface: Typeface? = null,
    @ColorInt linkColor: Int,
    linkTypeface: Typeface? = typeface,
): SpannableString {
    val spanned = Html.fromHtml(this, Html.FROM_HTML_MODE_COMPACT)
    val spannableString = SpannableString(spanned)
    // For each character: whether it is already covered by a span from the HTML markup
    val spansFlags = List(spannableString.length) { index ->
        spannableString.getSpans(index, index, Any::class.java).isNotEmpty()
    }

    // The plain-text color is applied only when a typeface is given. With a null typeface,
    // unstyled characters keep their default color.
    if (typeface != null) {
        spansFlags.forEachIndexed { index, hasSpan ->
            if (!hasSpan) {
                // One span per uncovered character, covering index to index plus one. For example,
                // in "a<b>bc</b>" only the "a" at position 0 gets this span, since the bold span
                // starts at 1.
                spannableString.setSpan(
                    object : ForegroundColorSpan(color) {
                        override fun updateDrawState(ds: TextPaint) {
                            super.updateDrawState(ds)
                            // Setting the typeface in the draw state lets one span carry both the
                            // color and the font.
                            ds.typeface = typeface
                        }
                    },
                    index,
                    index + 1,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE,
                )
            }
        }
    }

    // The link spans are fetched once before the loop, so the replacement spans added inside it
    // are not visited again. The original spans stay, and the new ones are laid over the same
    // ranges.
    spannableString.getSpans(0, spannableString.length, URLSpan::class.java).forEach { span ->
        val start = spannableString.getSpanStart(span)
        val end = spannableString.getSpanEnd(span)
        spannableString.setSpan(
            object : URLSpan(span.url) {
                override fun updateDrawState(ds: TextPaint) {
                    super.updateDrawState(ds)
                    ds.color = linkColor
                    ds.isUnderlineText = false
                    // linkTypeface defaults to typeface. When both are null, the link keeps the
                    // paint's current typeface.
                    linkTypeface?.let { ds.typeface = it }
                }
            },
            start,
            end,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE,
        )
    }
    return spannableString
}
