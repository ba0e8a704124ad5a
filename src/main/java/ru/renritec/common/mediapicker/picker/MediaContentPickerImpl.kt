/*
 * Opens the system photo picker for images or videos and sends the chosen Uri on through the
 * ScreenResultDispatcher as a MediaContentResult. The launcher is registered with the activity at
 * construction, so the picker must be created during activity setup, before launchPicker is
 * called. The instance also returns itself as a read-only property delegate.
 */
package ru.renritec.common.mediapicker.picker

import android.net.Uri
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.FragmentActivity
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty
import org.koin.core.component.KoinComponent
import ru.renritec.rutubecore.ui.fragment.profile.mediafile.MediaType
import ru.renritec.common.navigation.ScreenResultDispatcher

internal class MediaContentPickerImpl(
    activity: FragmentActivity,
) : MediaContentPicker, KoinComponent, ReadOnlyProperty<FragmentActivity, MediaContentPickerImpl> {

    /**
     * Fetched from Koin only when the first result arrives, not at construction.
     */
    private val dispatcherLazy: Lazy<ScreenResultDispatcher> = lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        getKoin().get<ScreenResultDispatcher>()
    }

    /**
     * The Activity Result API throws if registration happens after the activity is STARTED, which
     * is why this runs in the constructor.
     */
    private val pickerLauncher = activity.registerForActivityResult(
        ActivityResultContracts.PickVisualMedia(),
        ::handlePickMediaResult,
    )

    override fun getValue(
        thisRef: FragmentActivity,
        property: KProperty<*>,
    ): MediaContentPickerImpl =
        this

    /**
     * The Uri is null when the picker is closed without a choice, and that null is still
     * dispatched.
     */
    private fun handlePickMediaResult(uri: Uri?) {
        dispatcherLazy.value.dispatchResult(MediaContentResult(uri))
    }

    override fun launchPicker(type: MediaType): Unit? {
        // IMAGE maps to ImageOnly and VIDEO to VideoOnly, so the picker shows only that media
        // kind.
        val pickerType: ActivityResultContracts.PickVisualMedia.VisualMediaType = when (type) {
            MediaType.IMAGE -> ActivityResultContracts.PickVisualMedia.ImageOnly
            MediaType.VIDEO -> ActivityResultContracts.PickVisualMedia.VideoOnly
        }
        return PickVisualMediaRequest(pickerType)
            .run(pickerLauncher::launch)
    }
}
