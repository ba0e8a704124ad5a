/*
 * Maps user actions on the profile settings screen to fixed analytics events and sends each one
 * through the injected AnalyticsManager. Each public method picks a singleton event object from
 * the private sealed hierarchy. The base constructor fills in the group, category, label and
 * screen name that every event shares, so subclasses vary only the context and action. Two methods
 * choose the event from their arguments and may send nothing.
 */
package ru.renritec.rutubecore.analytics.profilesettings

import kotlin.Triple
import ru.renritec.analytics.core.event.AnalyticsEvent
import ru.renritec.analytics.core.manager.AnalyticsManager
import ru.renritec.multiplatform.shared.profile.profilesettings.domain.models.gender.GenderModel
import ru.renritec.rutubecore.ui.fragment.profile.profilesettings.ProfileSettingsViewModel.PasswordState

/**
 * Позволяет отправлять события аналитики для экрана настроек профиля
 */
internal class ProfileSettingsAnalyticsTracker(
    private val analyticsManager: AnalyticsManager
) {
    /**
     * Sends at most one success event, checking male gender, then female gender, then a non-null
     * birthday. For example, Female together with a birthday of (1, 1, 2000) sends only the female
     * event. A null or other gender with a null birthday sends nothing, and the birthday values
     * themselves are never read.
     */
    fun onProfileSuccessUpdate(
        gender: GenderModel?,
        birthdayTriple: Triple<Int, Int, Int>?
    ) {
        (if (gender == GenderModel.Male) ProfileSettingsAnalyticsEvent.OnSuccessMaleGenderSelected
        else if (gender == GenderModel.Female) ProfileSettingsAnalyticsEvent.OnSuccessFemaleGenderSelected
        else if (birthdayTriple != null) ProfileSettingsAnalyticsEvent.OnSuccessBirthDateSelected
        else null)?.let {
            analyticsManager.trackEvent(it)
        }
    }

    fun onEmailClick() {
        analyticsManager.trackEvent(ProfileSettingsAnalyticsEvent.OnEmailClick)
    }

    fun onPhoneClick() {
        analyticsManager.trackEvent(ProfileSettingsAnalyticsEvent.OnPhoneClick)
    }

    fun onGenderClick() {
        analyticsManager.trackEvent(ProfileSettingsAnalyticsEvent.OnGenderClick)
    }

    fun onBirthDateClick() {
        analyticsManager.trackEvent(ProfileSettingsAnalyticsEvent.OnBirthDateClick)
    }

    /**
     * Set maps to the change-password event and NotSet to the set-password event; any other state
     * yields null, so nothing is tracked.
     */
    fun onPasswordClick(passwordState: PasswordState) {
        (if (passwordState == PasswordState.Set) ProfileSettingsAnalyticsEvent.OnChangePasswordClick
        else if (passwordState == PasswordState.NotSet) ProfileSettingsAnalyticsEvent.OnSetPasswordClick
        else null)?.let {
            analyticsManager.trackEvent(it)
        }
    }

    fun onNotificationSettingsClick() {
        analyticsManager.trackEvent(ProfileSettingsAnalyticsEvent.OnNotificationSettingsClick)
    }

    /**
     * Every subclass is a stateless object, so each event is one shared instance; the first
     * constructor argument becomes the event context and the second the action, either success or
     * element_click.
     */
    private sealed class ProfileSettingsAnalyticsEvent(
        eventContext: String,
        eventAction: String
    ) : AnalyticsEvent(
        eventAction = eventAction,
        eventGroup = "event",
        eventCategory = "profile",
        eventLabel = "nastroiki_profilya",
        eventContext = eventContext,
        screenName = "/settings/profile-settings"
    ) {
        object OnSuccessMaleGenderSelected : ProfileSettingsAnalyticsEvent("muzhskoi_pol", "success")

        object OnSuccessFemaleGenderSelected : ProfileSettingsAnalyticsEvent("zhenskii_pol", "success")

        /**
         * Shares its context with OnBirthDateClick; only the action tells the two apart.
         */
        object OnSuccessBirthDateSelected : ProfileSettingsAnalyticsEvent("data_rozhdeniya", "success")

        object OnEmailClick : ProfileSettingsAnalyticsEvent("email", "element_click")

        object OnPhoneClick : ProfileSettingsAnalyticsEvent("telefon", "element_click")

        object OnGenderClick : ProfileSettingsAnalyticsEvent("pol", "element_click")

        object OnBirthDateClick : ProfileSettingsAnalyticsEvent("data_rozhdeniya", "element_click")

        object OnChangePasswordClick : ProfileSettingsAnalyticsEvent("izmenit_parol", "element_click")

        object OnSetPasswordClick : ProfileSettingsAnalyticsEvent("ustanovit_parol", "element_click")

        object OnNotificationSettingsClick : ProfileSettingsAnalyticsEvent("nastroiki_uvedomlenii", "element_click")
    }
}
