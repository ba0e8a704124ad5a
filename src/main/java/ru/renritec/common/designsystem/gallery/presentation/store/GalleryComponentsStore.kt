/*
 * Builds the gallery store. The main-screen state is seeded with the component list for the given
 * device and no opened groups. BaseStore then gets two middleware that share the store's coroutine
 * scope, and a reducer typed over GalleryComponentsAction and GalleryComponentsState.
 */
package ru.renritec.common.designsystem.gallery.presentation.store

import kotlinx.collections.immutable.persistentMapOf
import kotlinx.coroutines.CoroutineScope
import kotlin.reflect.KFunction2
import ru.renritec.common.designsystem.gallery.common.DeviceType
import ru.renritec.common.designsystem.gallery.data.components.getListComponents
import ru.renritec.common.designsystem.gallery.data.components.getListComponentsTv
import ru.renritec.common.designsystem.gallery.domain.action.GalleryComponentsAction
import ru.renritec.common.designsystem.gallery.domain.middleware.GalleryComponentsMainMiddleware
import ru.renritec.common.designsystem.gallery.domain.middleware.GalleryComponentsPreviewMiddleware
import ru.renritec.common.designsystem.gallery.domain.reducer.GalleryComponentsReducer
import ru.renritec.common.designsystem.gallery.domain.state.GalleryComponentsState
import ru.renritec.showcase.domain.BaseMiddleware
import ru.renritec.showcase.domain.BaseStore
import ru.renritec.showcase.domain.SideEffect

internal class GalleryComponentsStore(
    coroutineScope: CoroutineScope,
    deviceType: DeviceType
) : BaseStore<GalleryComponentsAction, GalleryComponentsState, SideEffect.UiSideEffect>(
    coroutineScope = coroutineScope,
    initialState = GalleryComponentsState.MainScreenState(
        listComponents = when(deviceType) {
            /**
             * The when has no else branch, so each DeviceType entry must map to a list source
             * here; a new entry breaks compilation until a branch is added.
             */
            DeviceType.MOBILE -> getListComponents()
            DeviceType.TV -> getListComponentsTv()
        },
        openedGroups = persistentMapOf(),
        deviceType = deviceType
    )
) {
    // Both middleware get the scope passed to the store, so any work they launch in it ends when
    // that scope is cancelled.
    override val middleware: List<BaseMiddleware<GalleryComponentsAction, GalleryComponentsState, SideEffect.UiSideEffect>> =
        listOf(
            GalleryComponentsMainMiddleware(middlewareScope = coroutineScope),
            GalleryComponentsPreviewMiddleware(middlewareScope = coroutineScope)
        )

    // A bound reference to reduce on one GalleryComponentsReducer instance, which is created once
    // when the store is built.
    override val reducer: KFunction2<GalleryComponentsAction, GalleryComponentsState, GalleryComponentsState> =
        GalleryComponentsReducer()::reduce
}
