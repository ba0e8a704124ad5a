/*
 * Resolves the ThemeManager lazily; construction only stores the component, qualifier and
 * parameters, and every invoke repeats the lookup through StringResources.getKoinScope.
 */
package ru.renritec.app.ui.activity.tabs

import android.content.ComponentCallbacks

import di.Qualifier
import ru.renritec.player.mediasession.multiple.StringResources
import theme.ThemeManager

class RootActivityInject6(
    private val componentCallbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: (() -> Any?)?
) : () -> ThemeManager {
    override fun invoke(): ThemeManager = StringResources.getKoinScope(componentCallbacks).get(
        ThemeManager::class,
        qualifier,
        parameters
    )
}
