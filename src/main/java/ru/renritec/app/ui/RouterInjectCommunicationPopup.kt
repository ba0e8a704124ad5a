/*
 * Provider function for a CommunicationPopupInteractor.
 */
package ru.renritec.app.ui

import org.koin.core.component.KoinComponent
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier
import ru.renritec.communicationpopup.base.domain.CommunicationPopupInteractor

class RouterInjectCommunicationPopup(
    private val scope: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?
) : () -> CommunicationPopupInteractor {
    /**
     * Each call resolves again from Koin's root scope, not a scope of the component, with the
     * optional qualifier and parameters; whether instances repeat depends on the Koin definition.
     */
    override fun invoke(): CommunicationPopupInteractor =
        scope.getKoin().scopeRegistry.rootScope.get(CommunicationPopupInteractor::class, qualifier, parameters)
}
