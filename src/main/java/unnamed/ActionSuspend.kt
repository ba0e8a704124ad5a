/*
 * Hands the stored Action to the owner's presenter, cast to CommunicationBannerStore, each time
 * run is called.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope
import ru.renritec.communicationpopup.base.domain.models.Action

/**
 * Передаёт action в хранилище компонента.
 */
class ActionSuspend(
    private val owner: CommunicationPopupComponent,
    private val action: Action
) {
    suspend fun run(scope: CoroutineScope) {
        // A presenter of any other type makes this cast throw ClassCastException.
        val baseScreenComponent = owner.getPresenter() as CommunicationBannerStore
        baseScreenComponent.handleAction(action)
    }
}
