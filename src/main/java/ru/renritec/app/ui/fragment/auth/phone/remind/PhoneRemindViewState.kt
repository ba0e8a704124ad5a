package ru.renritec.app.ui.fragment.auth.phone.remind

/**
 * Enumerates four named variants with no extra data or behavior.
 */
enum class PhoneRemindViewState {
    REMIND, LINKPHONE, MIGRATED, OTHER
}
