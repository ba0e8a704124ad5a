/*
 * Holds the typed child views of a ProjectInfoView so callers can reach them without repeated
 * lookups. The static bind looks up each required child by id in a fixed order. If every child is
 * found, it constructs the binding with the container cast as its root, and getRoot returns that
 * container. The first child that is not found stops the lookups and ends in a
 * NullPointerException naming that id's resource.
 */
package unnamed;

import ru.renritec.app.R;

import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import ru.renritec.app.ui.view.ChannelButton;
import ru.renritec.app.ui.view.PaidSubscriptionButton;
import ru.renritec.app.ui.view.ProjectInfoView;
import ru.renritec.app.ui.view.SubscribeButton;
import androidx.viewbinding.ViewBindings;

/** View binding of layout/project_info.xml: the children ProjectInfoView looks up. */
public final class ProjectInfoBinding implements RootViewHolder, androidx.viewbinding.ViewBinding {
    /**
     * The same ViewGroup that bind was given, cast to ProjectInfoView; getRoot hands it back.
     */
    public final ProjectInfoView rootView;
    public final AppCompatImageView background;
    public final AppCompatTextView title;
    public final AppCompatTextView subscribers;
    public final SubscribeButton subscribeButton;
    public final PaidSubscriptionButton paidSubscriptionButton;
    public final ChannelButton channelButton;
    public final AppCompatButton complainButton;
    public final AppCompatTextView description;

    public ProjectInfoBinding(ProjectInfoView rootView, AppCompatImageView background, AppCompatTextView title, AppCompatTextView subscribers,
            SubscribeButton subscribeButton, PaidSubscriptionButton paidSubscriptionButton, ChannelButton channelButton,
            AppCompatButton complainButton, AppCompatTextView description) {
        this.rootView = rootView;
        this.background = background;
        this.title = title;
        this.subscribers = subscribers;
        this.subscribeButton = subscribeButton;
        this.paidSubscriptionButton = paidSubscriptionButton;
        this.channelButton = channelButton;
        this.complainButton = complainButton;
        this.description = description;
    }

    /**
     * Lookups run in the order background, title, subscribers, subscribeButton,
     * paidSubscriptionButton, channelButton, complainButton, description, and each nested check
     * runs only when all earlier views were found. A child of the wrong class fails its cast with
     * ClassCastException instead of the missing-view error. A viewGroup that is not a
     * ProjectInfoView also fails its cast, but only after all eight children were found.
     */
    public static ProjectInfoBinding bind(ViewGroup viewGroup) {
        // missingId is set to each id just before its lookup, so it still names that id when the
        // lookup returns null. For example, if title is absent, the chain stops with missingId
        // equal to R.id.title.
        int missingId = R.id.background;
        AppCompatImageView background = (AppCompatImageView) ViewBindings.findChildViewById(viewGroup, R.id.background);
        if (background != null) {
            missingId = R.id.title;
            AppCompatTextView title = (AppCompatTextView) ViewBindings.findChildViewById(viewGroup, R.id.title);
            if (title != null) {
                missingId = R.id.subscribers;
                AppCompatTextView subscribers = (AppCompatTextView) ViewBindings.findChildViewById(viewGroup, R.id.subscribers);
                if (subscribers != null) {
                    missingId = R.id.subscribeButton;
                    SubscribeButton subscribeButton = (SubscribeButton) ViewBindings.findChildViewById(viewGroup, R.id.subscribeButton);
                    if (subscribeButton != null) {
                        missingId = R.id.paidSubscriptionButton;
                        PaidSubscriptionButton paidSubscriptionButton = (PaidSubscriptionButton) ViewBindings.findChildViewById(viewGroup, R.id.paidSubscriptionButton);
                        if (paidSubscriptionButton != null) {
                            missingId = R.id.channelButton;
                            ChannelButton channelButton = (ChannelButton) ViewBindings.findChildViewById(viewGroup, R.id.channelButton);
                            if (channelButton != null) {
                                missingId = R.id.complainButton;
                                AppCompatButton complainButton = (AppCompatButton) ViewBindings.findChildViewById(viewGroup, R.id.complainButton);
                                if (complainButton != null) {
                                    missingId = R.id.description;
                                    AppCompatTextView description = (AppCompatTextView) ViewBindings.findChildViewById(viewGroup, R.id.description);
                                    if (description != null) {
                                        return new ProjectInfoBinding((ProjectInfoView) viewGroup, background, title, subscribers, subscribeButton,
                                                paidSubscriptionButton, channelButton, complainButton, description);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        // Reached only when a lookup returned null; getResourceName gives the missing id's full
        // package:type/entry name for the message.
        String resourceName = viewGroup.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final View getRoot() {
        return this.rootView;
    }
}
