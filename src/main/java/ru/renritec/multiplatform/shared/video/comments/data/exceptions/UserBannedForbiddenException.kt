package ru.renritec.multiplatform.shared.video.comments.data.exceptions

/** The server refused the comment because its author is banned from commenting. */
class UserBannedForbiddenException(status: Int) : StatusException(status)
