/*
 * Binds a LinearLayout root that holds a SerialContentView and two PlayerRecommendationView
 * instances. bind finds the three children by id, then uses the root itself, cast to LinearLayout,
 * as both rootView and vpprRoot, so in a binding built by bind those two fields are the same
 * object. A missing child makes bind throw with that child's resource name.
 */
package ru.renritec.app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.renritec.app.R;
import ru.renritec.app.ui.view.player.recomendations.PlayerRecommendationView;
import ru.renritec.app.ui.view.player.serialcontent.SerialContentView;

public final class ViewPlayerPlaylistRecommendationBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final SerialContentView serialContent;

    @NonNull
    public final PlayerRecommendationView vpprPlaylist;

    @NonNull
    public final PlayerRecommendationView vpprRecommendation;

    @NonNull
    public final LinearLayout vpprRoot;

    public ViewPlayerPlaylistRecommendationBinding(@NonNull LinearLayout rootView,
            @NonNull SerialContentView serialContent,
            @NonNull PlayerRecommendationView vpprPlaylist,
            @NonNull PlayerRecommendationView vpprRecommendation, @NonNull LinearLayout vpprRoot) {
        this.rootView = rootView;
        this.serialContent = serialContent;
        this.vpprPlaylist = vpprPlaylist;
        this.vpprRecommendation = vpprRecommendation;
        this.vpprRoot = vpprRoot;
    }

    /**
     * Narrows the return type to LinearLayout, which the ViewBinding interface allows because Java
     * return types may be covariant, so callers need no cast.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewPlayerPlaylistRecommendationBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.serialContent;
            SerialContentView serialContent = ViewBindings.findChildViewById(rootView, id);
            if (serialContent == null) {
                break missingId;
            }

            id = R.id.vpprPlaylist;
            PlayerRecommendationView vpprPlaylist = ViewBindings.findChildViewById(rootView, id);
            if (vpprPlaylist == null) {
                break missingId;
            }

            id = R.id.vpprRecommendation;
            PlayerRecommendationView vpprRecommendation = ViewBindings.findChildViewById(rootView, id);
            if (vpprRecommendation == null) {
                break missingId;
            }

            // The root is not looked up by id but cast directly, so a root that is not a
            // LinearLayout throws ClassCastException here, after the three lookups, rather than
            // the missing-view exception.
            LinearLayout vpprRoot = (LinearLayout) rootView;

            return new ViewPlayerPlaylistRecommendationBinding((LinearLayout) rootView, serialContent,
                    vpprPlaylist, vpprRecommendation, vpprRoot);
        }
        // Reached only on a break. Example: if vpprPlaylist is absent, serialContent is found, the
        // second check breaks out, and the message ends with id/vpprPlaylist.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
