/*
 * Card view holder for sport events. bind shows a sport subtitle, an optional badge with start and
 * end logos, and a live or soon marker. It throws if the item has no thumbnail data. Logo loads
 * return handles kept in discard and endDiscard, and e() is called on them before new loads and in
 * unbind. setBadgeIcon places an inset square icon in the badge's start or end slot.
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.InsetDrawable;
import android.view.View;
import android.widget.TextView;

import ru.renritec.multiplatform.core.utils.imageurlconfigurator.ImageUrl;
import ru.renritec.uikit.tv.views.TvSubscriptionCardLabel;

public final class SubscriptionCardHolder extends VideoCardViewHolder {
    /**
     * Handle for the start-logo load. unbind calls e() on it and clears it, and bind does the same
     * before reloading.
     */
    public i14 discard;
    public i14 endDiscard;
    /**
     * Subtitle and badge views are resolved by ID through ComposeHelper.lazyView.
     */
    public final ga7 subtitleView = ComposeHelper.lazyView(this, 2131428695);
    public final ga7 badgeView = ComposeHelper.lazyView(this, 2131428696);

    public SubscriptionCardHolder(View view, boolean isSelfNotifyingClick) {
        super(view, isSelfNotifyingClick);
    }

    public final i14 loadImage(String redeemCode, boolean isWideImageLoad) {
        Context context = this.a.getContext();
        context.getClass();

        ImageRequestExecutor loader = ImageLoaders.get(context);

        ImageRequestBuilder builder = new ImageRequestBuilder(context);
        builder.data = new ImageUrl(redeemCode).withSize(ImageSize.S);
        // The wide-load flag is passed to ImageCallback twice.
        builder.target = new ImageCallback(this, isWideImageLoad, isWideImageLoad, context);

        // Runs the request built from the code's ImageUrl at size S and returns the handle.
        return loader.execute(builder.build());
    }

    @Override
    public final void unbind() {
        // The parent unbinds first. Then e() is called on both logo handles and they are cleared,
        // so a later bind starts with none.
        super.unbind();
        i14 disposableHandle = discard;
        if (disposableHandle != null) {
            disposableHandle.e();
        }

        i14 disposableHandle2 = endDiscard;
        if (disposableHandle2 != null) {
            disposableHandle2.e();
        }

        discard = null;
        endDiscard = null;
    }

    public final void setBadgeIcon(Drawable drawable, boolean rightIcon) {
        Drawable badgeSize = null;
        if (drawable != null) {
            Resources resources = this.a.getResources();

            int badgeSizeLarge = resources.getDimensionPixelSize(2131166878);
            int badgeInset = resources.getDimensionPixelSize(2131166877);

            Drawable badgeDrawable = new InsetDrawable(drawable, badgeInset);
            // Wraps the icon with an inset on every side and gives it square bounds of the large
            // badge size. A null drawable leaves badgeSize null, which clears that slot.
            badgeDrawable.setBounds(0, 0, badgeSizeLarge, badgeSizeLarge);
            badgeSize = badgeDrawable;
        }

        TextView textView = (TextView) badgeView.getValue();
        Drawable[] existingDrawables = ((TextView) badgeView.getValue()).getCompoundDrawablesRelative();
        existingDrawables.getClass();
        // With rightIcon true the new icon takes the start slot and the existing end icon stays.
        // With false the existing start icon stays and the new icon takes the end slot. Top and
        // bottom are always cleared.
        Drawable start = rightIcon ? badgeSize : existingDrawables[0];
        Drawable end = rightIcon ? existingDrawables[2] : badgeSize;
        textView.setCompoundDrawablesRelative(start, null, end, null);
    }

    @Override
    public final void bind(ResourceFeedItem item) {
        super.bind(item);
        SportEventCardState thumbnailData = item.getThumbnailData();
        if (thumbnailData != null) {
            // Visibility 0 and 8 are View.VISIBLE and View.GONE. The subscription label being
            // visible limits how wide the subtitle can be.
            boolean hasSubscriptionLabel = ((TvSubscriptionCardLabel) subscriptionLabel.getValue()).getVisibility() == 0;
            ((TextView) subtitleView.getValue()).setVisibility(thumbnailData.getSportName() != null ? 0 : 8);
            ((TextView) subtitleView.getValue()).setText(thumbnailData.getSportName());
            if (thumbnailData.getSportName() != null) {
                int maxWidth = Integer.MAX_VALUE;
                if (hasSubscriptionLabel) {
                    View view = this.a;
                    // The width is one dimension minus another, floored at 0, so 200 px minus 240
                    // px gives 0. Without the label the width stays Integer.MAX_VALUE.
                    int maxWidth2 = view.getResources().getDimensionPixelSize(2131166903) - view.getResources().getDimensionPixelSize(2131166904);
                    maxWidth = maxWidth2 < 0 ? 0 : maxWidth2;
                }
                // setMaxWidth is only called when the value actually changes.
                if (((TextView) subtitleView.getValue()).getMaxWidth() != maxWidth) {
                    ((TextView) subtitleView.getValue()).setMaxWidth(maxWidth);
                }
            }
            // The badge counts as a logo badge only when both logo URLs are present. Otherwise it
            // is shown only if there is center text. With a start logo, no end logo and center
            // text "2:1", the badge shows the text on the other background and no logos load.
            boolean badge = thumbnailData.getStartLogoUrl() != null && thumbnailData.getEndLogoUrl() != null;
            ((TextView) badgeView.getValue()).setVisibility(!badge ? thumbnailData.getCenterText() == null ? 8 : 0 : 0);
            ((TextView) badgeView.getValue()).setText(thumbnailData.getCenterText());
            ((TextView) badgeView.getValue()).setBackgroundResource(badge ? 2131230974 : 2131230973);
            if (badge) {
                // Handles from an earlier bind are released before being overwritten by the two
                // new loads.
                i14 disposableHandle = discard;
                if (disposableHandle != null) {
                    disposableHandle.e();
                }
                i14 disposableHandle2 = endDiscard;
                if (disposableHandle2 != null) {
                    disposableHandle2.e();
                }

                String startLogoUrl = thumbnailData.getStartLogoUrl();
                startLogoUrl.getClass();
                // The start logo loads with the wide flag on and the end logo below loads with it
                // off.
                discard = loadImage(startLogoUrl, true);

                String endLogoUrl = thumbnailData.getEndLogoUrl();
                endLogoUrl.getClass();
                endDiscard = loadImage(endLogoUrl, false);
            }

            // Live takes priority over soon; if neither is set, the duration view is hidden.
            if (thumbnailData.isShowLive()) {
                getDurationView().setText(2131952420);
                getDurationView().setCompoundDrawablesRelativeWithIntrinsicBounds(2131231443, 0, 0, 0);
                getDurationView().setVisibility(0);
            } else if (thumbnailData.isShowSoon()) {
                getDurationView().setText(2131953379);
                getDurationView().setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0);
                getDurationView().setVisibility(0);
            } else {
                getDurationView().setVisibility(8);
            }
        } else {
            // Reached when the item has no thumbnail data; none of the views above are touched in
            // that case.
            MultiAdapter.throwIllegalArgumentMessage("Required value was null.");
        }
    }
}
