/*
 * Click listener for an ItemViewHolder whose behaviour is fixed by mode. Mode 0 launches a banner
 * load on the fragment's scope when a pending result exists. Mode 1 toggles the badge frame
 * between GONE and VISIBLE. Any other mode hides the frame.
 */
package unnamed;

import android.view.View;

import java.util.Objects;

public final class ViewClickListener implements View.OnClickListener {

    public final byte mode;
    public final ItemViewHolder owner;

    public ViewClickListener(ItemViewHolder owner, byte mode) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public final void onClick(View v) {
        ItemViewHolder owner = this.owner;
        switch (mode) {
            case 0 -> {
                BaseFragment2 fragment = owner.fragment;
                // The owner's fragment must be non-null here, and it is then treated as a
                // FragmentImpl.
                Objects.requireNonNull(fragment);
                FragmentImpl fragmentImpl = (FragmentImpl) fragment;
                BannerResult2 bannerResult = fragmentImpl.pendingResult;
                // With no pending result the click does nothing.
                if (bannerResult == null) {
                    return;
                }
                CoroutineLauncher.launch(fragmentImpl.scope, null, null,
                        new LoadBannerAction(fragmentImpl, bannerResult, null), 3);
                Objects.requireNonNull(fragmentImpl.state.getValue());
                Preconditions.throwClassCast();
            }
            case 1 -> {
                int visibility = owner.badgeFrame.getVisibility();
                // Only GONE turns into VISIBLE, so a frame that is INVISIBLE counts as not GONE
                // and becomes GONE.
                owner.badgeFrame.setVisibility(visibility == View.GONE ? View.VISIBLE : View.GONE);
            }
            default -> {
                owner.badgeFrame.setVisibility(View.GONE);
            }
        }
    }
}
