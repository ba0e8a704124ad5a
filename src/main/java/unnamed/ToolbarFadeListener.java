/*
 * Fades a fragment's toolbar as its app bar scrolls. The toolbar is fully opaque when the bar is
 * not scrolled. Otherwise alpha follows a scaled scroll fraction clamped to 0..1, so it drops to 0
 * just after scrolling starts and climbs back to 1 at the full range.
 */
package unnamed;

import android.view.View;

import com.google.android.material.appbar.AppBarLayout;

import ru.renritec.rutubecore.ui.fragment.tabs.CoreTabsFragment;

public final class ToolbarFadeListener implements OffsetChangeListener {
    public final CoreTabsFragment fragment;

    public ToolbarFadeListener(CoreTabsFragment coreTabsFragment) {
        this.fragment = coreTabsFragment;
    }

    @Override
    public final void onOffsetChanged(AppBarLayout appBarLayout, int i) {
        int state = CoreTabsFragment.DEFAULT_STATE;
        float height = appBarLayout.getMeasuredHeight();
        CoreTabsFragment coreTabsFragment = this.fragment;
        View toolbar = coreTabsFragment.toolbar;
        // A missing toolbar ends the call with an exception before any alpha is set.
        if (toolbar == null) {
            Checks.throwUninitializedProperty("ftToolbar");
            throw null;
        }
        // The fade range is the app bar height minus twice the toolbar height. A zero range
        // becomes 1 so the division below stays finite.
        float range = height - toolbar.getMeasuredHeight() * 2.0f;
        if (range == 0.0f) {
            range = 1.0f;
        }
        if (-appBarLayout.getTop() == 0) {
            View view = coreTabsFragment.toolbar;
            if (view == null) {
                Checks.throwUninitializedProperty("ftToolbar");
                throw null;
            }
            view.setAlpha(1.0f);
            return;
        }
        // The negated top is how far the bar has scrolled up.
        float fraction = -appBarLayout.getTop() / range;
        View view = coreTabsFragment.toolbar;
        if (view == null) {
            Checks.throwUninitializedProperty("ftToolbar");
            throw null;
        }
        // For example, a bar of 600 and a toolbar of 100 give a range of 400. A scroll of 200
        // gives fraction 0.5 and alpha 0.25, while a scroll of 100 gives -0.125, which clamps to
        // 0.
        Float valueOf = fraction * 1.5f - 0.5f;
        Float min = 0.0f;
        Float max = 1.0f;
        if (valueOf.compareTo(max) > 0) {
            valueOf = max;
        } else if (valueOf.compareTo(min) < 0) {
            valueOf = min;
        }
        view.setAlpha(valueOf.floatValue());
    }
}
