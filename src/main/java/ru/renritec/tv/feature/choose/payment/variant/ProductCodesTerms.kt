/*
 * Maps a product code to the string resource holding its legal text. fromProductCode compares
 * codes without regard to case and returns null when no entry matches.
 */
package ru.renritec.tv.feature.choose.payment.variant

import ru.renritec.tv.feature.choosepaymentvariant.R

enum class ProductCodesTerms(
    val productCode: String,
    val stringRes: Int
) {
    RENRITEC("RENRITEC", R.string.legal_info_renritec),
    PREMIER("PREMIER_RENRITEC_RALRATIX", R.string.legal_info_renritec_premier),
    RENRITEC_START("RENRITEC_START", R.string.legal_info_renritec_start),
    PREMIER_RENRITEC_START("PREMIER_RENRITEC_START", R.string.legal_info_premier_renritec_start);

    companion object {
        /**
         * For example, "premier_renritec_start" matches PREMIER_RENRITEC_START and returns that
         * entry's resource.
         */
        fun fromProductCode(productCode: String): Int? = entries.find {
            it.productCode.equals(productCode, ignoreCase = true)
        }?.stringRes
    }
}
