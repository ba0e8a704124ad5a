package ru.renritec.videouploader.deniedreason.ui.fragment

import android.view.View
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment

import com.google.android.material.button.MaterialButton

import ru.renritec.videouploader.denied_reason.databinding.UploadVideoDeniedReasonBinding

import androidx.viewbinding.ViewBindings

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
        ViewBindings.findChildViewById<ImageView>(view, 2131361978) ?: missingView(view, 2131361978)
        ViewBindings.findChildViewById<ImageView>(view, 2131361979) ?: missingView(view, 2131361979)
        ViewBindings.findChildViewById<ImageView>(view, 2131361980) ?: missingView(view, 2131361980)
        // The root itself must be a ConstraintLayout, or the cast throws. It fills both of the
        // first two binding fields.
        val layout = view as ConstraintLayout
        val thumbnailImage: ImageView =
            ViewBindings.findChildViewById(view, 2131362130) ?: missingView(view, 2131362130)
        val toolbarTitle: TextView =
            ViewBindings.findChildViewById(view, 2131362313) ?: missingView(view, 2131362313)
        val closeButton: ImageButton =
            ViewBindings.findChildViewById(view, 2131362317) ?: missingView(view, 2131362317)
        ViewBindings.findChildViewById<TextView>(view, 2131362919) ?: missingView(view, 2131362919)
        val additionalFirstText: TextView =
            ViewBindings.findChildViewById(view, 2131362949) ?: missingView(view, 2131362949)
        val additionalSecondText: TextView =
            ViewBindings.findChildViewById(view, 2131362950) ?: missingView(view, 2131362950)
        ViewBindings.findChildViewById<TextView>(view, 2131362951) ?: missingView(view, 2131362951)
        ViewBindings.findChildViewById<ConstraintLayout>(view, 2131362952) ?: missingView(view, 2131362952)
        val mainReasonText: TextView =
            ViewBindings.findChildViewById(view, 2131362953) ?: missingView(view, 2131362953)
        val dividerView: View =
            ViewBindings.findChildViewById(view, 2131362954) ?: missingView(view, 2131362954)
        val videoTitle: TextView =
            ViewBindings.findChildViewById(view, 2131362955) ?: missingView(view, 2131362955)
        val actionButton: MaterialButton =
            ViewBindings.findChildViewById(view, 2131362956) ?: missingView(view, 2131362956)
        ViewBindings.findChildViewById<ImageView>(view, 2131362973) ?: missingView(view, 2131362973)
        // The built binding's constructor is private: its bind(view) takes the same views by the same ids.
        return UploadVideoDeniedReasonBinding.bind(view)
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
