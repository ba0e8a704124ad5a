package ru.renritec.core.permissions

/**
 * The outcome of a runtime permission request (written from its callers): granted, denied, denied
 * with a rationale to show, or deniable only from the system settings.
 */
enum class PermissionResult {
    Granted,
    Denied,
    Rationale,
    SetupOnlyFromSettings,
}
