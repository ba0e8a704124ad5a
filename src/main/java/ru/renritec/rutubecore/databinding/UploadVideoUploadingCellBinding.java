/*
 * Binds one layout: a ConstraintLayout root and seventeen children. The children include an
 * AspectRatioImageView, a LoadingButton, a RoundedCornersRelativeLayout, a ProgressBar, a
 * LinearLayout, one plain View, three ImageViews and eight TextViews. bind walks the children in
 * field order, finds each by R.id under the root and assigns it to its declared type, and it
 * leaves through one shared error path as soon as a lookup returns null. Only when all seventeen
 * are present does it cast the root and call the constructor, which stores every reference in a
 * final public field. Holders of the object then read the views from those fields and from
 * getRoot.
 */
package ru.renritec.rutubecore.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.renritec.rutubecore.R;
import ru.renritec.rutubecore.ui.view.AspectRatioImageView;
import ru.renritec.rutubecore.ui.view.LoadingButton;
import ru.renritec.rutubecore.ui.view.RoundedCornersRelativeLayout;

/**
 * Public final fields make every child reachable without further lookups, and none of them can be
 * reassigned after construction.
 */
public final class UploadVideoUploadingCellBinding implements ViewBinding {
    /**
     * Must be a ConstraintLayout, because bind casts the incoming view to this type.
     */
    @NonNull
    public final ConstraintLayout rootView;

    /**
     * Declared with the AspectRatioImageView type, so bind accepts this id only when the view has
     * that class or a subclass of it.
     */
    @NonNull
    public final AspectRatioImageView cvfImage;

    @NonNull
    public final ImageView uploadVideoUploadingCellAccessTypeIcon;

    @NonNull
    public final TextView uploadVideoUploadingCellDenied;

    @NonNull
    public final TextView uploadVideoUploadingCellDeniedReason;

    @NonNull
    public final TextView uploadVideoUploadingCellDuration;

    /**
     * Typed as a plain View, so any view class with this id satisfies bind.
     */
    @NonNull
    public final View uploadVideoUploadingCellFade;

    /**
     * Because the field has the LoadingButton type, a view of another class under this id makes
     * bind fail with ClassCastException rather than the missing-view error.
     */
    @NonNull
    public final LoadingButton uploadVideoUploadingCellMore;

    @NonNull
    public final RoundedCornersRelativeLayout uploadVideoUploadingCellPreviewLayout;

    @NonNull
    public final ProgressBar uploadVideoUploadingCellProgressBar;

    @NonNull
    public final TextView uploadVideoUploadingCellTitle;

    @NonNull
    public final TextView uploadVideoUploadingCellUploadTime;

    @NonNull
    public final ImageView uploadVideoUploadingCellVideoDenied;

    @NonNull
    public final TextView uploadVideoUploadingCellViewsCount;

    @NonNull
    public final TextView uploadVideoUploadingFullPercentText;

    @NonNull
    public final LinearLayout uploadVideoUploadingFullStateContainer;

    @NonNull
    public final ImageView uploadVideoUploadingFullStateImage;

    @NonNull
    public final TextView uploadVideoUploadingFullStateText;

    public UploadVideoUploadingCellBinding(@NonNull ConstraintLayout rootView,
            @NonNull AspectRatioImageView cvfImage,
            @NonNull ImageView uploadVideoUploadingCellAccessTypeIcon,
            @NonNull TextView uploadVideoUploadingCellDenied,
            @NonNull TextView uploadVideoUploadingCellDeniedReason,
            @NonNull TextView uploadVideoUploadingCellDuration, @NonNull View uploadVideoUploadingCellFade,
            @NonNull LoadingButton uploadVideoUploadingCellMore,
            @NonNull RoundedCornersRelativeLayout uploadVideoUploadingCellPreviewLayout,
            @NonNull ProgressBar uploadVideoUploadingCellProgressBar,
            @NonNull TextView uploadVideoUploadingCellTitle,
            @NonNull TextView uploadVideoUploadingCellUploadTime,
            @NonNull ImageView uploadVideoUploadingCellVideoDenied,
            @NonNull TextView uploadVideoUploadingCellViewsCount,
            @NonNull TextView uploadVideoUploadingFullPercentText,
            @NonNull LinearLayout uploadVideoUploadingFullStateContainer,
            @NonNull ImageView uploadVideoUploadingFullStateImage,
            @NonNull TextView uploadVideoUploadingFullStateText) {
        this.rootView = rootView;
        this.cvfImage = cvfImage;
        this.uploadVideoUploadingCellAccessTypeIcon = uploadVideoUploadingCellAccessTypeIcon;
        this.uploadVideoUploadingCellDenied = uploadVideoUploadingCellDenied;
        this.uploadVideoUploadingCellDeniedReason = uploadVideoUploadingCellDeniedReason;
        this.uploadVideoUploadingCellDuration = uploadVideoUploadingCellDuration;
        this.uploadVideoUploadingCellFade = uploadVideoUploadingCellFade;
        this.uploadVideoUploadingCellMore = uploadVideoUploadingCellMore;
        this.uploadVideoUploadingCellPreviewLayout = uploadVideoUploadingCellPreviewLayout;
        this.uploadVideoUploadingCellProgressBar = uploadVideoUploadingCellProgressBar;
        this.uploadVideoUploadingCellTitle = uploadVideoUploadingCellTitle;
        this.uploadVideoUploadingCellUploadTime = uploadVideoUploadingCellUploadTime;
        this.uploadVideoUploadingCellVideoDenied = uploadVideoUploadingCellVideoDenied;
        this.uploadVideoUploadingCellViewsCount = uploadVideoUploadingCellViewsCount;
        this.uploadVideoUploadingFullPercentText = uploadVideoUploadingFullPercentText;
        this.uploadVideoUploadingFullStateContainer = uploadVideoUploadingFullStateContainer;
        this.uploadVideoUploadingFullStateImage = uploadVideoUploadingFullStateImage;
        this.uploadVideoUploadingFullStateText = uploadVideoUploadingFullStateText;
    }

    /**
     * Returns the ConstraintLayout given to bind or to the constructor, narrowing the View type
     * that ViewBinding declares.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Takes an already inflated view and only looks its children up; it neither inflates nor
     * attaches anything. Each result is checked for null before the next lookup starts, so the
     * lookups run strictly in field order.
     */
    @NonNull
    public static UploadVideoUploadingCellBinding bind(@NonNull View rootView) {
        // Any missing child view breaks out to the error below with the id last looked up.
        int id;
        // Reaching the end of this block means every lookup succeeded. Any break skips the return
        // and falls through to the error path with id still set.
        missingId: {
            // id is reassigned before each lookup, so it names the view being searched for at the
            // moment a break happens.
            id = R.id.cvfImage;
            AspectRatioImageView cvfImage = ViewBindings.findChildViewById(rootView, id);
            if (cvfImage == null) {
                break missingId;
            }

            id = R.id.uploadVideoUploadingCellAccessTypeIcon;
            ImageView uploadVideoUploadingCellAccessTypeIcon =
                    ViewBindings.findChildViewById(rootView, id);
            if (uploadVideoUploadingCellAccessTypeIcon == null) {
                break missingId;
            }

            id = R.id.uploadVideoUploadingCellDenied;
            TextView uploadVideoUploadingCellDenied = ViewBindings.findChildViewById(rootView, id);
            if (uploadVideoUploadingCellDenied == null) {
                break missingId;
            }

            id = R.id.uploadVideoUploadingCellDeniedReason;
            TextView uploadVideoUploadingCellDeniedReason =
                    ViewBindings.findChildViewById(rootView, id);
            if (uploadVideoUploadingCellDeniedReason == null) {
                break missingId;
            }

            id = R.id.uploadVideoUploadingCellDuration;
            TextView uploadVideoUploadingCellDuration = ViewBindings.findChildViewById(rootView, id);
            if (uploadVideoUploadingCellDuration == null) {
                break missingId;
            }

            id = R.id.uploadVideoUploadingCellFade;
            View uploadVideoUploadingCellFade = ViewBindings.findChildViewById(rootView, id);
            if (uploadVideoUploadingCellFade == null) {
                break missingId;
            }

            id = R.id.uploadVideoUploadingCellMore;
            LoadingButton uploadVideoUploadingCellMore =
                    ViewBindings.findChildViewById(rootView, id);
            if (uploadVideoUploadingCellMore == null) {
                break missingId;
            }

            id = R.id.uploadVideoUploadingCellPreviewLayout;
            RoundedCornersRelativeLayout uploadVideoUploadingCellPreviewLayout =
                    ViewBindings.findChildViewById(rootView, id);
            if (uploadVideoUploadingCellPreviewLayout == null) {
                break missingId;
            }

            // For example, if cvfImage through uploadVideoUploadingCellPreviewLayout are found but
            // this ProgressBar is absent, the break leaves id equal to
            // R.id.uploadVideoUploadingCellProgressBar, and the eight later views are never
            // searched for.
            id = R.id.uploadVideoUploadingCellProgressBar;
            ProgressBar uploadVideoUploadingCellProgressBar =
                    ViewBindings.findChildViewById(rootView, id);
            if (uploadVideoUploadingCellProgressBar == null) {
                break missingId;
            }

            id = R.id.uploadVideoUploadingCellTitle;
            TextView uploadVideoUploadingCellTitle = ViewBindings.findChildViewById(rootView, id);
            if (uploadVideoUploadingCellTitle == null) {
                break missingId;
            }

            id = R.id.uploadVideoUploadingCellUploadTime;
            TextView uploadVideoUploadingCellUploadTime =
                    ViewBindings.findChildViewById(rootView, id);
            if (uploadVideoUploadingCellUploadTime == null) {
                break missingId;
            }

            id = R.id.uploadVideoUploadingCellVideoDenied;
            ImageView uploadVideoUploadingCellVideoDenied =
                    ViewBindings.findChildViewById(rootView, id);
            if (uploadVideoUploadingCellVideoDenied == null) {
                break missingId;
            }

            id = R.id.uploadVideoUploadingCellViewsCount;
            TextView uploadVideoUploadingCellViewsCount =
                    ViewBindings.findChildViewById(rootView, id);
            if (uploadVideoUploadingCellViewsCount == null) {
                break missingId;
            }

            id = R.id.uploadVideoUploadingFullPercentText;
            TextView uploadVideoUploadingFullPercentText =
                    ViewBindings.findChildViewById(rootView, id);
            if (uploadVideoUploadingFullPercentText == null) {
                break missingId;
            }

            // The LinearLayout type is checked by the cast on assignment, so a different layout
            // class under this id throws ClassCastException.
            id = R.id.uploadVideoUploadingFullStateContainer;
            LinearLayout uploadVideoUploadingFullStateContainer =
                    ViewBindings.findChildViewById(rootView, id);
            if (uploadVideoUploadingFullStateContainer == null) {
                break missingId;
            }

            id = R.id.uploadVideoUploadingFullStateImage;
            ImageView uploadVideoUploadingFullStateImage =
                    ViewBindings.findChildViewById(rootView, id);
            if (uploadVideoUploadingFullStateImage == null) {
                break missingId;
            }

            // This is the final lookup; passing this check means all seventeen children exist.
            id = R.id.uploadVideoUploadingFullStateText;
            TextView uploadVideoUploadingFullStateText =
                    ViewBindings.findChildViewById(rootView, id);
            if (uploadVideoUploadingFullStateText == null) {
                break missingId;
            }

            // The root cast is the last step that can fail: a root of another class throws
            // ClassCastException here even after every child was found.
            return new UploadVideoUploadingCellBinding((ConstraintLayout) rootView, cvfImage,
                    uploadVideoUploadingCellAccessTypeIcon, uploadVideoUploadingCellDenied,
                    uploadVideoUploadingCellDeniedReason, uploadVideoUploadingCellDuration,
                    uploadVideoUploadingCellFade, uploadVideoUploadingCellMore,
                    uploadVideoUploadingCellPreviewLayout, uploadVideoUploadingCellProgressBar,
                    uploadVideoUploadingCellTitle, uploadVideoUploadingCellUploadTime,
                    uploadVideoUploadingCellVideoDenied, uploadVideoUploadingCellViewsCount,
                    uploadVideoUploadingFullPercentText, uploadVideoUploadingFullStateContainer,
                    uploadVideoUploadingFullStateImage, uploadVideoUploadingFullStateText);
        }
        // The resource name of the failed id is built only on this path, so a successful bind does
        // no string work.
        String missingId = rootView.getResources().getResourceName(id);
        // The failure surfaces as a NullPointerException carrying the view's resource name, and no
        // partly built binding is returned.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
