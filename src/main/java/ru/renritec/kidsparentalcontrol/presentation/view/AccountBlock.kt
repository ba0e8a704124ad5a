/*
 * Draws a raised, rounded card with a heading and a row that shows the account email beside a
 * tappable quit icon. AccountBlock builds the card and heading, then passes the email, the row
 * padding and the click callback to accountEmailAndQuit, which lays out the row. The callback is
 * wired only to the icon.
 */
package ru.renritec.kidsparentalcontrol.presentation.view

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import ru.renritec.kidsparentalcontrol.R
import ru.renritec.uikit.view.spacer.HorizontalSpacer

@Composable
fun AccountBlock(
    email: String,
    modifier: Modifier = Modifier,
    onClick: () -> Unit,
) {
    // The caller's modifier applies only to the card, and fillMaxWidth is appended after it.
    Surface(
        modifier = modifier.fillMaxWidth(),
        shape = RoundedCornerShape(24.dp),
        color = MaterialTheme.colors.surface,
        elevation = 2.dp
    ) {
        Column {
            Text(
                modifier = Modifier.padding(start = 24.dp, end = 24.dp, top = 24.dp, bottom = 12.dp),
                text = "Аккаунт",
                fontSize = 18.sp,
                lineHeight = 22.sp,
                fontWeight = FontWeight.SemiBold
            )
            // Top padding is 0 because the heading already leaves 12dp below itself; the matching
            // 24dp side insets line the email up under the title.
            accountEmailAndQuit(
                email = email,
                modifier = Modifier.padding(start = 24.dp, end = 24.dp, top = 0.dp, bottom = 24.dp),
                onClick
            )
        }
    }
}

@Composable
private fun accountEmailAndQuit(
    email: String,
    modifier: Modifier = Modifier,
    onClick: () -> Unit
) {
    Row(
        modifier = modifier
    ) {
        // weight(1f) gives the email all the width left after the spacer and the 32dp icon. One
        // line with an ellipsis keeps a long address from pushing the icon out of the row.
        Text(
            modifier = Modifier
                .weight(1f)
                .align(Alignment.CenterVertically),
            text = email,
            fontSize = 16.sp,
            lineHeight = 20.sp,
            fontWeight = FontWeight.Normal,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1
        )
        HorizontalSpacer(12.dp)
        // Only the icon is clickable, so taps on the email text do nothing.
        Icon(
            modifier = Modifier
                .size(32.dp)
                .align(Alignment.CenterVertically)
                .clickable(onClick = onClick),
            painter = painterResource(R.drawable.ic_account_quit),
            contentDescription = null,
            tint = MaterialTheme.colors.primary
        )
    }
}
