/*
 * Page-change listener whose behaviour is chosen by kind. Only onPageSelected acts, while the
 * scroll-state and scrolled callbacks read kind and return. For kind 0 the target is cast to
 * CoreTabsFragment and failPresenter is called. For every other kind the target is cast to
 * OneArgFunction and receives the selected position.
 */
package unnamed;

import ru.renritec.rutubecore.ui.fragment.tabs.CoreTabsFragment;

public final class NullableWrapper implements PageChangeListener {

    public final byte kind;

    public final Object target;

    public NullableWrapper(Object target, byte kind) {
        this.kind = kind;
        this.target = target;
    }

    private final void onFlingEnd(float offset, int position) {
    }

    private final void onFlingStart(float offset, int position) {
    }

    private final void onScrolledPast(int position) {
    }

    private final void onSwipeEnd(int position) {
    }

    @Override
    public final void onPageScrollStateChanged(int state) {
        byte kind = this.kind;
    }

    @Override
    public final void onPageScrolled(float offset, int position) {
        byte kind = this.kind;
    }

    @Override
    public final void onPageSelected(int position) {
        byte kind = this.kind;
        Object target = this.target;
        // A target whose type does not match its kind throws ClassCastException at the cast.
        switch (kind) {
            case 0:
                ((CoreTabsFragment) target).failPresenter();
                throw null;
            default:
                {
                    ((OneArgFunction) target).invoke((Object) position);
                    return;
                }
        }
    }
}
