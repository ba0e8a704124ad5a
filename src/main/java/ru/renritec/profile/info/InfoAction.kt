package ru.renritec.profile.info

sealed interface InfoAction {
    /**
     * Holds the url exactly as given; no format check is done.
     */
    @JvmInline
    value class NavigateToScreenByUrl(val url: String) : InfoAction
}
