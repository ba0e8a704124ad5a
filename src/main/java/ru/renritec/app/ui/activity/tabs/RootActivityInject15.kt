/*
 * Wraps a Koin lookup as a function object: construction resolves nothing, and each invoke fetches
 * a NotificationsCellView from the component's Koin scope by class, qualifier and parameters.
 */
package ru.renritec.app.ui.activity.tabs

import android.content.ComponentCallbacks

import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier
import ru.renritec.rutubecore.ui.adapter.feed.notifications.NotificationsCellView

class RootActivityInject15(
    private val componentCallbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?
) : () -> NotificationsCellView {
    override fun invoke(): NotificationsCellView = componentCallbacks.getKoinScope().get(
        NotificationsCellView::class,
        qualifier,
        parameters
    )
}
