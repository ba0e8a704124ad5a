/*
 * Click handler that shows or hides the footer container of the given AdBannerView, depending on
 * the mode fixed at construction.
 */
package unnamed;

import android.view.View;

public final class VisibilityClickListener implements View.OnClickListener {
    public final byte mode;
    public final AdBannerView bannerView;

    public VisibilityClickListener(AdBannerView adBannerView, byte mode) {
        this.mode = mode;
        this.bannerView = adBannerView;
    }

    @Override
    public final void onClick(View view) {
        switch(this.mode) {
            case 0: {
                // 0 is View.VISIBLE.
                this.bannerView.footerContainer.setVisibility(0);
                return;
            }
            default: {
                // 8 is View.GONE, so any mode other than 0 hides the footer and frees its layout
                // space.
                this.bannerView.footerContainer.setVisibility(8);
                return;
            }
        }
    }
}
