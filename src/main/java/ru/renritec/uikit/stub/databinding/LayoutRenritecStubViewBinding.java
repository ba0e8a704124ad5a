package ru.renritec.uikit.stub.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.renritec.uikit.stub.R;
import ru.renritec.uikit.stub.RenritecStubView;
import ru.renritec.uikit.view.container.DisplayLimitedScrollContainer;

/**
 * View references for layout_renritec_stub_view: the scroll container at the root and the stub view
 * inside it. Written from the feed and search bindings that include the layout (they read
 * ffStubViewScrollContainer and ffStubView and bind it through bind).
 */
public final class LayoutRenritecStubViewBinding implements ViewBinding {
    @NonNull
    private final DisplayLimitedScrollContainer rootView;

    @NonNull
    public final RenritecStubView ffStubView;

    @NonNull
    public final DisplayLimitedScrollContainer ffStubViewScrollContainer;

    private LayoutRenritecStubViewBinding(@NonNull DisplayLimitedScrollContainer rootView,
            @NonNull RenritecStubView ffStubView,
            @NonNull DisplayLimitedScrollContainer ffStubViewScrollContainer) {
        this.rootView = rootView;
        this.ffStubView = ffStubView;
        this.ffStubViewScrollContainer = ffStubViewScrollContainer;
    }

    @Override
    @NonNull
    public DisplayLimitedScrollContainer getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutRenritecStubViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutRenritecStubViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.layout_renritec_stub_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutRenritecStubViewBinding bind(@NonNull View rootView) {
        // The root is the scroll container; an including layout may give it its own id, so it is
        // taken as the root rather than looked up.
        int id = R.id.ffStubView;
        RenritecStubView ffStubView = ViewBindings.findChildViewById(rootView, id);
        if (ffStubView == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        DisplayLimitedScrollContainer ffStubViewScrollContainer = (DisplayLimitedScrollContainer) rootView;
        return new LayoutRenritecStubViewBinding((DisplayLimitedScrollContainer) rootView, ffStubView,
                ffStubViewScrollContainer);
    }
}
