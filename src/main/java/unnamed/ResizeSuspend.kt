/*
 * Returns the mutable form of the given preferences with the height set under
 * HeightPreferences.HEIGHT_KEY.
 */
package unnamed

/**
 * Записывает высоту в настройки.
 */
class ResizeSuspend(
    private val height: Int
) {
    suspend fun run(preferences: StoredPreferences): StoredPreferences {
        val size = preferences.toMutable()
        size.set(HeightPreferences.HEIGHT_KEY, height)
        return size
    }
}
