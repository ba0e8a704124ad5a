/*
 * Shows a bottom sheet telling the user that push notifications are off, with an illustration, a
 * button that opens app settings and a close icon. The fragment inflates its layout through view
 * binding and loads the image asynchronously with Coil. Both controls call the injected presenter,
 * which logs analytics and handles navigation. Each control logs its analytics key before it
 * dismisses the sheet.
 */
package ru.renritec.rutubecore.ui.fragment.pushdisabled

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.constraintlayout.widget.ConstraintLayout

import coil3.SingletonImageLoader
import coil3.request.ImageRequest
import coil3.target.ImageViewTarget

import com.arellomobile.mvp.MvpView
import com.arellomobile.mvp.presenter.InjectPresenter

import ru.renritec.rutubecore.R
import ru.renritec.rutubecore.databinding.PushDisabledBottomSheetDialogFragmentBinding
import ru.renritec.rutubecore.ui.fragment.dialogs.MvpBottomSheetDialogFragment

internal class PushDisabledBottomSheetDialogFragment : MvpBottomSheetDialogFragment(), MvpView {

    /**
     * Set by the presenters binder, not by code in this class; reading it before the MVP delegate
     * binds it throws UninitializedPropertyAccessException.
     */
    @InjectPresenter
    internal lateinit var presenter: PushDisabledPresenter

    /**
     * Assigned in onCreateView, so onViewCreated and initListeners must run only after that call.
     */
    private lateinit var binding: PushDisabledBottomSheetDialogFragmentBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): ConstraintLayout {
        binding = PushDisabledBottomSheetDialogFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.apply {
            // Load the push illustration drawable into the header image
            SingletonImageLoader.get(imageContainer.context).enqueue(
                ImageRequest.Builder(imageContainer.context)
                    .data(R.drawable.ic_push_container)
                    .target(ImageViewTarget(imageContainer))
                    .build()
            )
            // Listeners are attached only once the view exists, because the binding's views are
            // valid only after onCreateView.
            initListeners()
        }
    }

    fun initListeners() {
        binding.apply {
            buttonOpenAppSettingsScreen.setOnClickListener {
                presenter.sendPushDisabledBottomSheetDialogFragmentAnalitics("click")
                // The "click" key is logged and the sheet is dismissed before navigation, so the
                // presenter is asked to route after dismiss() has already been called.
                dismiss()
                presenter.openAppSettingsScreen()
            }

            // Closing logs "cancel" and dismisses without any navigation.
            imageClose.setOnClickListener {
                presenter.sendPushDisabledBottomSheetDialogFragmentAnalitics("cancel")
                dismiss()
            }
        }
    }

    companion object
}
