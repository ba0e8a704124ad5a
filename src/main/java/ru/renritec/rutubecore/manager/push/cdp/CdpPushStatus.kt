package ru.renritec.rutubecore.manager.push.cdp

/**
 * @param statusCode идентификатор события
 */
enum class CdpPushStatus(val statusCode: Int) {
    DELIVERED(1),
    OPENED(2),
    OPENED_AND_DELIVERED(3)
}
