/*
 * Closed set of actions that drive a state machine over ad groups. Some cases carry no data.
 * Others carry the group's BaseContextDTO, the AdGroup itself, or a Long position or wait value.
 * Being sealed, a when over FsmAction must handle every case.
 */
package ru.renritec.adsdk.backend.adsloader.internal.action

import ru.renritec.adsdk.backend.adsloader.internal.context.BaseContextDTO
import ru.renritec.adsdk.backend.adsloader.internal.internal.media3.playerstate.internal.AdStateDataSource
import ru.renritec.adsdk.backend.service.adplaylist.model.AdGroup

internal sealed class FsmAction {

    object NothingToLoad : FsmAction()

    class AwaitPostRoll(
        val contextDTO: BaseContextDTO,
        val detectPosition: Long,
    ) : FsmAction()

    object ExitPostRollWaitingWindow : FsmAction()

    object OnEndScreenShown : FsmAction()

    class AwaitAdGroup(
        val contextDTO: BaseContextDTO,
        val await: Long,
    ) : FsmAction()

    class TryLoadAdGroup(
        val adGroup: AdGroup,
        val detectPosition: Long,
    ) : FsmAction()

    class PlayAdGroup(
        val contextDTO: BaseContextDTO,
        val adStateDataSource: AdStateDataSource? = null,
    ) : FsmAction()

    class AdGroupFinished(val adGroup: AdGroup) : FsmAction()

    class FailLoadAdGroup(val adGroup: AdGroup) : FsmAction()

}
