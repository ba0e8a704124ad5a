/*
 * Callback-based contract for storing and loading favourite categories, where each call reports
 * success through isOk.
 */
package ru.renritec.rutubecore.manager.settings

interface UserSettingsManager {
    fun setFavoriteCategories(categories: MutableSet<String>, onFinish: (isOk: Boolean) -> Unit)
    fun getFavoriteCategories(onFinish: (categories: MutableSet<String>?, isOk: Boolean) -> Unit)
}
