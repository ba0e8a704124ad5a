/*
 * Supplies the click event factory through a plain function value, so callers can take it as a
 * function.
 */
package ru.renritec.multiplatform.core.analytics.clicktracker.renritec

import ru.renritec.multiplatform.core.analytics.clicktracker.renritec.factory.SimpleRenritecAnalyticsClickEventFactory

/**
 * Провайдер нашей реализации [SimpleRenritecAnalyticsClickEventFactory].
 */
internal object SimpleRenritecAnalyticsClickEventFactoryProvider : () -> SimpleRenritecAnalyticsClickEventFactory {

    /**
     * Creates a new instance on every call; no instance is cached or shared.
     */
    override fun invoke(): SimpleRenritecAnalyticsClickEventFactory {
        return SimpleRenritecAnalyticsClickEventFactory()
    }
}
