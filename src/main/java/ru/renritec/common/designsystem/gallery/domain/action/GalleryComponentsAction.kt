/*
 * Defines the sealed set of actions for the gallery's main and preview screens, grouped per screen
 * into state, reduce, effect and navigate actions. On the main screen each state action has a
 * reduce counterpart with the same fields: a group click with firstSymbol and group, or an item
 * click with componentType and deviceType. Because every level is sealed, a `when` over any group
 * can be exhaustive.
 */
package ru.renritec.common.designsystem.gallery.domain.action

import ru.renritec.common.designsystem.gallery.common.ComponentType
import ru.renritec.common.designsystem.gallery.common.DeviceType
import ru.renritec.common.designsystem.gallery.data.model.GalleryComponentsGroupModel
import ru.renritec.showcase.domain.Action

internal sealed interface GalleryComponentsAction : Action {
    sealed interface MainScreenActions : GalleryComponentsAction {
        sealed interface StateActions : MainScreenActions {
            /**
             * The group model is passed whole, so its subItems list travels with the action.
             */
            data class OnGroupComponentsClick(
                val firstSymbol: String,
                val group: GalleryComponentsGroupModel,
            ) : StateActions
            data class OnComponentItemClick(
                val componentType: ComponentType,
                val deviceType: DeviceType,
            ) : StateActions
        }
        sealed interface ReduceActions : MainScreenActions {
            data class OpenGroupComponents(
                val firstSymbol: String,
                val group: GalleryComponentsGroupModel,
            ) : ReduceActions

            data class ComponentItemClick(
                val componentType: ComponentType,
                val deviceType: DeviceType,
            ) : ReduceActions
        }
        sealed interface EffectActions : MainScreenActions
        sealed interface NavigateActions : MainScreenActions {
            /**
             * Carries only componentType, so the deviceType from ComponentItemClick is not passed
             * on.
             */
            data class ToPreviewComponentScreen(
                val componentType: ComponentType,
            ) : MainScreenActions
            data object Back : MainScreenActions
        }
    }
    sealed interface PreviewScreenActions : GalleryComponentsAction {
        sealed interface StateActions : PreviewScreenActions {
            /**
             * Pairs with the reduce-level Back below; neither carries data.
             */
            data object OnBackClick : StateActions
        }
        sealed interface ReduceActions : PreviewScreenActions {
            data object Back : ReduceActions
        }
        sealed interface EffectActions : PreviewScreenActions {
            /**
             * The only preview effect, with no parameters.
             */
            data object ShowChangeThemeDialog : EffectActions
        }
        sealed interface NavigateActions : PreviewScreenActions {
            data object Back : PreviewScreenActions
        }
    }
}
