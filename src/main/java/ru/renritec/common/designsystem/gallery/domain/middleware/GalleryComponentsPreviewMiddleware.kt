/*
 * Handles preview-screen actions: effect actions emit a UI side effect on the store's
 * internalEffect, and state actions dispatch matching reduce actions. processAction passes
 * main-screen actions through unchanged and sends preview ones into handlePreviewActions, which
 * splits them by subtype. Effects are emitted from a coroutine launched in the injected
 * middlewareScope, so processAction returns without waiting for the emit. Every handler returns
 * the action it received.
 */
package ru.renritec.common.designsystem.gallery.domain.middleware

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import ru.renritec.common.designsystem.gallery.domain.action.GalleryComponentsAction
import ru.renritec.common.designsystem.gallery.domain.effect.GalleryComponentsUiEffects
import ru.renritec.common.designsystem.gallery.domain.state.GalleryComponentsState
import ru.renritec.showcase.domain.BaseMiddleware
import ru.renritec.showcase.domain.BaseStore
import ru.renritec.showcase.domain.SideEffect

internal class GalleryComponentsPreviewMiddleware(private val middlewareScope: CoroutineScope) :
    BaseMiddleware<GalleryComponentsAction, GalleryComponentsState, SideEffect.UiSideEffect> {
    override fun processAction(
        action: GalleryComponentsAction,
        processRequester: BaseStore<GalleryComponentsAction, GalleryComponentsState, SideEffect.UiSideEffect>
    ): GalleryComponentsAction? {
        return when (action) {
            is GalleryComponentsAction.MainScreenActions -> action
            is GalleryComponentsAction.PreviewScreenActions -> handlePreviewActions(
                action, processRequester
            )
        }
    }

    private fun handlePreviewActions(
        action: GalleryComponentsAction.PreviewScreenActions,
        processRequester: BaseStore<GalleryComponentsAction, GalleryComponentsState, SideEffect.UiSideEffect>
    ): GalleryComponentsAction {
        // The else branch covers ReduceActions and any other preview subtype, which come back
        // without any side work.
        when (action) {
            is GalleryComponentsAction.PreviewScreenActions.EffectActions -> handlePreviewActionEffects(
                action, processRequester
            )

            is GalleryComponentsAction.PreviewScreenActions.StateActions -> {
                handlePreviewActionState(
                    action, processRequester
                )
            }

            else -> Unit
        }
        return action
    }

    private fun handlePreviewActionEffects(
        action: GalleryComponentsAction.PreviewScreenActions.EffectActions,
        processRequester: BaseStore<GalleryComponentsAction, GalleryComponentsState, SideEffect.UiSideEffect>
    ): GalleryComponentsAction {
        when (action) {
            is GalleryComponentsAction.PreviewScreenActions.EffectActions.ShowChangeThemeDialog -> {
                // The emit runs asynchronously, so collectors may see the effect after this method
                // has returned; if middlewareScope is already cancelled the launched block does
                // not run and no effect is emitted.
                middlewareScope.launch { processRequester.internalEffect.emit(GalleryComponentsUiEffects.PreviewScreenUiEffects.ShowChangeThemeDialog) }
            }
        }
        return action
    }

    private fun handlePreviewActionState(
        action: GalleryComponentsAction.PreviewScreenActions.StateActions,
        processRequester: BaseStore<GalleryComponentsAction, GalleryComponentsState, SideEffect.UiSideEffect>
    ): GalleryComponentsAction {
        when (action) {
            // OnBackClick is mapped to the reduce action Back, which makes the reducer restore the
            // main-screen state it saved when the preview opened.
            GalleryComponentsAction.PreviewScreenActions.StateActions.OnBackClick -> {
                processRequester.dispatchAction(
                    GalleryComponentsAction.PreviewScreenActions.ReduceActions.Back
                )
            }
        }
        return action
    }
}
