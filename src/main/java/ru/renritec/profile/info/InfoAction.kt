package ru.renritec.profile.info

sealed interface InfoAction {
    /** The back bar's arrow. */
    object OnBackPressed : InfoAction

    /**
     * Holds the url exactly as given; no format check is done.
     */
    @JvmInline
    value class NavigateToScreenByUrl(val url: String) : InfoAction
}
