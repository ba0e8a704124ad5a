/*
 * Renders a playback error stub: a cropped background image loaded from the view state's image
 * URL, with a centered column of optional title, subtitle, link text and retry button drawn over
 * it. Optional overlay content is drawn last, on top of everything else. Each block appears only
 * when its view-state text is non-blank or its flag is set, and each spacer belongs to its block,
 * so the gap disappears with it. Title and subtitle go through AutoSizeText, which shrinks the
 * font until the text fits. Clicks are passed to the caller through onUrlClick and onRetryClick.
 */
package ru.renritec.player.plugin.renritec.stub.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.rememberTextMeasurer
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.em
import androidx.compose.ui.unit.sp

import coil.compose.SubcomposeAsyncImage

import java.util.Locale

import ru.renritec.appium.appiumTag as testTag
import ru.renritec.player.plugin.renritec.stub.presentation.StubViewModel
import ru.renritec.uikit.theme.RenritecColors
import ru.renritec.uikit.theme.extendedColors

/**
 * Any modifier passed in is applied to the outer Box before the background and test tag; the
 * default callbacks do nothing, so the caller must supply actions.
 */
@Suppress("LongMethod")
@Composable
fun RenritecPlaybackErrorStub(
    modifier: Modifier = Modifier,
    backgroundColor: Color = RenritecColors.background(),
    viewState: StubViewModel.ViewState.StubMessage,
    onUrlClick: (String) -> Unit = {},
    onRetryClick: () -> Unit = {},
    overlayContent: (@Composable BoxScope.() -> Unit)? = null
) {
    // Children draw in order: image, then the text column, then the overlay, so each later child
    // covers the earlier ones.
    Box(modifier.background(backgroundColor).testTag("renritec_stub_surface")) {
        // Crop fills the whole box and cuts off whatever exceeds its aspect ratio; the null
        // description marks the image as decorative.
        SubcomposeAsyncImage(
            model = viewState.imageUrl,
            contentDescription = null,
            modifier = Modifier.fillMaxSize(),
            contentScale = ContentScale.Crop
        )
        // Padding comes after widthIn, so content gets at most 327 minus 16, which is 311dp, and
        // longer text wraps at that width.
        Column(
            modifier = Modifier
                .widthIn(max = 327.dp)
                .align(Alignment.Center)
                .padding(8.dp),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Null, empty and whitespace-only titles skip both the text and its 8dp spacer.
            if (viewState.title.isNullOrBlank().not()) {
                // A single line means AutoSizeText shrinks the 16sp font until the whole title
                // fits on one line of the column width.
                AutoSizeText(
                    Modifier.testTag("renritec_stub_title"),
                    text = viewState.title,
                    style = TextStyle(
                        color = Color.White,
                        fontSize = 16.sp,
                        fontWeight = FontWeight.Bold,
                        letterSpacing = 0.015.em,
                        lineHeight = 20.sp,
                    ),
                    maxLines = 1,
                )
                Spacer(Modifier.height(8.dp))
            }

            // The subtitle may take three centered lines before any shrinking starts.
            if (viewState.subtitle.isNullOrBlank().not()) {
                AutoSizeText(
                    Modifier.testTag("renritec_stub_subtitle"),
                    text = viewState.subtitle,
                    style = TextStyle(
                        color = Color.White,
                        fontSize = 16.sp,
                        fontWeight = FontWeight.Normal,
                        letterSpacing = (-0.03).em,
                        textAlign = TextAlign.Center,
                        lineHeight = 20.sp,
                    ),
                    maxLines = 3,
                )
            }

            // The link needs both its label and its target; if either is missing, the link and its
            // spacer are hidden.
            if (viewState.urlText.isNullOrBlank().not() && viewState.url.isNullOrBlank().not()) {
                Spacer(Modifier.height(8.dp))
                // When isUrlClickable is false, the text still shows, but taps are ignored and no
                // underline is drawn; this text is never resized and is cut with an ellipsis after
                // three lines.
                Text(
                    text = viewState.urlText,
                    modifier = Modifier.clickable(viewState.isUrlClickable) { onUrlClick(viewState.url) }
                        .testTag("renritec_stub_url"),
                    color = Color.White,
                    fontSize = 14.sp,
                    textDecoration = if (viewState.isUrlClickable) TextDecoration.Underline else null,
                    textAlign = TextAlign.Center,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 3,
                )
            }
            if (viewState.showButton) {
                Spacer(Modifier.height(16.dp))
                Button(
                    modifier = Modifier.testTag("renritec_stub_button"),
                    onClick = onRetryClick,
                    colors = ButtonDefaults.buttonColors(
                        contentColor = RenritecColors.primary(),
                        backgroundColor = RenritecColors.primary(),
                        disabledContentColor = extendedColors().disabledContent,
                        disabledBackgroundColor = extendedColors().disabledBackground,
                    )
                ) {
                    // Locale.ROOT keeps the casing the same on every device locale; a blank
                    // buttonText leaves an empty button, because SimpleStubText draws nothing.
                    SimpleStubText(
                        modifier = Modifier.testTag("renritec_stub_button_text"),
                        text = viewState.buttonText.uppercase(Locale.ROOT),
                    )
                }
            }
        }
        // The overlay receives this Box's scope, so it can use align and sits above all other
        // content.
        overlayContent?.invoke(this)
    }
}

/**
 * Shrinks the font from the style's size in 0.1sp steps until the text fits the given constraints,
 * stopping at 4sp. Example: text that first fits at 14.5sp takes 15 shrink steps and 16
 * measurements.
 */
@Composable
fun AutoSizeText(
    modifier: Modifier = Modifier,
    text: String,
    style: TextStyle,
    maxLines: Int
) {
    // The measurer is remembered across recompositions, but the loop below measures again on every
    // recomposition.
    val textMeasurer = rememberTextMeasurer()
    // BoxWithConstraints supplies the real available size, so measuring uses the same bounds as
    // the final Text.
    BoxWithConstraints(modifier = modifier) {
        val minSize = 4.sp
        var calculatedStyle = style
        while (
            textMeasurer.measure(
                text = text,
                style = calculatedStyle,
                maxLines = maxLines,
                constraints = constraints
            ).hasVisualOverflow
        ) {
            // Если ушли за нижнюю границу останавливаем масштабирование
            if (calculatedStyle.fontSize <= minSize) break
            // Only fontSize changes: lineHeight stays at its fixed sp value, and em letter spacing
            // scales with the font.
            calculatedStyle = calculatedStyle.copy(fontSize = (calculatedStyle.fontSize.value - 0.1f).sp)
        }
        // The ellipsis covers text that still overflows after the loop stops at 4sp.
        Text(
            text = text,
            modifier = Modifier.testTag("auto_size_text"),
            overflow = TextOverflow.Ellipsis,
            maxLines = maxLines,
            style = calculatedStyle,
        )
    }
}

/**
 * Uses fixed white 16sp centered styling; only line count and decoration can be changed.
 */
@Composable
private fun SimpleStubText(
    modifier: Modifier = Modifier,
    text: String?,
    maxLines: Int = 1,
    textDecoration: TextDecoration? = null,
) {
    // Returns before emitting anything, so blank text leaves the caller's slot empty.
    if (text.isNullOrBlank()) return

    Text(
        text = text,
        modifier = modifier,
        color = Color.White,
        fontSize = 16.sp,
        fontWeight = FontWeight.Normal,
        letterSpacing = (-0.03).em,
        textDecoration = textDecoration,
        textAlign = TextAlign.Center,
        lineHeight = 20.sp,
        overflow = TextOverflow.Ellipsis,
        maxLines = maxLines,
    )
}
