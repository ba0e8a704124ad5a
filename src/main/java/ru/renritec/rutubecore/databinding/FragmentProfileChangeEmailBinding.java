/*
 * Binds the email-change screen's views to typed fields, so callers read them directly instead of
 * searching the view tree each time. A caller passes an already inflated root to bind. bind looks
 * up each required child in a fixed order, stops at the first one that is absent and throws an
 * exception naming it. Only when every lookup succeeds does it call the private constructor. The
 * resulting object only holds references: the toolbar pieces, the old and new address inputs with
 * their layouts, the save button, and a progress bar with its backdrop.
 */
package ru.renritec.rutubecore.databinding;

import ru.renritec.rutubecore.R;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;

import ru.renritec.uikit.main.view.textfield.CustomTextInputLayout;

public final class FragmentProfileChangeEmailBinding implements ViewBinding {
    /**
     * Same object as fpceContainer, because bind passes the root into both slots. It is reachable
     * from outside only through getRoot.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageButton fpceBack;

    @NonNull
    public final ConstraintLayout fpceContainer;

    @NonNull
    public final TextView fpceDescription;

    @NonNull
    public final Button fpceSaveButton;

    @NonNull
    public final TextView fpceTitle;

    @NonNull
    public final ConstraintLayout fpceToolbar;

    @NonNull
    public final TextInputEditText newMailInput;

    /**
     * The editable field and the layout around it are bound separately, so a caller that needs
     * both must use both fields.
     */
    @NonNull
    public final CustomTextInputLayout newMailInputLayout;

    @NonNull
    public final TextInputEditText oldMailInput;

    @NonNull
    public final CustomTextInputLayout oldMailInputLayout;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final View progressBg;

    /**
     * Private, so bind is the only way to obtain an instance. Arguments are matched by position,
     * and several pairs share a type (two TextViews, two TextInputEditTexts, two
     * CustomTextInputLayouts, two ConstraintLayouts). Swapping such a pair in the call still
     * compiles but points the fields at the wrong views.
     */
    private FragmentProfileChangeEmailBinding(@NonNull ConstraintLayout rootView,
                                              @NonNull ImageButton fpceBack, @NonNull ConstraintLayout fpceContainer, @NonNull TextView fpceDescription,
                                              @NonNull Button fpceSaveButton, @NonNull TextView fpceTitle,
                                              @NonNull ConstraintLayout fpceToolbar, @NonNull TextInputEditText newMailInput,
                                              @NonNull CustomTextInputLayout newMailInputLayout, @NonNull TextInputEditText oldMailInput,
                                              @NonNull CustomTextInputLayout oldMailInputLayout, @NonNull ProgressBar progressBar,
                                              @NonNull View progressBg) {
        this.rootView = rootView;
        this.fpceBack = fpceBack;
        this.fpceContainer = fpceContainer;
        this.fpceDescription = fpceDescription;
        this.fpceSaveButton = fpceSaveButton;
        this.fpceTitle = fpceTitle;
        this.fpceToolbar = fpceToolbar;
        this.newMailInput = newMailInput;
        this.newMailInputLayout = newMailInputLayout;
        this.oldMailInput = oldMailInput;
        this.oldMailInputLayout = oldMailInputLayout;
        this.progressBar = progressBar;
        this.progressBg = progressBg;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Precondition: rootView must be a ConstraintLayout inflated from the matching layout. Every
     * field of the returned object is non-null, because the constructor is reached only after all
     * checks pass.
     */
    @NonNull
    public static FragmentProfileChangeEmailBinding bind(@NonNull View rootView) {
        // Declared outside the labeled block so that it survives the break and still holds the ID
        // of the lookup that failed.
        int id;
        // The labeled block serves as a forward jump. Any break leaves the block, skips the return
        // and falls through to the error path below.
        missingId: {
            id = R.id.fpceBack;
            // findChildViewById is generic, so the element type comes from the assignment. A view
            // with this ID but an unrelated class fails here with ClassCastException, not with the
            // missing-view error.
            ImageButton fpceBack = ViewBindings.findChildViewById(rootView, id);
            if (fpceBack == null) {
                break missingId;
            }

            // Not a lookup: the container is the root itself. Because this cast comes after the
            // back-button check, a root lacking fpceBack reports the missing view before any
            // ClassCastException from a wrong root type.
            ConstraintLayout fpceContainer = (ConstraintLayout) rootView;

            id = R.id.fpceDescription;
            TextView fpceDescription = ViewBindings.findChildViewById(rootView, id);
            if (fpceDescription == null) {
                break missingId;
            }

            id = R.id.fpceSaveButton;
            Button fpceSaveButton = ViewBindings.findChildViewById(rootView, id);
            if (fpceSaveButton == null) {
                break missingId;
            }

            id = R.id.fpceTitle;
            TextView fpceTitle = ViewBindings.findChildViewById(rootView, id);
            if (fpceTitle == null) {
                break missingId;
            }

            id = R.id.fpceToolbar;
            ConstraintLayout fpceToolbar = ViewBindings.findChildViewById(rootView, id);
            if (fpceToolbar == null) {
                break missingId;
            }

            id = R.id.newMailInput;
            TextInputEditText newMailInput = ViewBindings.findChildViewById(rootView, id);
            if (newMailInput == null) {
                break missingId;
            }

            id = R.id.newMailInputLayout;
            CustomTextInputLayout newMailInputLayout = ViewBindings.findChildViewById(rootView, id);
            if (newMailInputLayout == null) {
                break missingId;
            }

            id = R.id.oldMailInput;
            TextInputEditText oldMailInput = ViewBindings.findChildViewById(rootView, id);
            if (oldMailInput == null) {
                break missingId;
            }

            id = R.id.oldMailInputLayout;
            CustomTextInputLayout oldMailInputLayout = ViewBindings.findChildViewById(rootView, id);
            if (oldMailInputLayout == null) {
                break missingId;
            }

            // Resource IDs written in snake case, such as progress_bar, are held in camel-case
            // fields such as progressBar.
            id = R.id.progress_bar;
            ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }

            id = R.id.progress_bg;
            View progressBg = ViewBindings.findChildViewById(rootView, id);
            if (progressBg == null) {
                break missingId;
            }

            // Reached only after all 11 child lookups returned non-null.
            return new FragmentProfileChangeEmailBinding((ConstraintLayout) rootView, fpceBack,
                    fpceContainer, fpceDescription, fpceSaveButton, fpceTitle, fpceToolbar,
                    newMailInput, newMailInputLayout, oldMailInput, oldMailInputLayout, progressBar,
                    progressBg);
        }
        // getResourceName returns the package-qualified form. For example, if fpceTitle were
        // absent, the message would end in the package name followed by ":id/fpceTitle".
        String missingId = rootView.getResources().getResourceName(id);
        // An unchecked NullPointerException reports the missing view, so callers are not forced to
        // catch it.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
