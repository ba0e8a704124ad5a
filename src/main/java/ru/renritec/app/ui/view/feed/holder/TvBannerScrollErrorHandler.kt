/*
 * Wraps any throwable it receives in a TvBannerScrollException and reports it, fitting a flow
 * catch handler that emits nothing.
 */
package ru.renritec.app.ui.view.feed.holder

import kotlinx.coroutines.flow.FlowCollector
import ru.renritec.multiplatform.core.crashlytics.CrashlyticsLogger as ErrorReporter

class TvBannerScrollErrorHandler() {
    suspend operator fun invoke(collector: FlowCollector<Unit>, e: Throwable) {
        ErrorReporter.logException(TvBannerScrollException(e))
        return
    }
}
