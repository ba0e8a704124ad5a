/*
 * Adapts a no-argument end callback into an error listener, ignoring the Throwable itself.
 */
package ru.renritec.app.network.tab

internal class LoadAllFirstPagesErrorListener(private val onEnd: ()->Unit) : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        onEnd.invoke()
    }
}
