/*
 * Kinds of player control error; PlayerControlsError defaults to Default.
 */
package ru.renritec.rutubeplayer.ui.view.playercontrols

enum class PlayerControlsErrorType {
    Default,
    Adult
}
