/*
 * Supplies sample settings option components for previews: a long primary text, a short secondary
 * text, a download icon and an unchecked switch, all in one persistent list.
 */
package ru.renritec.uikit.main.view.options.stubs

import kotlinx.collections.immutable.PersistentList
import kotlinx.collections.immutable.persistentListOf
import ru.renritec.uikit.main.R
import ru.renritec.uikit.main.adapters.settings.options.SettingsOptionsComponent

object PreviewStubSettingsOptionsComponents {

    /**
     * Because this is a getter, it is re-evaluated on every read and builds the list again each
     * time.
     */
    val previewStubSettingsOptionsComponents: PersistentList<SettingsOptionsComponent>
        get() = persistentListOf(
            SettingsOptionsComponent.Text(
                text = "Какой то длинный текст для проверки главного текста",
            ),
            SettingsOptionsComponent.Text(
                text = "Какой то текст",
                isPrimary = false,
            ),
            SettingsOptionsComponent.Icon(
                drawableId = R.drawable.ic_download,
            ),
            SettingsOptionsComponent.Switch(
                isChecked = false,
            ),
        )

}
