/*
 * Draws one payment-method tile for the TV payment screen as a fixed-size focusable card that gets
 * a white border when focused. PaymentMethodItem uses isQrPayment to pick one of two layouts. The
 * QR layout is the QrPaymentInfo thumbnail plus a fixed label. The card layout is the CardInfo
 * thumbnail plus PaymentInfo, which writes the label from last4 and isMain. Both thumbnails pass
 * the card's backgroundColor string to android.graphics.Color.parseColor during composition, so it
 * must be in a form parseColor accepts, such as "#RRGGBB"; otherwise parseColor throws
 * IllegalArgumentException.
 */
package ru.renritec.tv.feature.payment.cards.presentation.view

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.tv.material3.Border
import androidx.tv.material3.CardDefaults

import coil3.compose.AsyncImage

import ru.renritec.multiplatform.shared.profile.paymentcards.data.models.PaymentCard
import ru.renritec.tv.feature.payment.cards.R
import ru.renritec.uikit.theme.RenritecColor
import ru.renritec.uikit.tv.theme.FontFamily
import ru.renritec.uikit.view.spacer.HorizontalSpacer
import ru.renritec.uikit.view.spacer.VerticalSpacer

@Composable
fun PaymentMethodItem(
    modifier: Modifier = Modifier,
    paymentCard: PaymentCard,
    onClick: () -> Unit = {}
) {

    // Remembered so the same interaction source, and the focus and press state it carries, lasts
    // across recompositions; the Card below reports its interactions into it.
    val interactionSource = remember { MutableInteractionSource() }
    val cardShape = RoundedCornerShape(8.dp)

    // Used only as the focused border; the other focus states keep the CardDefaults border.
    val border = Border(
        border = BorderStroke(width = 3.dp, color = Color.White),
        shape = cardShape
    )

    // The TV Material Card is named in full, and its scale of 1f for every state stops the tile
    // from growing on focus. The 260 by 78 dp size is chained after the caller's modifier.
    androidx.tv.material3.Card(
        onClick = onClick,
        modifier = modifier
            .size(width = 260.dp, height = 78.dp),
        colors = CardDefaults.colors(
            containerColor = RenritecColor.Grey,
        ),
        scale = CardDefaults.scale(1f, 1f, 1f),
        border = CardDefaults.border(focusedBorder = border),
        interactionSource = interactionSource,
    ) {
        // QR payments show no card number, bank or card-type logos, so they get their own layout.
        if (paymentCard.isQrPayment) {
            Row(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(12.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                // CenterVertically overrides the Row's Top alignment for the thumbnail only: 78 dp
                // of height minus 12 dp of padding top and bottom leaves 54 dp, which CardInfo
                // fills exactly.
                QrPaymentInfo(
                    modifier = Modifier.align(Alignment.CenterVertically),
                    backgroundColor = paymentCard.backgroundColor,
                )

                HorizontalSpacer(14.dp)

                Column(
                    modifier = Modifier.fillMaxHeight(),
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.Start
                ) {

                    // The QR label is a fixed string resource and does not depend on any field of
                    // paymentCard.
                    val paymentName = stringResource(R.string.qr_payment_method)

                    Text(
                        text = paymentName,
                        color = RenritecColor.White,
                        fontSize = 16.sp,
                        fontWeight = FontWeight.SemiBold,
                        fontFamily = FontFamily.interFontFamily,
                        lineHeight = 21.sp,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1
                    )
                }
            }
        } else {
            Row(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(12.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                // last4 is also drawn on the thumbnail, so a card shows its number twice: on the
                // thumbnail and in the label.
                CardInfo(
                    modifier = Modifier.align(Alignment.CenterVertically),
                    last4 = paymentCard.last4,
                    cardTypeLogo = paymentCard.cardTypeLogo,
                    bankLogo = paymentCard.bankLogo,
                    backgroundColor = paymentCard.backgroundColor,
                )

                HorizontalSpacer(14.dp)

                // weight(1f) gives the label the width left over: 260 − 24 padding − 82 thumbnail
                // − 14 spacer = 140 dp, and longer text is ellipsized.
                PaymentInfo(
                    modifier = Modifier.weight(1f),
                    last4 = paymentCard.last4,
                    isMain = paymentCard.isMain
                )
            }
        }
    }
}

@Composable
fun CardInfo(
    modifier: Modifier = Modifier,
    last4: String,
    cardTypeLogo: String,
    bankLogo: String,
    backgroundColor: String,
) {

    // Fixed 82 by 54 dp thumbnail. Its three children are placed in different corners: the number
    // at bottom-left, the bank logo at top-left and the card-type logo at bottom-right.
    Box(
        modifier = modifier
            .height(54.dp)
            .width(82.dp)
            .background(
                color = Color(android.graphics.Color.parseColor(backgroundColor)),
                shape = RoundedCornerShape(6.dp)
            ),
        contentAlignment = Alignment.TopStart
    ) {

        Text(
            text = last4,
            modifier = Modifier
                .padding(4.dp)
                .align(Alignment.BottomStart),
            color = RenritecColor.White,
            fontSize = 11.sp,
            fontWeight = FontWeight(700),
            fontFamily = FontFamily.interFontFamily,
            lineHeight = 16.sp,
            maxLines = 1
        )

        // Padding comes before height here, so the logo gets the full 19 dp of height inside a 4
        // dp margin.
        AsyncImage(
            model = bankLogo,
            contentDescription = null,
            modifier = Modifier
                .align(Alignment.TopStart)
                .padding(4.dp)
                .height(19.dp),
            contentScale = ContentScale.Inside
        )

        // Height comes before padding here, so the 24 dp includes the 4 dp padding and the logo is
        // drawn 16 dp tall. Later children of a Box draw on top, so this logo covers the number if
        // the two meet.
        AsyncImage(
            model = cardTypeLogo,
            contentDescription = null,
            modifier = Modifier
                .height(24.dp)
                .padding(4.dp)
                .align(Alignment.BottomEnd),
            contentScale = ContentScale.Inside
        )
    }
}

@Composable
fun QrPaymentInfo(modifier: Modifier = Modifier, backgroundColor: String) {
    // No fixed size: the box is the QR drawable's own size plus 14 dp of padding on each side and
    // 13 dp above and below.
    Box(
        modifier = modifier
            .background(
                color = Color(android.graphics.Color.parseColor(backgroundColor)),
                shape = RoundedCornerShape(6.dp)
            )
            .padding(horizontal = 14.dp, vertical = 13.dp),
        contentAlignment = Alignment.TopStart
    ) {

        Image(
            painter = painterResource(R.drawable.ic_qr_payemnt_logo),
            contentDescription = null
        )
    }
}

@Composable
fun PaymentInfo(
    modifier: Modifier = Modifier,
    last4: String,
    isMain: Boolean
) {

    Column(
        modifier = modifier.fillMaxHeight(),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.Start
    ) {

        // Without the last four digits the method is a fast payment system payment, not a card
        val paymentName = if (last4.isEmpty()) {
            stringResource(R.string.cbp_payment)
        } else {
            // last4 fills the format argument of card_payment, so "4242" becomes part of the label
            // text.
            stringResource(R.string.card_payment, last4)
        }

        Text(
            text = paymentName,
            modifier = Modifier,
            color = RenritecColor.White,
            fontSize = 16.sp,
            fontWeight = FontWeight.SemiBold,
            fontFamily = FontFamily.interFontFamily,
            lineHeight = 21.sp,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1
        )

        // The spacer and the caption are both inside the condition, so a method that is not the
        // main one takes up no extra height and its label stays centred.
        if (isMain) {
            VerticalSpacer(6.dp)
            CaptionText(text = stringResource(R.string.main_payment_method))
        }
    }
}

@Composable
fun CaptionText(
    modifier: Modifier = Modifier,
    textAlign: TextAlign = TextAlign.Start,
    text: String
) {
    // Limited to one line with no overflow setting, so text that is too long is clipped instead of
    // ellipsized.
    Text(
        text = text,
        modifier = modifier,
        color = RenritecColor.Paragraph,
        fontSize = 13.sp,
        fontFamily = FontFamily.interFontFamily,
        textAlign = textAlign,
        lineHeight = 18.sp,
        maxLines = 1
    )
}
