/*
 * A clickable text span for one of two links. Kind 0 opens the agreement URI and any other kind
 * opens the personal-data URI, both through LinksLauncher in CUSTOM_TAB mode. A click sets that
 * link's flag in the shared LinkSpec. updateDrawState reads the same flag to choose between the
 * pressed and normal link colors, so a link that was opened keeps the pressed color.
 */
package unnamed

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import ru.ralveto.sdk.businesslayer.FooterLinksOpenMode
import ru.ralveto.sdk.businesslayer.LinksLauncher

class LinkClickableSpan(
    val theme: AgreementBinder,
    val linkState: LinkSpec,
    val kind: Byte,
) : ClickableSpan() {
    override fun onClick(view: View) {
        when (kind.toInt()) {
            0 -> {
                LinksLauncher(
                    theme.context,
                    FooterLinksOpenMode.CUSTOM_TAB
                ).launch(linkState.agreementUri)
                linkState.firstClicked = true
            }

            else -> {
                LinksLauncher(
                    theme.context,
                    FooterLinksOpenMode.CUSTOM_TAB
                ).launch(linkState.personalDataUri)
                linkState.secondClicked = true
            }
        }
    }

    override fun updateDrawState(textPaint: TextPaint) {
        // Uses the same kind split as onClick; both branches turn the underline off.
        when (kind.toInt()) {
            0 -> {
                textPaint.isUnderlineText = false
                val color = if (linkState.firstClicked) theme.linkColorPressed else theme.linkColor
                textPaint.color = color
            }

            else -> {
                textPaint.isUnderlineText = false
                val color = if (linkState.secondClicked) theme.linkColorPressed else theme.linkColor
                textPaint.color = color
            }
        }
    }
}
