/*
 * Renders a one-row ad label for TV. AdInfoView collects the view model's adInfo state and passes
 * the current value to AdInfoViewInternal, which draws nothing while that value is null. The row
 * shows the title, then the ad's position in its group as index/size, then, when advertiser data
 * exists, a nested block with the ERID and advertiser name. Each text carries an appium tag so UI
 * tests can find it.
 */
package ru.renritec.adsdk.ui.tv.internal.view.adinfoview.composable

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import ru.renritec.adsdk.ui.common.appium.appiumTag
import ru.renritec.adsdk.ui.tv.internal.uikit.DefaultSingleLineText
import ru.renritec.adsdk.ui.tv.internal.uikit.DefaultText
import ru.renritec.adsdk.ui.tv.internal.view.adinfoview.viewmodel.AdInfoViewModel

@Composable
internal fun AdInfoView(
    modifier: Modifier = Modifier,
    viewModel: AdInfoViewModel
) {
    // collectAsState recomposes this function on every new emission, so the label follows the
    // current ad.
    val adInfo by viewModel.adInfo.collectAsState()

    AdInfoViewInternal(
        modifier = modifier,
        info = adInfo
    )
}

@Composable
internal fun AdInfoViewInternal(
    modifier: Modifier = Modifier,
    info: AdInfoViewModel.AdInfo?
) {
    // Returning early while info is null emits no layout at all, not even an empty Row.
    if (info == null) return

    Row(
        modifier = modifier,
        verticalAlignment = Alignment.CenterVertically
    ) {
        DefaultText(
            appiumTextTag = "ad_title_button_text",
            text = info.title + " "
        )
        DefaultText(
            appiumTextTag = "ad_adbreak_position_text",
            text = "${info.adIndexInGroup}/${info.adGroupSize}"
        )
        if (info.advertiserEridInfo != null || info.advertiserGeneralInfo != null) {
            Spacer(modifier = Modifier.width(12.dp))
            Row(
                modifier = Modifier
                    .appiumTag("ad_title_expanded_label"),
                verticalAlignment = Alignment.CenterVertically
            ) {
                if (info.advertiserGeneralInfo != null) {
                    if (info.advertiserEridInfo != null) {
                        DefaultText(
                            appiumTextTag = "ad_title_expanded_label_erid_text",
                            text = "ERID: " + info.advertiserEridInfo
                        )
                        Spacer(modifier = Modifier.width(12.dp))
                    }

                    // Weight 1f gives the advertiser text the width left over in the nested row
                    // after the ERID text and spacers.
                    DefaultSingleLineText(
                        modifier = Modifier.weight(1f),
                        appiumTextTag = "ad_title_expanded_label_advertiser_text",
                        text = info.advertiserGeneralInfo
                    )

                    Spacer(modifier = Modifier.width(24.dp))
                }
            }
        }
    }
}
