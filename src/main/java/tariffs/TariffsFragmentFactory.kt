/*
 * Builds a TariffsFragment with its seven inputs stored in its arguments bundle under fixed string
 * keys. The fragment must read these same keys, so renaming one on only one side breaks the
 * hand-off.
 */
package tariffs

import androidx.core.os.bundleOf
import ru.renritec.tv.feature.paidsubscriptions.tarifs.presentation.TariffsFragment

/** The tariff screen of a product, with the argument keys MiscHelpers.newTariffsFragment writes. */
fun createTariffsFragment(
    title: String,
    subtitle: String,
    productCode: String,
    tariffCode: String,
    isFromPlayer: Boolean,
    isRecover: Boolean,
    videoId: String,
): TariffsFragment = TariffsFragment().apply {
    // The arguments are set before the fragment is attached, so the fragment manager keeps them
    // when it re-creates the fragment.
    arguments = bundleOf(
        "arg_title" to title,
        "arg_subtitle" to subtitle,
        "arg_product_code" to productCode,
        "arg_tariff_code" to tariffCode,
        "arg_is_from_player" to isFromPlayer,
        "arg_is_recover" to isRecover,
        "arg_video_id" to videoId,
    )
}
