package ru.renritec.rutubecore.ui.fragment.profile

private const val EMAIL_MASK_CHAR = '*'

/**
 * Masks the local part of an email for display: its first character stays, the rest become '*';
 * the domain after '@' stays as is. A string without '@' is masked whole the same way.
 */
fun String.toMaskedEmail(): String {
    val at = indexOf('@')
    val local = if (at >= 0) substring(0, at) else this
    val rest = if (at >= 0) substring(at) else ""
    if (local.length <= 1) return local + rest
    return local.first() + EMAIL_MASK_CHAR.toString().repeat(local.length - 1) + rest
}
