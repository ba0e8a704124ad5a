/*
 * Names the kinds of reason a rate request can carry, with UNDEFINED as a catch-all.
 */
package ru.renritec.app.manager.rate

enum class RateReason {
    LIKE,
    SUBSCRIBE,
    SUCCESS_VIDEO_VIEW,
    UNDEFINED
}
