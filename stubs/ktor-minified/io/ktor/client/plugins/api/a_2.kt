// Stand-in for a minified lambda class of Ktor's client plugins API (io.ktor.client.plugins.api.a_2),
// which no published Ktor artifact holds. Its body is not known: BaseTabsLoaderAlt's lazy client,
// the one place it initializes, is never read.
package io.ktor.client.plugins.api

class a_2(private val id: Int) : () -> Any {
    override fun invoke(): Any = throw UnsupportedOperationException("minified Ktor lambda a_2($id)")
}
