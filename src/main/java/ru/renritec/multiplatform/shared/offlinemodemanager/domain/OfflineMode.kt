package ru.renritec.multiplatform.shared.offlinemodemanager.domain

/**
 * The working mode the main screen follows (written from its caller, the main presenter): online,
 * offline, or offline with downloaded data to show.
 */
enum class OfflineMode {
    ONLINE,
    OFFLINE,
    HAVE_DATA_OFFLINE,
}
