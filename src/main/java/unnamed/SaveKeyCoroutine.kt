package unnamed

/** Сохраняет строку, полученную из [valueProvider], под ключом [key] в [dataStore]. */
class SaveKeyCoroutine constructor(
    val key: BackKeyInterceptor,
    val dataStore: Lazy<Theme>,
    val pathUtil: PathUtil,
    val valueProvider: () -> String,
) {
    suspend operator fun invoke() {

        val mode = dataStore.value
        val mkey = key

        // valueProvider runs again on every invocation, and reading dataStore.value creates the
        // Lazy value on the first call.
        val separator = pathUtil.separatorOf(valueProvider())

        DnsProbe.save(mode, mkey, separator)
    }

}
