/*
 * Builds the view binding for the denied-reason layout from a fragment's view. invoke checks every
 * required child id in a fixed order. The first missing id throws a NullPointerException naming
 * that id's resource. The root must be a ConstraintLayout. After all checks pass, the binding is
 * produced by the generated bind function. The fragment passes an instance to the viewBinding
 * delegate as its factory.
 */
package ru.renritec.videouploader.deniedreason.ui.fragment

import android.view.View
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment

import com.google.android.material.button.MaterialButton

import ru.renritec.videouploader.denied_reason.R
import ru.renritec.videouploader.denied_reason.databinding.UploadVideoDeniedReasonBinding

import androidx.viewbinding.ViewBindings

/**
 * Binds the denied reason layout of the fragment's view, failing with the resource name
 * of the first required view that is missing.
 */
@Suppress("RedundantVisibilityModifier")
internal class ViewBindingFactory : (Fragment) -> UploadVideoDeniedReasonBinding {
    /**
     * requireView throws if the fragment has no view yet, so this must run only between view
     * creation and destruction.
     */
    public override fun invoke(fragment: Fragment): UploadVideoDeniedReasonBinding {
        val view = fragment.requireView()
        // The ids are checked in this order, so when several views are missing, the error names
        // the first one in this sequence.
        ViewBindings.findChildViewById<ImageView>(view, R.id.bulletFirstLine) ?: missingView(view, R.id.bulletFirstLine)
        ViewBindings.findChildViewById<ImageView>(view, R.id.bulletSecondLine) ?: missingView(view, R.id.bulletSecondLine)
        ViewBindings.findChildViewById<ImageView>(view, R.id.bulletThirdLine) ?: missingView(view, R.id.bulletThirdLine)
        // The root view itself must be a ConstraintLayout; any other type fails here with a
        // ClassCastException rather than the missing-view error.
        val layout = view as ConstraintLayout
        val thumbnailImage: ImageView =
            ViewBindings.findChildViewById(view, R.id.cvfPreviewLayout) ?: missingView(view, R.id.cvfPreviewLayout)
        val toolbarTitle: TextView =
            ViewBindings.findChildViewById(view, R.id.frTitle) ?: missingView(view, R.id.frTitle)
        val closeButton: ImageButton =
            ViewBindings.findChildViewById(view, R.id.frcBack) ?: missingView(view, R.id.frcBack)
        ViewBindings.findChildViewById<TextView>(view, R.id.toPublishActionTitle) ?: missingView(view, R.id.toPublishActionTitle)
        val additionalFirstText: TextView =
            ViewBindings.findChildViewById(view, R.id.uploadVideoDeniedAdditionalFirst) ?: missingView(view, R.id.uploadVideoDeniedAdditionalFirst)
        val additionalSecondText: TextView =
            ViewBindings.findChildViewById(view, R.id.uploadVideoDeniedAdditionalSecond) ?: missingView(view, R.id.uploadVideoDeniedAdditionalSecond)
        ViewBindings.findChildViewById<TextView>(view, R.id.uploadVideoDeniedAdditionalThird) ?: missingView(view, R.id.uploadVideoDeniedAdditionalThird)
        ViewBindings.findChildViewById<ConstraintLayout>(view, R.id.uploadVideoDeniedDescriptionContainer) ?: missingView(view, R.id.uploadVideoDeniedDescriptionContainer)
        val mainReasonText: TextView =
            ViewBindings.findChildViewById(view, R.id.uploadVideoDeniedMainReason) ?: missingView(view, R.id.uploadVideoDeniedMainReason)
        val dividerView: View =
            ViewBindings.findChildViewById(view, R.id.uploadVideoDeniedReasonSeparator) ?: missingView(view, R.id.uploadVideoDeniedReasonSeparator)
        val videoTitle: TextView =
            ViewBindings.findChildViewById(view, R.id.uploadVideoDeniedVideoTitle) ?: missingView(view, R.id.uploadVideoDeniedVideoTitle)
        val actionButton: MaterialButton =
            ViewBindings.findChildViewById(view, R.id.uploadVideoDeniedWriteToSupportBtn) ?: missingView(view, R.id.uploadVideoDeniedWriteToSupportBtn)
        ViewBindings.findChildViewById<ImageView>(view, R.id.uploadVideoWarningSign) ?: missingView(view, R.id.uploadVideoWarningSign)
        // The built binding's constructor is private: its bind(view) takes the same views by the same ids.
        return UploadVideoDeniedReasonBinding.bind(view)
    }

    /**
     * Returning Nothing lets the call stand on the right of the elvis operator for any view type.
     */
    private fun missingView(view: View, id: Int): Nothing {
        // getResourceName gives the full "package:type/entry" name, which makes the message point
        // at a specific layout id. It throws if the id is not a known resource.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }
}
