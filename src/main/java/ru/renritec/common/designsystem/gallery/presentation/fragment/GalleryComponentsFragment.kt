/*
 * Shows a design-system gallery screen for one component in a Compose view. The view model comes
 * from Koin and is given the "componentId" String from the fragment arguments. The screen receives
 * that view model.
 */
package ru.renritec.common.designsystem.gallery.presentation.fragment

import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import ru.renritec.common.designsystem.gallery.presentation.ui.screen.GalleryComponentsScreen
import ru.renritec.common.designsystem.gallery.presentation.viewmodel.GalleryComponentsViewModel

class GalleryComponentsFragment : Fragment() {

    /**
     * The parameters lambda runs only when the view model is first resolved. The fragment
     * arguments must already hold "componentId" by then, or resolution fails with the error from
     * getArgument.
     */
    internal val viewModel: GalleryComponentsViewModel by viewModel(
        parameters = { parametersOf(getArgument("componentId")) }
    )

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View = ComposeView(requireContext()).apply {
        // The content composes after onCreateView returns. That is also when the screen first
        // reads viewModel.
        setContent {
            GalleryComponentsScreen(viewModel = viewModel)
        }
    }

    // Reads a required String argument; fails if it is absent or of another type.
    fun getArgument(key: String): String {
        val any = arguments?.let {
            when (String::class) {
                String::class -> it.getString(key)
                Int::class -> it.getInt(key)
                Boolean::class -> it.getBoolean(key)
                Long::class -> it.getLong(key)
                Float::class -> it.getFloat(key)
                Double::class -> it.getDouble(key)
                Parcelable::class -> if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    it.getParcelable(key, Parcelable::class.java)
                } else {
                    @Suppress("DEPRECATION")
                    it.getParcelable(key)
                }

                else -> error("Unsupported type")
            }
        }

        // A missing arguments bundle, a missing key and a non-String value all end here as null.
        // Each of them throws an IllegalStateException that names the key.
        return any as? String ?: error("Нет подходящего аргумента с ключом $key")
    }
}
