// Reader of a query parameter's values, written from TabsFragmentPresenter, which reads the origin types of a watch history link and the reactions of a reactions link with it.
package queryparams

import android.net.Uri

/**
 * The values of the [key] parameter of [url]: a parameter given several times or as a
 * comma-separated list gives each value once, in order; blank values are dropped.
 */
class QueryValuesParser(private val url: String?, private val key: String) {

    fun parse(): List<String> {
        val uri = url?.let(Uri::parse) ?: return emptyList()
        return uri.getQueryParameters(key)
            .flatMap { it.split(',') }
            .map { it.trim() }
            .filter { it.isNotEmpty() }
            .distinct()
    }
}
