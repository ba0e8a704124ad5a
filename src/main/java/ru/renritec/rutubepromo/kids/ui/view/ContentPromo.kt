/*
 * Renders a vertical promo card: a square image on top, then a centered title and description,
 * then a centered submit button that hands taps to the caller's callback. Spacing, typography and
 * the surface color all come from MaterialTheme, so the card looks different depending on the
 * theme that wraps it. The two previews show this by wrapping the card through PreviewKidsScreen
 * in KidsTheme, once with the sw360 sets on a tablet and once with the small sets at 320 by 568
 * dp. The button's minimum size is picked separately from isSmallScreen.
 */
package ru.renritec.rutubepromo.kids.ui.view

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.Typography
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Devices
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import ru.renritec.uikit.kids.theme.KidsTheme
import ru.renritec.uikit.kids.theme.smallSpacing
import ru.renritec.uikit.kids.theme.smallTypography
import ru.renritec.uikit.kids.theme.sw360Spacing
import ru.renritec.uikit.kids.theme.sw360Typography
import ru.renritec.uikit.kids.view.KidsSubmitButton
import ru.renritec.uikit.theme.RenritecColor
import ru.renritec.uikit.theme.Spacing
import ru.renritec.uikit.theme.spacing
import ru.renritec.uikit.utils.isSmallScreen
import ru.renritec.uikit.view.spacer.VerticalSpacer

/**
 * Создает представление с картинкой, заголовком и описанием
 *
 * @param imageUrl    url изображения
 * @param title       текст заголовка
 * @param description текст описания
 * @param btnText     текст кнопки
 * @param onClickListener коллбек при нажатии на кнопку
 */
@Composable
fun ContentPromo(
    imageUrl: String,
    title: String,
    description: String,
    btnText: String,
    onClickListener: () -> Unit
) {
    // Spacing is read once from the theme, so every spacer and padding below uses the same set
    // that the caller's KidsTheme or MaterialTheme provides.
    val spacing = MaterialTheme.spacing
    Column(
        Modifier
            .fillMaxWidth()
            .wrapContentHeight(Alignment.CenterVertically)
            .background(MaterialTheme.colors.surface),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // aspectRatio(1.0f) after fillMaxWidth makes the image box as tall as it is wide.
        // ContentScale.Fit then scales the picture to fit inside that square without cropping, so
        // a non-square image leaves empty bands. contentDescription is null, so accessibility
        // services treat the image as decorative.
        AsyncImage(
            model = imageUrl,
            contentDescription = null,
            modifier = Modifier
                .fillMaxWidth()
                .aspectRatio(1.0f)
                .wrapContentHeight(),
            contentScale = ContentScale.Fit
        )

        VerticalSpacer(height = spacing.extraSmall)

        // The title is capped at 4 lines and the description below at 8. Longer text ends in an
        // ellipsis instead of making the card taller.
        Text(
            modifier = Modifier
                .padding(horizontal = spacing.mediumLarge)
                .fillMaxWidth()
                .wrapContentHeight(),
            text = title,
            color = RenritecColor.GrayBlue100,
            style = MaterialTheme.typography.h3,
            textAlign = TextAlign.Center,
            overflow = TextOverflow.Ellipsis,
            maxLines = 4
        )

        VerticalSpacer(height = spacing.extraSmall)

        Text(
            modifier = Modifier
                .padding(horizontal = spacing.mediumLarge)
                .fillMaxWidth()
                .wrapContentHeight(),
            text = description,
            color = RenritecColor.GrayBlue100,
            style = MaterialTheme.typography.caption,
            textAlign = TextAlign.Center,
            overflow = TextOverflow.Ellipsis,
            maxLines = 8
        )

        // The medium gap is larger than the extraSmall gaps between the image and the texts, which
        // sets the button apart from the text block.
        VerticalSpacer(height = spacing.medium)

        // isSmallScreen() is evaluated during composition and sets the button's minimum size: 140
        // by 48 dp on a small screen, otherwise 156 by 60 dp.
        val isSmallScreen = isSmallScreen()
        val height = if (isSmallScreen) 48.dp else 60.dp
        val width = if (isSmallScreen) 140.dp else 156.dp

        // align(CenterHorizontally) centers the button even though the Column aligns its children
        // to Start. widthIn sets only a lower bound, so a long btnText can make the button wider
        // than the chosen minimum.
        KidsSubmitButton(
            modifier = Modifier
                .align(Alignment.CenterHorizontally)
                .padding(horizontal = spacing.mediumLarge)
                .widthIn(min = width)
                .wrapContentHeight(),
            minHeight = height,
            text = btnText,
            textStyle = MaterialTheme.typography.button,
            shape = RoundedCornerShape(15.dp),
            onClick = onClickListener
        )
    }
}


/**
 * Tablet preview, using the sw360 spacing and typography sets.
 */
@Preview(showSystemUi = true, device = Devices.TABLET)
@Composable
private fun Preview() {
    PreviewKidsScreen(
        spacing = sw360Spacing,
        typography = sw360Typography
    ) {
        ContentPromo(
            imageUrl = "",
            title = "Потрясающие мультфильмы уже ждут вас!",
            description = "Установи РУТУБ Kids, чтобы открыть доступ к тысячам любимых мультфильмов всей семьей.",
            btnText = "Установить приложение",
            onClickListener = {}
        )
    }
}


/**
 * A narrow 320 by 568 dp preview with the small sets, for checking truncation and the small-screen
 * button size.
 */
@Preview(showSystemUi = true, widthDp = 320, heightDp = 568)
@Composable
private fun Preview320() {
    PreviewKidsScreen(
        spacing = smallSpacing,
        typography = smallTypography
    ) {
        ContentPromo(
            imageUrl = "",
            title = "Потрясающие мультфильмы уже ждут вас!",
            description = "Установи РУТУБ Kids, чтобы открыть доступ к тысячам любимых мультфильмов всей семьи.",
            btnText = "Установить приложение",
            onClickListener = {}
        )
    }
}


/**
 * Wraps preview content in KidsTheme with the given spacing and typography.
 */
@Composable
private fun PreviewKidsScreen(
    spacing: Spacing? = null,
    typography: Typography? = null,
    content: @Composable () -> Unit,
) {
    // Null spacing or typography values are passed to KidsTheme unchanged, and KidsTheme decides
    // how to handle them.
    KidsTheme(spacing = spacing, typography = typography, content = content)
}
