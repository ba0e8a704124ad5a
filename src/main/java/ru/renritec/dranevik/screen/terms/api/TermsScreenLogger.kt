/*
 * Declares the analytics callbacks a terms screen reports through: showing, scroll progress,
 * reload clicks, and load success or failure, each tagged with the page link.
 */
package ru.renritec.dranevik.screen.terms.api

import ru.renritec.multiplatform.shared.analytics.scrolltracker.interfaces.ScrolledPercent

interface TermsScreenLogger {

    fun onTermsScreenShowed(title: String, link: String)

    fun onTermsScreenScrolled(percent: ScrolledPercent, link: String)

    fun onTermsScreenReloadLinkClicked(title: String, link: String)

    /**
     * Takes a nullable throwable plus a separate message string, so a failure can be reported
     * without an exception.
     */
    fun onTermsScreenLinkLoadedFailed(title: String, link: String, exception: Throwable?, exceptionMessage: String)

    fun onTermsScreenLinkLoadedSucceed(title: String, link: String)
}
