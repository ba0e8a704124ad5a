package ru.renritec.app.ui.activity.tabs

import android.content.ComponentCallbacks

import di.Qualifier
import ru.renritec.player.mediasession.multiple.StringResources
import ru.renritec.rutubecore.manager.deeplink.DeeplinkManager

class RootActivityInject8(
    private val componentCallbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: (() -> Any?)?
) : () -> DeeplinkManager {
    /**
     * qualifier and parameters may both be null; they are forwarded as they are, together with
     * DeeplinkManager::class.
     */
    override fun invoke(): DeeplinkManager = StringResources.getKoinScope(componentCallbacks).get(
        DeeplinkManager::class,
        qualifier,
        parameters
    )
}
