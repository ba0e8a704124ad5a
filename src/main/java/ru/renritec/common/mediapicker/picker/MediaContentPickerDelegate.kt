package ru.renritec.common.mediapicker.picker

import androidx.fragment.app.FragmentActivity
import kotlin.properties.ReadOnlyProperty

/**
 * The media picker as a property delegate of the activity that hosts it (written from its caller,
 * the root activity). It registers for the picker's result at once, so it must be built while the
 * activity is being created.
 */
fun MediaContentPickerDelegate(activity: FragmentActivity): ReadOnlyProperty<FragmentActivity, MediaContentPicker> =
    MediaContentPickerImpl(activity)
