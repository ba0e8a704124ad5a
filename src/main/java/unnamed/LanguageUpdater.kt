/*
 * Saves the language code under the repository's language key through DnsProbe, passing the
 * current theme mode value along.
 */
package unnamed

class LanguageUpdater(
    private val repository: LanguageRepository,
    private val langCode: String,
) {
    suspend operator fun invoke() {
        val currentTheme = repository.themeMode.value
        DnsProbe.save(
            currentTheme,
            LanguageRepository.LANG_CODE_KEY,
            langCode,
        )
    }
}
