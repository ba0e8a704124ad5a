/*
 * Maps payment states to string codes; NONE is empty and NOT_AUTHORIZED is -1.
 */
package ru.renritec.rutubeapi.network.log.constants

enum class RtLogPaidStatus(val code: String) {
    NONE(""),
    BOUGHT("1"),
    SUBSCRIBE_OR_SOMETHING("2"),
    NOT_AUTHORIZED("-1")
}
