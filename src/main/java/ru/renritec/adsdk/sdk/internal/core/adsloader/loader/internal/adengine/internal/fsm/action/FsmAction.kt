/*
 * Sealed set of inputs for the ad engine's state machine, so a when over FsmAction can cover every
 * case without an else branch. Each variant carries what its step needs: an ad group index, a
 * detection position or wait value, or a BaseContextDTO that bundles the group's collaborators.
 */
package ru.renritec.adsdk.sdk.internal.core.adsloader.loader.internal.adengine.internal.fsm.action

import ru.renritec.adsdk.sdk.internal.core.adsloader.loader.internal.adengine.internal.fsm.context.BaseContextDTO
import ru.renritec.adsdk.sdk.internal.core.adsloader.loader.internal.adengine.internal.fsm.internal.media3.playerstate.internal.AdStateDataSource

internal sealed class FsmAction {
    class AwaitAdGroup(
        val contextDTO: BaseContextDTO,
        val await: Long
    ) : FsmAction()

    class TryLoadAdGroup(
        val adGroupIndex: Int,
        val detectPosition: Long
    ) : FsmAction()

    class PlayAdGroup(
        val contextDTO: BaseContextDTO,
        val adStateDataSource: AdStateDataSource? = null
    ) : FsmAction()

    class AdGroupFinished(
        val adGroupIndex: Int
    ) : FsmAction()

    class FailLoadAdGroup(
        val adGroupIndex: Int
    ) : FsmAction()

    /**
     * Variants without data are objects, so one shared instance stands for each.
     */
    object NothingToLoad : FsmAction()

    class AwaitPostRoll(
        val contextDTO: BaseContextDTO,
        val detectPosition: Long
    ) : FsmAction()

    object ExitPostRollWaitingWindow : FsmAction()

    object OnEndScreenShown : FsmAction()
}
