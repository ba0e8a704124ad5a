/*
 * Renders a model's text as one tappable URL link: the whole string becomes a single link
 * annotation, drawn by a Material 3 Text with the model's base style.
 */
package ru.renritec.mainbottomsheet.ui.content.base

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.LinkAnnotation
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextLinkStyles
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.withLink

@Composable
fun TextLink(
    textLinkModel: TextLinkModel,
    modifier: Modifier = Modifier,
) {
    // The model's colour applies only through the link's span style, which is layered over the
    // base style.
    val styles = TextLinkStyles(
        style = SpanStyle(color = textLinkModel.color),
    )
    val url = LinkAnnotation.Url(
        url = textLinkModel.url,
        styles = styles,
    )
    val annotatedText = buildAnnotatedString {
        withLink(url) {
            append(textLinkModel.text)
        }
    }
    Text(
        text = annotatedText,
        modifier = modifier,
        style = textLinkModel.style,
    )
}
