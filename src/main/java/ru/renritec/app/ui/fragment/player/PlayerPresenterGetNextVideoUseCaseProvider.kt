/*
 * Supplies a GetNextVideoUseCase from Koin each time it is invoked, so a caller holding this
 * function gets a fresh lookup on every call.
 */
package ru.renritec.app.ui.fragment.player

import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier
import ru.renritec.multiplatform.shared.video.nextvideo.domain.GetNextVideoUseCase

class PlayerPresenterGetNextVideoUseCaseProvider(
    private val component: KoinComponent,
    private val qualifier: Qualifier? = null,
    private val parameters: ParametersDefinition? = null
) : Function0<GetNextVideoUseCase> {
    override fun invoke(): GetNextVideoUseCase {
        // KoinScopeComponent exposes its own scope; other KoinComponents only reach the root scope
        // through getKoin().scopeRegistry.
        val scope = if (component is KoinScopeComponent) {
            component.scope
        } else {
            component.getKoin().scopeRegistry.rootScope
        }
        // Whether the same instance comes back depends on how the definition is declared in Koin,
        // since this code keeps no reference.
        val instance: GetNextVideoUseCase = scope.get(
            qualifier = qualifier,
            parameters = parameters
        )
        return instance
    }
}
