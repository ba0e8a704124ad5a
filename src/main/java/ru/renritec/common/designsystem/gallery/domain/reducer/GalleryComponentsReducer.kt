/*
 * Computes the next gallery screen state from reduce actions and keeps a stack of earlier states
 * so the preview screen can return to the main screen. reduce picks a branch by action family and
 * casts the current state to the matching screen state, so a main-screen action must arrive while
 * the main state is current and a preview action while the preview state is, or the cast throws
 * ClassCastException. Actions that are not reduce actions return the current state unchanged.
 * ComponentItemClick pushes the main state before switching to preview and Back pops it, so the
 * two stay paired.
 */
package ru.renritec.common.designsystem.gallery.domain.reducer

import java.util.Stack
import kotlinx.collections.immutable.toImmutableMap
import ru.renritec.common.designsystem.gallery.domain.action.GalleryComponentsAction
import ru.renritec.common.designsystem.gallery.domain.state.GalleryComponentsState

internal class GalleryComponentsReducer {
    /**
     * Holds the main-screen states saved when a preview opens; it lives as long as this reducer
     * instance and is shared by all its reduce calls.
     */
    private val stateStack: Stack<GalleryComponentsState> = Stack()

    fun reduce(
        action: GalleryComponentsAction, currentState: GalleryComponentsState
    ): GalleryComponentsState {
        return when (action) {
            is GalleryComponentsAction.MainScreenActions -> handleMainActions(
                action, currentState as GalleryComponentsState.MainScreenState
            )

            is GalleryComponentsAction.PreviewScreenActions -> handlePreviewActions(
                action, currentState as GalleryComponentsState.PreviewScreenState
            )
        }
    }

    private fun handleMainActions(
        action: GalleryComponentsAction.MainScreenActions,
        currentState: GalleryComponentsState.MainScreenState
    ): GalleryComponentsState {
        return when (action) {
            is GalleryComponentsAction.MainScreenActions.ReduceActions -> handleMainReduceActions(
                action, currentState
            )

            else -> currentState
        }
    }

    private fun handleMainReduceActions(
        action: GalleryComponentsAction.MainScreenActions.ReduceActions,
        currentState: GalleryComponentsState.MainScreenState
    ): GalleryComponentsState {
        return when (action) {
            is GalleryComponentsAction.MainScreenActions.ReduceActions.ComponentItemClick -> {
                // The whole main state, opened groups included, is saved so Back restores it
                // exactly as it was.
                stateStack.add(currentState)
                GalleryComponentsState.PreviewScreenState(
                    action.componentType, action.deviceType
                )
            }

            is GalleryComponentsAction.MainScreenActions.ReduceActions.OpenGroupComponents -> {
                // Toggles one group per first symbol: with openedGroups {A to g1}, clicking (A,
                // g1) removes A, clicking (A, g2) replaces g1 with g2, and clicking (B, g3) adds B
                // next to A.
                val openedGroups = currentState.openedGroups.toMutableMap()
                if (openedGroups[action.firstSymbol] == action.group) {
                    openedGroups.remove(action.firstSymbol)
                } else {
                    openedGroups[action.firstSymbol] = action.group
                }
                // The edits were made on a mutable copy, so the previous state keeps its own map
                // and a new immutable one goes into the copied state.
                return currentState.copy(openedGroups = openedGroups.toImmutableMap())
            }
        }
    }

    private fun handlePreviewActions(
        action: GalleryComponentsAction.PreviewScreenActions,
        currentState: GalleryComponentsState.PreviewScreenState
    ): GalleryComponentsState {
        return when (action) {
            is GalleryComponentsAction.PreviewScreenActions.ReduceActions -> handlePreviewReduceActions(
                action, currentState
            )

            else -> currentState
        }
    }

    private fun handlePreviewReduceActions(
        action: GalleryComponentsAction.PreviewScreenActions.ReduceActions,
        currentState: GalleryComponentsState.PreviewScreenState
    ): GalleryComponentsState {
        return when (action) {
            GalleryComponentsAction.PreviewScreenActions.ReduceActions.Back -> {
                // Returns the main state pushed by the latest ComponentItemClick; if Back arrives
                // with an empty stack, pop throws EmptyStackException.
                stateStack.pop()!!
            }

            else -> currentState
        }
    }

}
