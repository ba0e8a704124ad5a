package ru.renritec.kidsonboarding.presentation.view

/**
 * Accepts a String and does nothing with it, returning Unit.
 */
internal object ComposableSingletons_GreetingsKt_1_1 : Function1<String, Unit> {
    override fun invoke(it: String) {
    }
}
