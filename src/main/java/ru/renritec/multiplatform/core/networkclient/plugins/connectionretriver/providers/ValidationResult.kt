package ru.renritec.multiplatform.core.networkclient.plugins.connectionretriver.providers

/**
 * The outcome of the Android provider's own reachability probe for one network (written from its
 * caller): when it ran (elapsed realtime, ms), which network (its hash code) and whether it passed.
 */
internal data class ValidationResult(
    val timestamp: Long,
    val networkId: Int,
    val isValid: Boolean,
)
