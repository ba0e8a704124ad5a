/*
 * User events for the rewind settings screen: back, save, sheet dismissal, and picking a seconds
 * value.
 */
package ru.renritec.rutubecore.ui.fragment.profile.rewind

import kotlin.jvm.JvmInline

internal sealed interface RewindSettingsAction {

    object BackButtonClick : RewindSettingsAction

    object HideBottomSheet : RewindSettingsAction

    object SaveButtonClick : RewindSettingsAction

    @JvmInline
    value class SelectSeconds(val seconds: Int) : RewindSettingsAction
}
