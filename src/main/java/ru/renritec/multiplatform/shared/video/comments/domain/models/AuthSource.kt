package ru.renritec.multiplatform.shared.video.comments.domain.models

/** What in the comments asked for the sign-in flow. */
enum class AuthSource {
    SEND_COMMENT,
}
