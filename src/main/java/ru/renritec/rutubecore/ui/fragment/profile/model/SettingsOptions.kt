/*
 * Common contract for settings rows, each of which exposes a type naming its kind.
 */
package ru.renritec.rutubecore.ui.fragment.profile.model

interface SettingsOptions {
    val type: SettingsOptionsType
}
