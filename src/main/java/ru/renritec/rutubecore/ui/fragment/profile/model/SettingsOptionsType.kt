/*
 * Six constants naming kinds of settings option; the enum holds no data or behavior.
 */
package ru.renritec.rutubecore.ui.fragment.profile.model

enum class SettingsOptionsType {
    ACTION,
    TOGGLE,
    DATA,
    CHECK,
    HEADER,
    DEVICE_ID
}
