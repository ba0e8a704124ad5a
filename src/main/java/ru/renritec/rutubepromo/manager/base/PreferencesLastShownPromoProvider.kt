package ru.renritec.rutubepromo.manager.base

import android.content.Context
import android.content.SharedPreferences
import ru.renritec.rutubepromo.api.LastShownPromoProvider

/**
 * основная реализация [LastShownPromoProvider] которая пишет в переданный контекст в разделяемые
 *  настройки PROMO_SCREEN_PREFS в разделе SAVED_PROMO_SCREEN
 * @param context контекст, который используем для хранения информации о последнем показанном промо экране
 */
class PreferencesLastShownPromoProvider(
    private val context: Context
) : LastShownPromoProvider {
    private val promoScreenPrefs = "PROMO_SCREEN_PREFS"
    private val savedPromoScreen = "SAVED_PROMO_SCREEN"
    /**
     * Fetched again on every access rather than kept in a field; the platform hands back the same
     * instance for a given name.
     */
    private val promoPrefs: SharedPreferences
        get() = context.getSharedPreferences(promoScreenPrefs, Context.MODE_PRIVATE)

    /**
     * apply() writes to disk in the background, so the value may be lost if the process dies right
     * after. Passing null removes the entry.
     */
    override fun saveLastShownPromo(promoConfig: String?) {
        promoPrefs.edit().putString(savedPromoScreen, promoConfig).apply()
    }

    /**
     * Returns null until something has been saved.
     */
    override val lastShownPromo: String?
        get() = promoPrefs.getString(savedPromoScreen, null)
}
