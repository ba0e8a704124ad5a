/*
 * View binding for a banner item: bind finds the title, image and focus border below a
 * TvBannerView root and keeps them with that root, which getRoot returns. Callers must pass a
 * group that is a TvBannerView containing all three ids.
 */
package unnamed;

import ru.renritec.app.R;

import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import ru.renritec.app.ui.view.TvBannerView;
import ru.renritec.app.ui.view.focus.OutlineFocusBorderLayout;
import androidx.viewbinding.ViewBindings;

public final class TvBannerItemBinding implements RootViewHolder, androidx.viewbinding.ViewBinding {
    public final TvBannerView bannerRoot;
    public final AppCompatTextView title;
    public final AppCompatImageView image;
    public final OutlineFocusBorderLayout focusBorder;

    public TvBannerItemBinding(TvBannerView tvBannerView, AppCompatTextView title, AppCompatImageView image, OutlineFocusBorderLayout focusBorder) {
        this.bannerRoot = tvBannerView;
        this.title = title;
        this.image = image;
        this.focusBorder = focusBorder;
    }

    public static TvBannerItemBinding bind(ViewGroup viewGroup) {
        // missingId always holds the id of the next lookup, so when one fails the exception below
        // names exactly that view.
        int missingId = R.id.title;
        AppCompatTextView title = (AppCompatTextView) ViewBindings.findChildViewById(viewGroup, R.id.title);
        if (title != null) {
            missingId = R.id.image;
            AppCompatImageView image = (AppCompatImageView) ViewBindings.findChildViewById(viewGroup, R.id.image);
            if (image != null) {
                // The root cast happens only after title and image are found, and throws
                // ClassCastException if the group is not a TvBannerView.
                TvBannerView bannerRoot = (TvBannerView) viewGroup;
                OutlineFocusBorderLayout focusBorder = (OutlineFocusBorderLayout) ViewBindings.findChildViewById(viewGroup, R.id.focus_border);
                if (focusBorder != null) {
                    return new TvBannerItemBinding(bannerRoot, title, image, focusBorder);
                }
                missingId = R.id.focus_border;
            }
        }

        // For example, a layout with a title but no image leaves missingId at R.id.image, and the
        // message ends with that id's resource name.
        String resourceName = viewGroup.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final View getRoot() {
        return this.bannerRoot;
    }
}
