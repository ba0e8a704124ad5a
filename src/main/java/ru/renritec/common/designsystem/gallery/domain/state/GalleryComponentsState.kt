/*
 * Models the two screens the gallery store can hold: the component list with its expanded groups,
 * or a preview of one component type. Both carry the device type.
 */
package ru.renritec.common.designsystem.gallery.domain.state

import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.ImmutableMap
import ru.renritec.common.designsystem.gallery.common.ComponentType
import ru.renritec.common.designsystem.gallery.common.DeviceType
import ru.renritec.common.designsystem.gallery.data.model.GalleryComponentsBaseItem
import ru.renritec.common.designsystem.gallery.data.model.GalleryComponentsGroupModel
import ru.renritec.showcase.domain.State

internal sealed interface GalleryComponentsState: State {
    /**
     * openedGroups maps a key to each expanded group model, and the store starts it empty.
     */
    data class MainScreenState(
        val listComponents: ImmutableList<GalleryComponentsBaseItem>,
        val openedGroups: ImmutableMap<String, GalleryComponentsGroupModel>,
        val deviceType: DeviceType
    ): GalleryComponentsState

    data class PreviewScreenState(
        val componentType: ComponentType,
        val deviceType: DeviceType
    ): GalleryComponentsState
}
