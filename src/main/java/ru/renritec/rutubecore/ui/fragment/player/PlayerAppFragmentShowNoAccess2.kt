/*
 * Wraps a no-argument callback as a function object that runs it when invoked.
 */
package ru.renritec.rutubecore.ui.fragment.player

internal class PlayerAppFragmentShowNoAccess2(private val onClick: () -> Unit) : () -> Unit {
    override fun invoke() = onClick.invoke()
}
