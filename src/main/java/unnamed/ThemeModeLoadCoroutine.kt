/*
 * Loads the theme mode from the default data store. If the store or its value is missing, it calls
 * throwIllegalStateMessage with the same message and returns null if that call returns.
 */
package unnamed

class ThemeModeLoadCoroutine {

	suspend fun load(): FlowValue? {
		val dataStore = TvUiUtils.defaultHolder ?: run {
			MultiAdapter.throwIllegalStateMessage("ThemeModeDataStore не был инициализирован")
			return null
		}
		return dataStore.awaitThemeMode() ?: run {
			MultiAdapter.throwIllegalStateMessage("ThemeModeDataStore не был инициализирован")
			null
		}
	}
}
