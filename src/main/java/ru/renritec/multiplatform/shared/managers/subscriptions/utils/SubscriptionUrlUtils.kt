package ru.renritec.multiplatform.shared.managers.subscriptions.utils

import kotlin.text.isBlank
import kotlin.text.substringAfterLast

/**
 * Возвращает id пользователя из ссылки на подписку
 */
fun String.getUserIdFromSubscriptionUrl(): Int? {
    if (isBlank()) {
        return null
    }

    // A non-numeric tail, trailing slash or Int overflow gives null instead of throwing; ".../42"
    // gives 42.
    return runCatching {
        this.substringAfterLast("/").toInt()
    }.getOrNull()
}
