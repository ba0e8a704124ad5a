/*
 * Private object acting as a no-argument function whose invoke does nothing.
 */
package ru.renritec.player.main.ui.settings.domain

private object ViewStateAction: Function0<Unit> {
    override fun invoke() {}
}
