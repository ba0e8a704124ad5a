/*
 * Binds the media-files layout. bind(View) finds the back button, header, header title and gallery
 * RecyclerView by id beneath the root. Only when all four exist does it wrap them with the root
 * ConstraintLayout in an immutable holder. A missing id ends binding with a NullPointerException
 * carrying that id's resource name.
 */
package ru.renritec.rutubecore.databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.renritec.rutubecore.R;

public final class LayoutMediaFilesBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageButton lmfBackButton;

    /**
     * Typed as plain View, so any view class carrying this id satisfies the lookup.
     */
    @NonNull
    public final View lmfHeader;

    @NonNull
    public final TextView lmfHeaderTitle;

    @NonNull
    public final RecyclerView rvGallery;

    private LayoutMediaFilesBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageButton lmfBackButton, @NonNull View lmfHeader,
            @NonNull TextView lmfHeaderTitle, @NonNull RecyclerView rvGallery) {
        this.rootView = rootView;
        this.lmfBackButton = lmfBackButton;
        this.lmfHeader = lmfHeader;
        this.lmfHeaderTitle = lmfHeaderTitle;
        this.rvGallery = rvGallery;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutMediaFilesBinding bind(@NonNull View rootView) {
        int id;
        // Lookups run in field order; the first null breaks to the throw with id still naming that
        // view.
        missingId: {
            id = R.id.lmfBackButton;
            ImageButton lmfBackButton = ViewBindings.findChildViewById(rootView, id);
            if (lmfBackButton == null) {
                break missingId;
            }

            id = R.id.lmfHeader;
            View lmfHeader = ViewBindings.findChildViewById(rootView, id);
            if (lmfHeader == null) {
                break missingId;
            }

            id = R.id.lmfHeaderTitle;
            TextView lmfHeaderTitle = ViewBindings.findChildViewById(rootView, id);
            if (lmfHeaderTitle == null) {
                break missingId;
            }

            id = R.id.rvGallery;
            RecyclerView rvGallery = ViewBindings.findChildViewById(rootView, id);
            if (rvGallery == null) {
                break missingId;
            }

            // The root cast happens only after the four lookups succeed, so a root that is not a
            // ConstraintLayout throws ClassCastException here.
            return new LayoutMediaFilesBinding((ConstraintLayout) rootView, lmfBackButton,
                    lmfHeader, lmfHeaderTitle, rvGallery);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
