/*
 * Adapts a no-argument end callback into a Unit-taking completion listener, ignoring the argument.
 */
package ru.renritec.app.network.tab

internal class LoadAllFirstPagesCompleteListener(private val onEnd: ()->Unit) : (Unit) -> Unit {
    override fun invoke(unit: Unit) {
        onEnd.invoke()
    }
}
