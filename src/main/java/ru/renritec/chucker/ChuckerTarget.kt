/*
 * Enumerates two network targets, RT_NETWORK_EXECUTOR and NETWORK_CLIENT, as choices of this type.
 */
package ru.renritec.chucker

enum class ChuckerTarget {
    RT_NETWORK_EXECUTOR,
    NETWORK_CLIENT,
}
