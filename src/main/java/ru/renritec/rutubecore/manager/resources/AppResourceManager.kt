/*
 * Loads country flags and phone codes at construction from three typed-array resources that are
 * read in parallel by index. It builds lookups from country code to flag, from country code to
 * phone code, and from phone code to country code, plus a fallback flag and an unknown-code
 * string. Any exception during loading is logged and swallowed, so construction still succeeds.
 * The class also holds tab icon and tab name maps, created empty, and a lock object for them.
 */
package ru.renritec.rutubecore.manager.resources

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.Log
import androidx.core.content.res.ResourcesCompat
import ru.renritec.rutubecore.R

// Менеджер ресурсов
class AppResourceManager(
    private val appContext: Context
){

    enum class TabIconResourceType {
        // Типы наборов иконок для таб бара
        TAB_ICONS_SELECTED_BLUE, TAB_ICONS_SELECTED_WHITE, TAB_ICONS_DEFAULT, TAB_ICONS_MARKET
    }

    private val countryIcons: MutableMap<String, Drawable> = hashMapOf()
    private val codeByCountry: MutableMap<String, String> = hashMapOf()
    /**
     * Reverse of codeByCountry. If several countries share a phone code, the last one in the array
     * wins.
     */
    private val countryByPhoneCodes: MutableMap<String, String> = hashMapOf()

    private var defDrawable: Drawable? = null
    private var defCountryCode: String? = null

    // Для обновления и синхронизации доступа к настройкам вкладок в разных потоках
    private var tabIconsSelectedBlue: HashMap<String, Int>
    private var tabIconsSelectedWhite: HashMap<String, Int>
    private var tabIconsUnselectedDefault: HashMap<String, Int>
    private var tabIconsUnselectedMarket: HashMap<String, Int>
    private var tabNames: HashMap<String, String>

    private val tabsInitLock = Any()

    private var isInitialized = false

    init {
        try {
            initResources()
        } catch (e: Exception) {
            Log.d("AppResourceManager", e.toString())
            isInitialized = false
        }
        // These are assigned after the try block, so they are set even when initResources throws.
        tabIconsSelectedBlue = hashMapOf()
        tabIconsSelectedWhite = hashMapOf()
        tabIconsUnselectedDefault = hashMapOf()
        tabIconsUnselectedMarket = hashMapOf()
        tabNames = hashMapOf()
    }

    private fun initResources() {
        val res = appContext.resources
        val countryFlags = res.obtainTypedArray(R.array.country_flag_icons)
        val countryCodes = res.obtainTypedArray(R.array.country_iso_codes_names)
        val countryPhoneCodes = res.obtainTypedArray(R.array.country_iso_codes_phones)

        // The loop length comes from the flags array. Index i pairs a flag, a country code and a
        // phone code, so the three arrays must share order. For example, code X with phone Y
        // stores codeByCountry[X]=Y and countryByPhoneCodes[Y]=X.
        for (i in 0 until countryFlags.length()) {
            val icon = countryFlags.getDrawable(i)
            val phoneCode = countryPhoneCodes.getString(i)
            val countryCode = countryCodes.getString(i)
            // An entry without a country code is skipped entirely, and a missing flag or phone
            // code only skips that map.
            if (countryCode != null) {
                if (icon != null) {
                    countryIcons[countryCode] = icon
                }
                if (phoneCode != null) {
                    codeByCountry[countryCode] = phoneCode
                    countryByPhoneCodes[phoneCode] = countryCode
                }
            }
        }

        // Recycled only after every read, since a TypedArray must not be used after recycle.
        countryFlags.recycle()
        countryCodes.recycle()
        countryPhoneCodes.recycle()

        defDrawable = ResourcesCompat.getDrawable(res, R.drawable.ic_flag_unknown, null)
        defCountryCode = res.getString(R.string.info_phone_code_unknown)

        // Success requires at least one flag and one phone code to load. The reverse map fills
        // together with codeByCountry.
        if (countryIcons.isNotEmpty() && codeByCountry.isNotEmpty()) {
            isInitialized = true
        }
    }
}
