package ru.renritec.multiplatform.shared.video.broadcastchat.presentation.models

/** Whether a video's broadcast chat can be opened: it is running, it exists but is closed, or the video has none. */
enum class BroadcastChatAvailability {
    AVAILABLE,
    NOT_AVAILABLE,
    NOT_SUPPORTED,
}
