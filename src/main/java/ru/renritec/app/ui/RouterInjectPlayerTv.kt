/*
 * Provider function for a TvPlayerController.
 */
package ru.renritec.app.ui

import org.koin.core.component.KoinComponent
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier
import ru.renritec.player.tv.TvPlayerController

class RouterInjectPlayerTv(
    private val scope: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?
) : () -> TvPlayerController {
    /**
     * Resolved on each call from Koin's root scope using the stored qualifier and parameters, so
     * nothing is fetched at construction.
     */
    override fun invoke(): TvPlayerController =
        scope.getKoin().scopeRegistry.rootScope.get(TvPlayerController::class, qualifier, parameters)
}
