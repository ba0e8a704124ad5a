package ru.renritec.multiplatform.shared.offlinemodemanager.domain

/** Whether the API server answers; [isOffline] is true while it does not. */
enum class OfflineModeStatus(val isOffline: Boolean) {
    CONNECTION_ESTABLISHED(false),
    CONNECTION_LOST(true),
}
