// The TV sign-up screen's agreement checkboxes and legal links, written from SignUpScreen's calls.
package ru.renritec.dranevik.screen.signup.tv.view

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.material.Checkbox
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import ru.renritec.dranevik.common.R
import ru.renritec.dranevik.common.legallinks.LegalLink
import ru.renritec.uikit.theme.RenritecColor
import ru.renritec.uikit.tv.views.TvLinkText

/** One focusable row: the checkbox and its text; a click (OK on the remote) calls [onCheckedChanged]. */
@Composable
private fun TvCheckboxRow(
    checked: Boolean,
    enabled: Boolean,
    onCheckedChanged: () -> Unit,
    content: @Composable () -> Unit,
) {
    // The whole row is the click target, so on TV the focus and the OK press land on the row
    // rather than on the small checkbox. A disabled row takes no clicks.
    Row(
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(10.dp),
        modifier = Modifier.clickable(enabled = enabled, onClick = onCheckedChanged),
    ) {
        // With onCheckedChange null, the checkbox only draws the state and handles no input
        // itself. The row's clickable handles it, and the tick changes only when the caller passes
        // a new checked value.
        Checkbox(checked = checked, onCheckedChange = null, enabled = enabled)
        // The caller's content sits to the right of the checkbox, 10 dp apart and centred
        // vertically with it.
        content()
    }
}

/** The personal data agreement; its link opens the personal data terms. */
@Composable
fun TvCheckboxWithPersonalDataTerm(
    checked: Boolean,
    enabled: Boolean,
    onCheckedChanged: () -> Unit,
    onTermClick: (link: String, linkTitle: String) -> Unit,
) {
    // The title is read once, so the link's text and the title handed to onTermClick are the same
    // string.
    val title = stringResource(R.string.dranevik_common_terms_processing_of_personal_data_title)
    TvCheckboxRow(checked = checked, enabled = enabled, onCheckedChanged = onCheckedChanged) {
        // The agreement text sits above its link, both beside one checkbox.
        Column {
            Text(text = stringResource(R.string.dranevik_common_terms_processing_of_personal_data), color = RenritecColor.grey20)
            // The row's enabled flag is passed to the link as well, so a disabled row disables the
            // checkbox and its terms link together.
            TvLinkText(text = title, enabled = enabled) { onTermClick(LegalLink.PersonalData.urlLink, title) }
        }
    }
}

/** The promo agreement. */
@Composable
fun TvCheckBoxWithPromoAgreement(
    checked: Boolean,
    enabled: Boolean,
    onCheckedChanged: () -> Unit,
) {
    TvCheckboxRow(checked = checked, enabled = enabled, onCheckedChanged = onCheckedChanged) {
        // Unlike the personal data row, this row has no link, only the checkbox and its text.
        Text(text = stringResource(R.string.dranevik_common_terms_promotion_receive), color = RenritecColor.grey20)
    }
}

/** The agreement text with the terms of use and privacy policy links. */
@Composable
fun TvTextWithTermsAndPrivacyPolicy(
    enabled: Boolean,
    onTermClick: (link: String, linkTitle: String) -> Unit,
    onPrivacyPolicyClick: (link: String, linkTitle: String) -> Unit,
) {
    // The context is captured during composition because the click lambdas run outside it, where
    // stringResource cannot be called. They read the same titles through getString instead.
    val context = LocalContext.current
    Column(horizontalAlignment = Alignment.CenterHorizontally) {
        Text(
            text = stringResource(R.string.dranevik_common_terms_agreement_with_user_terms_and_privacy_policy),
            style = MaterialTheme.typography.caption,
            color = RenritecColor.grey20,
        )
        // The two links sit side by side under the caption, 20 dp apart, and each reports to its
        // own callback with its own legal link.
        Row(horizontalArrangement = Arrangement.spacedBy(20.dp)) {
            TvLinkText(text = stringResource(R.string.dranevik_common_terms_of_use_title), enabled = enabled) {
                onTermClick(LegalLink.Conditions.urlLink, context.getString(R.string.dranevik_common_terms_of_use_title))
            }
            TvLinkText(text = stringResource(R.string.dranevik_common_terms_privacy_policy_title), enabled = enabled) {
                // The privacy policy goes to onPrivacyPolicyClick, not onTermClick, so the caller
                // can treat it apart from the terms of use.
                onPrivacyPolicyClick(LegalLink.Confidential.urlLink, context.getString(R.string.dranevik_common_terms_privacy_policy_title))
            }
        }
    }
}
