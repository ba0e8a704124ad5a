package rupass

/** How the RuPass screen the profile settings open ended (written from the profile settings view model). */
sealed interface AuthResult {
    object Success : AuthResult

    object Cancelled : AuthResult
}
