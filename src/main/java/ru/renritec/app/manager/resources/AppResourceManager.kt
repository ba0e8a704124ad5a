/*
 * Loads country flag drawables, phone codes, tab bar icon ids and tab names from typed array
 * resources into in-memory maps, and answers tab lookups from them. Flag data are read once at
 * construction, and any exception is logged and swallowed. Tab data are loaded only when
 * initTabIcons is called. Until then, getTabIconResId returns 0 and getTabName returns its key
 * unchanged. Loading tab data and reading tab icons share one lock, while getTabName and
 * isTabIconsLoaded read without it.
 */
package ru.renritec.app.manager.resources

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.Log
import androidx.core.content.res.ResourcesCompat
import ru.renritec.app.R

class AppResourceManager(appContext: Context) {

    private val context = appContext

    /**
     * Keyed by country name. countryNamesByPhone is the reverse map, so when two countries share a
     * phone code only the later one in the array is kept.
     */
    private val countryFlags = HashMap<String, Drawable>()
    private val countryPhoneCodes = HashMap<String, String>()
    private val countryNamesByPhone = HashMap<String, String>()

    /**
     * Each tab map is keyed by the upper-cased tab key, and each value is a resource id, or 0
     * where the typed array has no resource at that index.
     */
    private val selectedBlueTabIcons = HashMap<String, Int>()
    private val selectedWhiteTabIcons = HashMap<String, Int>()
    private val defaultTabIcons = HashMap<String, Int>()
    private val marketTabIcons = HashMap<String, Int>()
    private val tabNames = HashMap<String, String>()

    // guards the tab icon maps
    private val lock = Any()

    /**
     * Becomes true only after a load that leaves both the blue icon map and the name map
     * non-empty. It is reset to false when loading throws.
     */
    private var tabIconsLoaded: Boolean = false

    /**
     * A failure here is only logged, so the flag maps keep whatever entries were added before the
     * exception.
     */
    init {
        try {
            loadFlagIcons()
        } catch (e: Exception) {
            Log.d("AppResourceManager" , e.toString())
        }
    }

    /**
     * Walks three parallel arrays by index, using the icon array's length as the count. An entry
     * is stored only when its country name is non-null, and its icon and phone code are each
     * stored only when non-null.
     */
    private fun loadFlagIcons() {
        val res = context.resources
        val iconsArray = res.obtainTypedArray(R.array.country_flag_icons)
        val isoNamesArray = res.obtainTypedArray(R.array.country_iso_codes_names)
        val isoPhonesArray = res.obtainTypedArray(R.array.country_iso_codes_phones)
        for (i in 0..iconsArray.length() - 1) {
            val icon = iconsArray.getDrawable(i)
            val phoneCode = isoPhonesArray.getString(i)
            val countryName = isoNamesArray.getString(i)
            if (countryName != null) {
                if (icon != null) {
                    countryFlags[countryName] = icon
                }
                if (phoneCode != null) {
                    countryPhoneCodes[countryName] = phoneCode
                    countryNamesByPhone[phoneCode] = countryName
                }
            }
        }
        iconsArray.recycle()
        isoNamesArray.recycle()
        isoPhonesArray.recycle()
        ResourcesCompat.getDrawable(res, R.drawable.ic_flag_unknown, null)
        res.getString(R.string.info_phone_code_unknown)
        val flagsLoaded = !countryFlags.isEmpty()
        val codesLoaded = !countryPhoneCodes.isEmpty()
    }

    /**
     * Holds the lock for the whole load, so getTabIconResId never reads half-filled maps. Index i
     * in every array describes the same tab, and the loop count comes from the white selected
     * array.
     */
    private fun loadTabIcons() {
        synchronized(lock) {
            val res = context.resources
            val selectedBlueIconsArray = res.obtainTypedArray(R.array.tabbar_items_selected_black)
            val selectedWhiteIconsArray = res.obtainTypedArray(R.array.tabbar_items_selected_white)
            val defaultIconsArray = res.obtainTypedArray(R.array.tabbar_items_black)
            val marketIconsArray = res.obtainTypedArray(R.array.tabbar_items_white)

            val tabNamesKeysArray = res.obtainTypedArray(R.array.tabbar_items_names_keys)
            val tabNamesArray = res.obtainTypedArray(R.array.tabbar_items_names)

            for (i in 0..selectedWhiteIconsArray.length() - 1) {
                val selectedBlueIconResId = selectedBlueIconsArray.getResourceId(i, 0)
                val selectedWhiteIconResId = selectedWhiteIconsArray.getResourceId(i, 0)
                val defaultIconResId = defaultIconsArray.getResourceId(i, 0)
                val marketIconResId = marketIconsArray.getResourceId(i, 0)

                // A null key becomes the empty string, which getTabIconResId also uses as its
                // fallback entry.
                val tabNameKey = tabNamesKeysArray.getString(i) ?: ""

                val tabName = tabNamesArray.getString(i) ?: ""

                // Upper-casing makes keys case-insensitive: "home" is stored as "HOME".
                selectedBlueTabIcons[tabNameKey.uppercase()] = selectedBlueIconResId
                selectedWhiteTabIcons[tabNameKey.uppercase()] = selectedWhiteIconResId
                defaultTabIcons[tabNameKey.uppercase()] = defaultIconResId
                marketTabIcons[tabNameKey.uppercase()] = marketIconResId

                tabNames[tabNameKey.uppercase()] = tabName
            }

            selectedBlueIconsArray.recycle()
            selectedWhiteIconsArray.recycle()
            defaultIconsArray.recycle()
            marketIconsArray.recycle()

            tabNamesArray.recycle()
            tabNamesKeysArray.recycle()

            // If either map is empty, the flag keeps its previous value.
            if (!selectedBlueTabIcons.isEmpty() && !tabNames.isEmpty()) {
                tabIconsLoaded = true
            }
        }
    }

    /**
     * The maps are not cleared before loading, so a repeated call overwrites entries with the same
     * keys and keeps any others.
     */
    fun initTabIcons() {
        try {
            loadTabIcons()
        } catch (e: Exception) {
            Log.d("AppResourceManager" , e.toString())
            tabIconsLoaded = false
        }
    }

    fun isTabIconsLoaded(): Boolean {
        return tabIconsLoaded
    }

    enum class TabIconResourceType {
        TAB_ICONS_SELECTED_BLUE,
        TAB_ICONS_SELECTED_WHITE,
        TAB_ICONS_DEFAULT,
        TAB_ICONS_MARKET
    }

    /**
     * The name is trimmed and upper-cased to match the stored keys. If the key is absent, the
     * entry under the empty key is used, then 0. For example, " home " looks up "HOME", and a null
     * name goes straight to the fallback.
     */
    fun getTabIconResId(iconName: String?, resType: TabIconResourceType): Int {
        synchronized(lock) {
            val icons: HashMap<String, Int> = when (resType) {
                TabIconResourceType.TAB_ICONS_SELECTED_BLUE -> {
                    selectedBlueTabIcons
                }
                TabIconResourceType.TAB_ICONS_SELECTED_WHITE -> {
                    selectedWhiteTabIcons
                }
                TabIconResourceType.TAB_ICONS_DEFAULT -> {
                    defaultTabIcons
                }
                TabIconResourceType.TAB_ICONS_MARKET -> {
                    marketTabIcons
                }
            }

            val key = iconName?.trim()?.uppercase()
            return icons[key] ?: icons[""] ?: 0
        }
    }

    fun getTabName(tabNameKey: String?): String {
        val key = tabNameKey?.trim()?.uppercase()
        // An unknown key, including any key asked for before loading, returns the caller's
        // original untrimmed string. "err" is returned only for a null key.
        return tabNames[key] ?: tabNameKey ?: "err"
    }
}
