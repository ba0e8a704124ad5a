/*
 * Inflates the push_disabled_dialog layout, whose root is a FrameLayout, and binds it. The only
 * required child, pushDisablesLayout, is bound in turn through
 * PushDisabledBottomSheetDialogFragmentBinding, and the resulting nested binding is kept as a
 * field.
 */
package ru.renritec.rutubecore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.renritec.rutubecore.R;

public final class PushDisabledDialogBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final PushDisabledBottomSheetDialogFragmentBinding pushDisablesLayout;

    private PushDisabledDialogBinding(@NonNull FrameLayout rootView,
            @NonNull PushDisabledBottomSheetDialogFragmentBinding pushDisablesLayout) {
        this.rootView = rootView;
        this.pushDisablesLayout = pushDisablesLayout;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PushDisabledDialogBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated with attachToRoot false and added afterwards, because inflate with attachToRoot
        // true returns the parent, while bind needs the inflated root itself.
        View root = inflater.inflate(R.layout.push_disabled_dialog, parent, false);
        if (attachToParent) {
            // attachToParent true needs a non-null parent; with a null parent this call throws
            // NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PushDisabledDialogBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.pushDisablesLayout;
            View pushDisablesLayout = ViewBindings.findChildViewById(rootView, id);
            if (pushDisablesLayout == null) {
                break missingId;
            }
            // Hands the included layout's own child lookups to that binding's bind, so this method
            // only checks that the container view exists.
            PushDisabledBottomSheetDialogFragmentBinding binding = PushDisabledBottomSheetDialogFragmentBinding.bind(pushDisablesLayout);

            // The root is cast without a check, so a root that is not a FrameLayout throws
            // ClassCastException here.
            return new PushDisabledDialogBinding((FrameLayout) rootView, binding);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
