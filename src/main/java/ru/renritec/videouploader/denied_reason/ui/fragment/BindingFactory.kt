/*
 * Binds the generated UploadVideoDeniedReasonBinding to the fragment's current view, so it only
 * works once that view exists.
 */
package ru.renritec.videouploader.denied_reason.ui.fragment

import androidx.fragment.app.Fragment
import ru.renritec.videouploader.denied_reason.databinding.UploadVideoDeniedReasonBinding

internal class BindingFactory : Function1<Fragment, UploadVideoDeniedReasonBinding> {
    override fun invoke(p1: Fragment): UploadVideoDeniedReasonBinding {
        return UploadVideoDeniedReasonBinding.bind(p1.requireView())
    }
}
