/*
 * Holds typed references to the views of the upload-video screen so that callers can reach each
 * one without repeated lookups. The static bind method takes a root view that is already inflated
 * and looks up each required child by resource id. It passes the root and every child it found to
 * the constructor, and getRoot later hands that same root back. Lookups run in a fixed order
 * inside a labeled block, and the first id that finds no view ends the search with a
 * NullPointerException. A binding returned by bind therefore has every field filled with a view
 * that was actually found.
 */
package ru.renritec.videouploader.info.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.switchmaterial.SwitchMaterial;

import ru.renritec.uikit.main.view.textfield.CustomTextInputLayout;
import ru.renritec.videouploader.info.R;

/**
 * Immutable holder: every field is final and assigned exactly once in the constructor, so a
 * binding never points at views other than those it was built with.
 */
public final class UploadVideoFragmentBinding implements ViewBinding {
    /**
     * Same object as fpcRoot when the binding comes from bind, and the value getRoot returns.
     */
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ImageView accessStar;

    @NonNull
    public final ImageView categoryStar;

    @NonNull
    public final ImageButton fpcBack;

    /**
     * Not found through a child lookup; bind assigns the root view itself here, so this field and
     * rootView refer to one object.
     */
    @NonNull
    public final ConstraintLayout fpcRoot;

    @NonNull
    public final ScrollView fpcScrollView;

    @NonNull
    public final TextView fpcTitle;

    @NonNull
    public final ConstraintLayout fpcToolbar;

    @NonNull
    public final ProgressBar progressBar;

    /**
     * Typed as plain View, so bind accepts a view of any class under this id, unlike the other
     * fields, whose assignments require the found view to be of the declared type.
     */
    @NonNull
    public final View progressBarBackground;

    @NonNull
    public final TextView uploadVideoAccessLabel;

    @NonNull
    public final TextView uploadVideoAccessType;

    @NonNull
    public final ImageView uploadVideoAccessTypeArrow;

    @NonNull
    public final ConstraintLayout uploadVideoAccessTypeContainer;

    @NonNull
    public final ConstraintLayout uploadVideoAdultContainer;

    @NonNull
    public final TextView uploadVideoAdultLabel;

    @NonNull
    public final SwitchMaterial uploadVideoAdultType;

    @NonNull
    public final TextView uploadVideoCategoryLabel;

    @NonNull
    public final TextView uploadVideoCategoryType;

    @NonNull
    public final ImageView uploadVideoCategoryTypeArrow;

    @NonNull
    public final ConstraintLayout uploadVideoCategoryTypeContainer;

    @NonNull
    public final MaterialButton uploadVideoCompleteButton;

    /**
     * The input layout and its EditText below are fetched separately from the root, each by its
     * own id, rather than one being read from the other.
     */
    @NonNull
    public final CustomTextInputLayout uploadVideoDescription;

    @NonNull
    public final EditText uploadVideoDescriptionText;

    @NonNull
    public final CardView uploadVideoInformationCardView;

    @NonNull
    public final CustomTextInputLayout uploadVideoName;

    @NonNull
    public final ConstraintLayout uploadVideoNameContainer;

    @NonNull
    public final EditText uploadVideoNameText;

    @NonNull
    public final ImageView uploadVideoWarningSign;

    public UploadVideoFragmentBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView accessStar,
            @NonNull ImageView categoryStar, @NonNull ImageButton fpcBack,
            @NonNull ConstraintLayout fpcRoot, @NonNull ScrollView fpcScrollView,
            @NonNull TextView fpcTitle, @NonNull ConstraintLayout fpcToolbar,
            @NonNull ProgressBar progressBar, @NonNull View progressBarBackground,
            @NonNull TextView uploadVideoAccessLabel, @NonNull TextView uploadVideoAccessType,
            @NonNull ImageView uploadVideoAccessTypeArrow,
            @NonNull ConstraintLayout uploadVideoAccessTypeContainer,
            @NonNull ConstraintLayout uploadVideoAdultContainer,
            @NonNull TextView uploadVideoAdultLabel, @NonNull SwitchMaterial uploadVideoAdultType,
            @NonNull TextView uploadVideoCategoryLabel, @NonNull TextView uploadVideoCategoryType,
            @NonNull ImageView uploadVideoCategoryTypeArrow,
            @NonNull ConstraintLayout uploadVideoCategoryTypeContainer,
            @NonNull MaterialButton uploadVideoCompleteButton,
            @NonNull CustomTextInputLayout uploadVideoDescription,
            @NonNull EditText uploadVideoDescriptionText,
            @NonNull CardView uploadVideoInformationCardView,
            @NonNull CustomTextInputLayout uploadVideoName,
            @NonNull ConstraintLayout uploadVideoNameContainer,
            @NonNull EditText uploadVideoNameText, @NonNull ImageView uploadVideoWarningSign) {
        this.rootView = rootView;
        this.accessStar = accessStar;
        this.categoryStar = categoryStar;
        this.fpcBack = fpcBack;
        this.fpcRoot = fpcRoot;
        this.fpcScrollView = fpcScrollView;
        this.fpcTitle = fpcTitle;
        this.fpcToolbar = fpcToolbar;
        this.progressBar = progressBar;
        this.progressBarBackground = progressBarBackground;
        this.uploadVideoAccessLabel = uploadVideoAccessLabel;
        this.uploadVideoAccessType = uploadVideoAccessType;
        this.uploadVideoAccessTypeArrow = uploadVideoAccessTypeArrow;
        this.uploadVideoAccessTypeContainer = uploadVideoAccessTypeContainer;
        this.uploadVideoAdultContainer = uploadVideoAdultContainer;
        this.uploadVideoAdultLabel = uploadVideoAdultLabel;
        this.uploadVideoAdultType = uploadVideoAdultType;
        this.uploadVideoCategoryLabel = uploadVideoCategoryLabel;
        this.uploadVideoCategoryType = uploadVideoCategoryType;
        this.uploadVideoCategoryTypeArrow = uploadVideoCategoryTypeArrow;
        this.uploadVideoCategoryTypeContainer = uploadVideoCategoryTypeContainer;
        this.uploadVideoCompleteButton = uploadVideoCompleteButton;
        this.uploadVideoDescription = uploadVideoDescription;
        this.uploadVideoDescriptionText = uploadVideoDescriptionText;
        this.uploadVideoInformationCardView = uploadVideoInformationCardView;
        this.uploadVideoName = uploadVideoName;
        this.uploadVideoNameContainer = uploadVideoNameContainer;
        this.uploadVideoNameText = uploadVideoNameText;
        this.uploadVideoWarningSign = uploadVideoWarningSign;
    }

    /**
     * Narrows the View return type of ViewBinding to ConstraintLayout, so callers can use
     * layout-specific methods without a cast.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Precondition: rootView must be the inflated root of the matching layout and must be a
     * ConstraintLayout. If it is not, the cast below throws ClassCastException, and that happens
     * only after the first three lookups succeed.
     */
    @NonNull
    public static UploadVideoFragmentBinding bind(@NonNull View rootView) {
        // Always holds the id of the most recent lookup, so after a break it names exactly the
        // view that was not found.
        int id;
        // Every break leaves this block and skips the return inside it, landing on the error path
        // at the end of the method.
        missingId: {
            id = R.id.accessStar;
            // The lookup searches the views under rootView. Assigning its generic result to a
            // typed local means a view of the wrong class under this id fails with
            // ClassCastException here instead of reaching the fields.
            ImageView accessStar = ViewBindings.findChildViewById(rootView, id);
            // Only the first missing view is reported. For example, if accessStar and categoryStar
            // are found but fpcBack is absent, id still holds the fpcBack id when the break runs,
            // and the cast of the root below is never reached.
            if (accessStar == null) {
                break missingId;
            }

            id = R.id.categoryStar;
            ImageView categoryStar = ViewBindings.findChildViewById(rootView, id);
            if (categoryStar == null) {
                break missingId;
            }

            id = R.id.fpcBack;
            ImageButton fpcBack = ViewBindings.findChildViewById(rootView, id);
            if (fpcBack == null) {
                break missingId;
            }

            // The root is taken directly instead of being searched for as a child; this cast is
            // the point where a root that is not a ConstraintLayout fails.
            ConstraintLayout fpcRoot = (ConstraintLayout) rootView;

            id = R.id.fpcScrollView;
            ScrollView fpcScrollView = ViewBindings.findChildViewById(rootView, id);
            if (fpcScrollView == null) {
                break missingId;
            }

            id = R.id.fpcTitle;
            TextView fpcTitle = ViewBindings.findChildViewById(rootView, id);
            if (fpcTitle == null) {
                break missingId;
            }

            id = R.id.fpcToolbar;
            ConstraintLayout fpcToolbar = ViewBindings.findChildViewById(rootView, id);
            if (fpcToolbar == null) {
                break missingId;
            }

            id = R.id.progressBar;
            ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }

            id = R.id.progressBarBackground;
            // Unlike the other lookups, this one constrains only the id, because the local is a
            // plain View.
            View progressBarBackground = ViewBindings.findChildViewById(rootView, id);
            if (progressBarBackground == null) {
                break missingId;
            }

            id = R.id.uploadVideoAccessLabel;
            TextView uploadVideoAccessLabel = ViewBindings.findChildViewById(rootView, id);
            if (uploadVideoAccessLabel == null) {
                break missingId;
            }

            id = R.id.uploadVideoAccessType;
            TextView uploadVideoAccessType = ViewBindings.findChildViewById(rootView, id);
            if (uploadVideoAccessType == null) {
                break missingId;
            }

            id = R.id.uploadVideoAccessTypeArrow;
            ImageView uploadVideoAccessTypeArrow = ViewBindings.findChildViewById(rootView, id);
            if (uploadVideoAccessTypeArrow == null) {
                break missingId;
            }

            id = R.id.uploadVideoAccessTypeContainer;
            ConstraintLayout uploadVideoAccessTypeContainer = ViewBindings.findChildViewById(rootView, id);
            if (uploadVideoAccessTypeContainer == null) {
                break missingId;
            }

            id = R.id.uploadVideoAdultContainer;
            ConstraintLayout uploadVideoAdultContainer = ViewBindings.findChildViewById(rootView, id);
            if (uploadVideoAdultContainer == null) {
                break missingId;
            }

            id = R.id.uploadVideoAdultLabel;
            TextView uploadVideoAdultLabel = ViewBindings.findChildViewById(rootView, id);
            if (uploadVideoAdultLabel == null) {
                break missingId;
            }

            id = R.id.uploadVideoAdultType;
            SwitchMaterial uploadVideoAdultType = ViewBindings.findChildViewById(rootView, id);
            if (uploadVideoAdultType == null) {
                break missingId;
            }

            id = R.id.uploadVideoCategoryLabel;
            TextView uploadVideoCategoryLabel = ViewBindings.findChildViewById(rootView, id);
            if (uploadVideoCategoryLabel == null) {
                break missingId;
            }

            id = R.id.uploadVideoCategoryType;
            TextView uploadVideoCategoryType = ViewBindings.findChildViewById(rootView, id);
            if (uploadVideoCategoryType == null) {
                break missingId;
            }

            id = R.id.uploadVideoCategoryTypeArrow;
            ImageView uploadVideoCategoryTypeArrow = ViewBindings.findChildViewById(rootView, id);
            if (uploadVideoCategoryTypeArrow == null) {
                break missingId;
            }

            id = R.id.uploadVideoCategoryTypeContainer;
            ConstraintLayout uploadVideoCategoryTypeContainer = ViewBindings.findChildViewById(rootView, id);
            if (uploadVideoCategoryTypeContainer == null) {
                break missingId;
            }

            // The lookup order here follows the constructor's parameter order. Reordering the
            // lookups changes which id is reported when several views are missing, but not whether
            // bind succeeds.
            id = R.id.uploadVideoCompleteButton;
            MaterialButton uploadVideoCompleteButton = ViewBindings.findChildViewById(rootView, id);
            if (uploadVideoCompleteButton == null) {
                break missingId;
            }

            id = R.id.uploadVideoDescription;
            CustomTextInputLayout uploadVideoDescription = ViewBindings.findChildViewById(rootView, id);
            if (uploadVideoDescription == null) {
                break missingId;
            }

            id = R.id.uploadVideoDescriptionText;
            EditText uploadVideoDescriptionText = ViewBindings.findChildViewById(rootView, id);
            if (uploadVideoDescriptionText == null) {
                break missingId;
            }

            id = R.id.uploadVideoInformationCardView;
            CardView uploadVideoInformationCardView = ViewBindings.findChildViewById(rootView, id);
            if (uploadVideoInformationCardView == null) {
                break missingId;
            }

            id = R.id.uploadVideoName;
            CustomTextInputLayout uploadVideoName = ViewBindings.findChildViewById(rootView, id);
            if (uploadVideoName == null) {
                break missingId;
            }

            id = R.id.uploadVideoNameContainer;
            ConstraintLayout uploadVideoNameContainer = ViewBindings.findChildViewById(rootView, id);
            if (uploadVideoNameContainer == null) {
                break missingId;
            }

            id = R.id.uploadVideoNameText;
            EditText uploadVideoNameText = ViewBindings.findChildViewById(rootView, id);
            if (uploadVideoNameText == null) {
                break missingId;
            }

            id = R.id.uploadVideoWarningSign;
            ImageView uploadVideoWarningSign = ViewBindings.findChildViewById(rootView, id);
            if (uploadVideoWarningSign == null) {
                break missingId;
            }

            // Reached only when all lookups returned non-null. The root is cast again to satisfy
            // the constructor's ConstraintLayout parameter and is passed both as rootView and as
            // fpcRoot.
            return new UploadVideoFragmentBinding((ConstraintLayout) rootView, accessStar,
                    categoryStar, fpcBack, fpcRoot, fpcScrollView, fpcTitle, fpcToolbar,
                    progressBar, progressBarBackground, uploadVideoAccessLabel, uploadVideoAccessType,
                    uploadVideoAccessTypeArrow, uploadVideoAccessTypeContainer, uploadVideoAdultContainer,
                    uploadVideoAdultLabel, uploadVideoAdultType, uploadVideoCategoryLabel,
                    uploadVideoCategoryType, uploadVideoCategoryTypeArrow, uploadVideoCategoryTypeContainer,
                    uploadVideoCompleteButton, uploadVideoDescription, uploadVideoDescriptionText,
                    uploadVideoInformationCardView, uploadVideoName, uploadVideoNameContainer,
                    uploadVideoNameText, uploadVideoWarningSign);
        }
        // Turns the numeric id into its full resource name in package:type/entry form, so the
        // message identifies the missing view by name. If the id cannot be resolved,
        // getResourceName throws Resources.NotFoundException instead.
        String missingId = rootView.getResources().getResourceName(id);
        // Fails at bind time rather than returning a partly filled binding, so code that uses the
        // fields never sees a null view from a layout that does not match.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
