/*
 * View binding for a SubscriptionView. bind() looks up the title, two image views, the subtitle
 * and the container among the group's children by ID and wraps them. getRoot() returns the
 * SubscriptionView itself. Binding stops with an exception as soon as any required child is
 * missing.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBindings;

import ru.renritec.app.ui.view.SubscriptionView;

public final class SubscriptionViewBinding implements RootViewHolder {
    public final FrameLayout container;
    public final AppCompatImageView iconView;
    public final SubscriptionView root;
    public final AppCompatTextView subtitleView;
    public final AppCompatTextView titleView;

    public SubscriptionViewBinding(SubscriptionView root, AppCompatTextView titleView, AppCompatImageView iconView, AppCompatTextView subtitleView, FrameLayout container) {
        this.root = root;
        this.titleView = titleView;
        this.iconView = iconView;
        this.subtitleView = subtitleView;
        this.container = container;
    }

    public static SubscriptionViewBinding bind(ViewGroup viewGroup) {
        // id always holds the ID currently being looked up, so the exception below names the first
        // missing child.
        int id = ru.renritec.app.R.id.titleView;
        AppCompatTextView title = (AppCompatTextView) ViewBindings.findChildViewById(viewGroup, ru.renritec.app.R.id.titleView);
        if (title != null) {
            id = 2131427764;
            AppCompatImageView icon = (AppCompatImageView) ViewBindings.findChildViewById(viewGroup, 2131427764);
            if (icon != null) {
                id = 2131427765;
                // This second image view must be present, but it is not kept in the binding.
                if (((AppCompatImageView) ViewBindings.findChildViewById(viewGroup, 2131427765)) != null) {
                    id = ru.renritec.app.R.id.subtitleView;
                    AppCompatTextView subtitle = (AppCompatTextView) ViewBindings.findChildViewById(viewGroup, ru.renritec.app.R.id.subtitleView);
                    if (subtitle != null) {
                        id = ru.renritec.app.R.id.container;
                        FrameLayout frame = (FrameLayout) ViewBindings.findChildViewById(viewGroup, ru.renritec.app.R.id.container);
                        if (frame != null) {
                            // The group itself becomes the root, so bind() needs a
                            // SubscriptionView; any other ViewGroup fails the cast.
                            return new SubscriptionViewBinding((SubscriptionView) viewGroup, title, icon, subtitle, frame);
                        }
                    }
                }
            }
        }
        // A missing view is reported by its resource name.
        throw new NullPointerException("Missing required view with ID: ".concat(viewGroup.getResources().getResourceName(id)));
    }

    @Override
    public final View getRoot() {
        return this.root;
    }
}
