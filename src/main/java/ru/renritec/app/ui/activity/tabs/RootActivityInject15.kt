package ru.renritec.app.ui.activity.tabs

import android.content.ComponentCallbacks

import di.Qualifier
import ru.renritec.player.mediasession.multiple.StringResources
import ru.renritec.player.pip.NotificationsCellView

class RootActivityInject15(
    private val componentCallbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: (() -> Any?)?
) : () -> NotificationsCellView {
    /**
     * Looked up again on every invoke; the scope's definition decides whether the same
     * NotificationsCellView comes back.
     */
    override fun invoke(): NotificationsCellView = StringResources.getKoinScope(componentCallbacks).get(
        NotificationsCellView::class,
        qualifier,
        parameters
    )
}
