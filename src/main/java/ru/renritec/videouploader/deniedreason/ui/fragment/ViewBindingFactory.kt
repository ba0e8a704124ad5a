package ru.renritec.videouploader.deniedreason.ui.fragment

import android.view.View
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment

import com.google.android.material.button.MaterialButton

import ru.renritec.videouploader.denied_reason.databinding.UploadVideoDeniedReasonBinding

import viewlookup.ViewLookup

/**
 * Binds the denied reason layout of the fragment's view, failing with the resource name
 * of the first required view that is missing.
 */
@Suppress("RedundantVisibilityModifier")
internal class ViewBindingFactory : (Fragment) -> UploadVideoDeniedReasonBinding {
    /**
     * Every lookup runs, including views the binding does not keep. A layout missing any of them
     * fails here instead of at first use.
     */
    public override fun invoke(fragment: Fragment): UploadVideoDeniedReasonBinding {
        val view = fragment.requireView()
        ViewLookup.findChildViewById<ImageView>(2131361978, view) ?: missingView(view, 2131361978)
        ViewLookup.findChildViewById<ImageView>(2131361979, view) ?: missingView(view, 2131361979)
        ViewLookup.findChildViewById<ImageView>(2131361980, view) ?: missingView(view, 2131361980)
        // The root itself must be a ConstraintLayout, or the cast throws. It fills both of the
        // first two binding fields.
        val layout = view as ConstraintLayout
        val thumbnailImage: ImageView =
            ViewLookup.findChildViewById(2131362130, view) ?: missingView(view, 2131362130)
        val toolbarTitle: TextView =
            ViewLookup.findChildViewById(2131362313, view) ?: missingView(view, 2131362313)
        val closeButton: ImageButton =
            ViewLookup.findChildViewById(2131362317, view) ?: missingView(view, 2131362317)
        ViewLookup.findChildViewById<TextView>(2131362919, view) ?: missingView(view, 2131362919)
        val additionalFirstText: TextView =
            ViewLookup.findChildViewById(2131362949, view) ?: missingView(view, 2131362949)
        val additionalSecondText: TextView =
            ViewLookup.findChildViewById(2131362950, view) ?: missingView(view, 2131362950)
        ViewLookup.findChildViewById<TextView>(2131362951, view) ?: missingView(view, 2131362951)
        ViewLookup.findChildViewById<ConstraintLayout>(2131362952, view) ?: missingView(view, 2131362952)
        val mainReasonText: TextView =
            ViewLookup.findChildViewById(2131362953, view) ?: missingView(view, 2131362953)
        val dividerView: View =
            ViewLookup.findChildViewById(2131362954, view) ?: missingView(view, 2131362954)
        val videoTitle: TextView =
            ViewLookup.findChildViewById(2131362955, view) ?: missingView(view, 2131362955)
        val actionButton: MaterialButton =
            ViewLookup.findChildViewById(2131362956, view) ?: missingView(view, 2131362956)
        ViewLookup.findChildViewById<ImageView>(2131362973, view) ?: missingView(view, 2131362973)
        // Argument order must match the binding constructor's parameter order.
        return UploadVideoDeniedReasonBinding(
            layout,
            layout,
            thumbnailImage,
            toolbarTitle,
            closeButton,
            additionalFirstText,
            additionalSecondText,
            mainReasonText,
            dividerView,
            videoTitle,
            actionButton
        )
    }

    /**
     * Puts the resource name into the message. getResourceName throws Resources.NotFoundException
     * for an id it cannot resolve.
     */
    private fun missingView(view: View, id: Int): Nothing {
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }
}
