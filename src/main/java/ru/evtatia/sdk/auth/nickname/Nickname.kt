package ru.evtatia.sdk.auth.nickname

/** The nickname screen's contract: its states (the typed nickname stays in both) and actions. */
object Nickname {

    sealed class State {
        abstract val newNickname: String

        data class Content(override val newNickname: String = "") : State()
        data class Progress(override val newNickname: String) : State()
    }

    sealed class Action
}
