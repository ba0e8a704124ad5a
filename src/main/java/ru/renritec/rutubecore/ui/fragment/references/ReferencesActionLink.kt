/*
 * Lists the reference entries a screen can show. Each entry pairs an address with a string
 * resource id used as its label.
 */
package ru.renritec.rutubecore.ui.fragment.references

import androidx.annotation.StringRes
import ru.renritec.rutubecore.R

enum class ReferencesActionLink(val url: String, @StringRes val resId: Int) {
    FAQ("https://videoservice.example/info/faq/", R.string.references_faq),
    CHANNEL("https://videoservice.example/info/channel/", R.string.references_channel),
    EULA("https://videoservice.example/info/eula/", R.string.references_eula),
    MARKETPLACE("https://videoservice.example/info/marketplace/", R.string.references_marketplace),
    ADVERGUIDE("https://videoservice.example/info/adverguide/", R.string.references_adverguide),
    PERSONAL_SMS("https://videoservice.example/info/personal_sms/", R.string.references_personal_sms),
    PROMO("https://videoservice.example/info/promo/", R.string.references_promo),
    CONTENT("https://videoservice.example/info/content/", R.string.references_content),
    COOKIES("https://videoservice.example/info/cookies/", R.string.references_cookies),
    DEVICE_ID("", R.string.references_device_id),
}
