/*
 * Defines analytics events for the terms and legal information screens as subclasses of
 * AnalyticsEvent, each fixing its own field values. The sealed base passes every optional field
 * straight to AnalyticsEvent, so a subclass sets only the fields it needs and leaves the rest
 * null. Screen views are singleton objects whose screen names come from AnalyticsScreen. Clicks
 * and scrolls are classes that take the current screen name for each instance.
 */
package ru.renritec.app.manager.analytics.terms

import ru.renritec.analytics.core.event.AnalyticsEvent
import ru.renritec.multiplatform.shared.analytics.screentracker.AnalyticsScreen

/**
 * Every parameter defaults to null and is passed to AnalyticsEvent by name, so a subclass may give
 * any subset in any order.
 */
sealed class TermsEvent(
    // Переопределяет дефолтное значение параметра event_name
    forceEventName: String? = null,
    // Переопределяет дефолтное значение параметра event
    eventGroup: String? = null,
    // Название группы событий (например: content)
    eventCategory: String? = null,
    // Действие пользователя (например: like)
    eventAction: String? = null,
    // Дополнительное описание события (название включенного слоя, лейбл баннера)
    eventLabel: String? = null,
    // Текущий контекст события
    eventContext: String? = null,
    // Название текущей страницы
    screenName: String? = null,
) : AnalyticsEvent(
    forceEventName = forceEventName,
    eventAction = eventAction,
    eventGroup = eventGroup,
    eventCategory = eventCategory,
    eventLabel = eventLabel,
    eventContext = eventContext,
    screenName = screenName
) {

    /**
     * View events set forceEventName and eventGroup to "pageview" and leave category, action,
     * label and context null; the four objects differ only in screenName.
     */
    object AboutUsShown : TermsEvent(
        forceEventName = "pageview",
        eventGroup = "pageview",
        screenName = AnalyticsScreen.Terms.AboutUs.screenName
    )

    object LegalInformationShown : TermsEvent(
        forceEventName = "pageview",
        eventGroup = "pageview",
        screenName = AnalyticsScreen.Terms.LegalInformation.screenName
    )

    object PrivacyShown : TermsEvent(
        forceEventName = "pageview",
        eventGroup = "pageview",
        screenName = AnalyticsScreen.Terms.Privacy.screenName
    )

    object UserAgreementShown : TermsEvent(
        forceEventName = "pageview",
        eventGroup = "pageview",
        screenName = AnalyticsScreen.Terms.UserAgreement.screenName
    )

    /**
     * The four click classes share group, category, action and label and differ only in
     * eventContext. The screen name comes from the caller, not from AnalyticsScreen.
     */
    class AboutUsClick(screenName: String) : TermsEvent(
        eventGroup = "event",
        eventCategory = "profile",
        eventAction = "element_click",
        eventLabel = "uridicheskaya_informaciya",
        eventContext = "o_nas",
        screenName = screenName
    )

    class LegalInformationClick(screenName: String) : TermsEvent(
        eventGroup = "event",
        eventCategory = "profile",
        eventAction = "element_click",
        eventLabel = "uridicheskaya_informaciya",
        eventContext = "pravovaya_informaciya",
        screenName = screenName
    )

    class PrivacyClick(screenName: String) : TermsEvent(
        eventGroup = "event",
        eventCategory = "profile",
        eventAction = "element_click",
        eventLabel = "uridicheskaya_informaciya",
        eventContext = "konfidecialnost",
        screenName = screenName
    )

    class UserAgreementClick(screenName: String) : TermsEvent(
        eventGroup = "event",
        eventCategory = "profile",
        eventAction = "element_click",
        eventLabel = "uridicheskaya_informaciya",
        eventContext = "polzovatelskoe_soglashenie",
        screenName = screenName
    )

    /**
     * The scroll percent is stored in eventLabel exactly as passed. For example, percent "50"
     * gives label "50". No eventContext is set, so it stays null.
     */
    class ScreenScrolled(percent: String, screenName: String) : TermsEvent(
        eventGroup = "event",
        eventCategory = "content",
        eventAction = "scroll",
        eventLabel = percent,
        screenName = screenName
    )
}
