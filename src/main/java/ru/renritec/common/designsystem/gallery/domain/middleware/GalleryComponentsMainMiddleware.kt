/*
 * Intercepts main-screen actions and turns user-intent state actions into reduce actions
 * dispatched back through the store. processAction sends main-screen actions down by subtype and
 * hands preview-screen actions back unchanged. Each handler returns the action it received, never
 * null, so any dispatch happens alongside the original action rather than replacing it.
 */
package ru.renritec.common.designsystem.gallery.domain.middleware

import kotlinx.coroutines.CoroutineScope
import ru.renritec.common.designsystem.gallery.domain.action.GalleryComponentsAction
import ru.renritec.common.designsystem.gallery.domain.state.GalleryComponentsState
import ru.renritec.showcase.domain.BaseMiddleware
import ru.renritec.showcase.domain.BaseStore
import ru.renritec.showcase.domain.SideEffect

internal class GalleryComponentsMainMiddleware(private val middlewareScope: CoroutineScope) :
    BaseMiddleware<GalleryComponentsAction, GalleryComponentsState, SideEffect.UiSideEffect> {
    override fun processAction(
        action: GalleryComponentsAction,
        processRequester: BaseStore<GalleryComponentsAction, GalleryComponentsState, SideEffect.UiSideEffect>
    ): GalleryComponentsAction? {
        // Preview-screen actions pass through this middleware untouched.
        return when (action) {
            is GalleryComponentsAction.MainScreenActions -> handleMainActions(
                action,
                processRequester
            )

            is GalleryComponentsAction.PreviewScreenActions -> action
        }
    }

    /**
     * Any main-screen action that is neither an effect nor a state action, such as a ReduceActions
     * one, comes back unchanged from the else branch.
     */
    private fun handleMainActions(
        action: GalleryComponentsAction.MainScreenActions,
        processRequester: BaseStore<GalleryComponentsAction, GalleryComponentsState, SideEffect.UiSideEffect>
    ): GalleryComponentsAction = when (action) {
        is GalleryComponentsAction.MainScreenActions.EffectActions -> handleMainActionEffects(
            action, processRequester
        )

        is GalleryComponentsAction.MainScreenActions.StateActions -> handleMainActionState(
            action,
            processRequester
        )

        else -> action
    }

    private fun handleMainActionState(
        action: GalleryComponentsAction.MainScreenActions.StateActions,
        processRequester: BaseStore<GalleryComponentsAction, GalleryComponentsState, SideEffect.UiSideEffect>
    ): GalleryComponentsAction {
        when (action) {
            is GalleryComponentsAction.MainScreenActions.StateActions.OnComponentItemClick -> {
                // A click on a component becomes ComponentItemClick with the same component and
                // device type, which the reducer uses to save the main state and open the preview.
                processRequester.dispatchAction(
                    GalleryComponentsAction.MainScreenActions.ReduceActions.ComponentItemClick(
                        action.componentType, action.deviceType
                    )
                )
            }

            is GalleryComponentsAction.MainScreenActions.StateActions.OnGroupComponentsClick -> {
                // A group click becomes OpenGroupComponents with the same first symbol and group,
                // which the reducer uses to toggle that group open or closed.
                processRequester.dispatchAction(
                    GalleryComponentsAction.MainScreenActions.ReduceActions.OpenGroupComponents(
                        action.firstSymbol,
                        action.group
                    )
                )
            }
        }
        // The state action itself is returned, not the reduce action dispatched above.
        return action
    }

    /**
     * Effect actions are returned without any dispatch or emitted effect.
     */
    private fun handleMainActionEffects(
        action: GalleryComponentsAction.MainScreenActions.EffectActions,
        processRequester: BaseStore<GalleryComponentsAction, GalleryComponentsState, SideEffect.UiSideEffect>
    ): GalleryComponentsAction {

        return action
    }
}
