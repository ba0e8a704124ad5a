/*
 * Defines the analytics events for the authorization flow as subclasses of AnalyticsEvent, each
 * reported with the Authorization screen name. Interactions that never change are singleton
 * objects with every field fixed. Events whose context or label is only known at runtime are
 * classes that take that one value as a constructor argument. Most events use group "event" and
 * category "auth". eventLabel names the screen or step, and eventContext names the control or
 * outcome on it.
 */
package ru.renritec.app.manager.analytics.auth

import ru.renritec.analytics.core.event.AnalyticsEvent
import ru.renritec.multiplatform.shared.analytics.screentracker.AnalyticsScreen

/**
 * eventGroup is the only required argument and every other field defaults to null; screenName is
 * not a parameter, so no subclass can replace the Authorization screen name.
 */
abstract class DraneVikEvent constructor(
    forceEventName: String? = null,
    eventGroup: String,
    eventCategory: String? = null,
    eventAction: String? = null,
    eventLabel: String? = null,
    eventContext: String? = null,
) : AnalyticsEvent(
    forceEventName = forceEventName,
    eventAction = eventAction,
    eventGroup = eventGroup,
    eventCategory = eventCategory,
    eventLabel = eventLabel,
    eventContext = eventContext,
    screenName = AnalyticsScreen.Authorization.screenName,
) {

    /**
     * A singleton, so every report of this click sends the same instance with identical values;
     * the three password-screen clicks differ only in eventContext.
     */
    object PasswordScreenSignInByOtpClick :
        ru.renritec.app.manager.analytics.auth.DraneVikEvent(
            eventGroup = "event",
            eventCategory = "auth",
            eventAction = "button_click",
            eventLabel = "vvedite_parol",
            eventContext = "voiti_po_kodu",
        )

    object PasswordScreenSignInClick :
        ru.renritec.app.manager.analytics.auth.DraneVikEvent(
            eventGroup = "event",
            eventCategory = "auth",
            eventAction = "button_click",
            eventLabel = "vvedite_parol",
            eventContext = "voiti",
        )

    object PasswordScreenForgotPasswordClick :
        ru.renritec.app.manager.analytics.auth.DraneVikEvent(
            eventGroup = "event",
            eventCategory = "auth",
            eventAction = "button_click",
            eventLabel = "vvedite_parol",
            eventContext = "ne_pomnu_parol",
        )

    /**
     * The caller supplies eventContext, so each shown error creates a new instance; action
     * "rejected" separates it from the button clicks that share the "vvedite_parol" label.
     */
    class PasswordScreenErrorMessageShown(
        eventContext: String,
    ) : ru.renritec.app.manager.analytics.auth.DraneVikEvent(
        eventGroup = "event",
        eventCategory = "auth",
        eventAction = "rejected",
        eventLabel = "vvedite_parol",
        eventContext = eventContext,
    )

    object PasswordCreationScreenReadyClick :
        ru.renritec.app.manager.analytics.auth.DraneVikEvent(
            eventGroup = "event",
            eventCategory = "auth",
            eventAction = "button_click",
            eventLabel = "sozdanie_parolya",
            eventContext = "gotovo",
        )

    object PasswordCreationScreenSkipClick :
        ru.renritec.app.manager.analytics.auth.DraneVikEvent(
            eventGroup = "event",
            eventCategory = "auth",
            eventAction = "button_click",
            eventLabel = "sozdanie_parolya",
            eventContext = "propustit_sozdanie_parolya",
        )

    /**
     * Same pattern as the password-screen error, but under the "sozdanie_parolya" label used by
     * the password creation events.
     */
    class PasswordCreationScreenErrorMessageShown(
        eventContext: String,
    ) : ru.renritec.app.manager.analytics.auth.DraneVikEvent(
        eventGroup = "event",
        eventCategory = "auth",
        eventAction = "rejected",
        eventLabel = "sozdanie_parolya",
        eventContext = eventContext,
    )

    /**
     * No eventContext is passed, so it stays null; only the "success" action and label identify
     * this event.
     */
    object SuccessfulPasswordCreation :
        ru.renritec.app.manager.analytics.auth.DraneVikEvent(
            eventGroup = "event",
            eventCategory = "auth",
            eventAction = "success",
            eventLabel = "sozdanie_parolya",
        )

    /**
     * Shares the "avtorizaciya" label with QrScreenShownWithContext; the two are told apart by
     * action "success" versus "element_show".
     */
    class SuccessfulAuthorization(
        eventContext: String,
    ) : ru.renritec.app.manager.analytics.auth.DraneVikEvent(
        eventGroup = "event",
        eventCategory = "auth",
        eventAction = "success",
        eventLabel = "avtorizaciya",
        eventContext = eventContext,
    )

    object SuccessfulLogout :
        ru.renritec.app.manager.analytics.auth.DraneVikEvent(
            eventGroup = "event",
            eventCategory = "auth",
            eventAction = "success",
            eventLabel = "vyiti",
        )

    /**
     * The only event that sets forceEventName, and it also uses group "pageview" while leaving
     * category, action, label and context null; how forceEventName affects the sent name is
     * decided in AnalyticsEvent.
     */
    object QrScreenShown :
        ru.renritec.app.manager.analytics.auth.DraneVikEvent(
            forceEventName = "pageview",
            eventGroup = "pageview",
        )

    class QrScreenShownWithContext(
        eventContext: String,
    ) : ru.renritec.app.manager.analytics.auth.DraneVikEvent(
        eventGroup = "event",
        eventCategory = "auth",
        eventAction = "element_show",
        eventLabel = "avtorizaciya",
        eventContext = eventContext,
    )

    object QrCoreUpdated :
        ru.renritec.app.manager.analytics.auth.DraneVikEvent(
            eventGroup = "event",
            eventCategory = "auth",
            eventAction = "element_show",
            eventLabel = "qr_kod",
        )

    /**
     * The only event where the caller supplies eventLabel rather than eventContext; the context is
     * fixed, so the label records which screen the click came from.
     */
    class QrScreenSignInByPhoneOrMailClick(
        eventLabel: String,
    ) : ru.renritec.app.manager.analytics.auth.DraneVikEvent(
        eventGroup = "event",
        eventCategory = "auth",
        eventAction = "button_click",
        eventLabel = eventLabel,
        eventContext = "voiti_po_telefonu_ili_pochte",
    )

    object SignInScreenContinueClick :
        ru.renritec.app.manager.analytics.auth.DraneVikEvent(
            eventGroup = "event",
            eventCategory = "auth",
            eventAction = "button_click",
            eventLabel = "vhod_i_registraciya",
            eventContext = "prodolzhit",
        )

    class SignInScreenErrorMessageShown(
        eventContext: String,
    ) : ru.renritec.app.manager.analytics.auth.DraneVikEvent(
        eventGroup = "event",
        eventCategory = "auth",
        eventAction = "rejected",
        eventLabel = "vhod_i_registraciya",
        eventContext = eventContext,
    )

    /**
     * Uses category "profile" instead of "auth", yet it is still reported with the Authorization
     * screen name inherited from the base constructor.
     */
    object JuridicalInformationClick :
        ru.renritec.app.manager.analytics.auth.DraneVikEvent(
            eventGroup = "event",
            eventCategory = "profile",
            eventAction = "element_click",
            eventLabel = "uridicheskaya_informaciya",
        )
}
