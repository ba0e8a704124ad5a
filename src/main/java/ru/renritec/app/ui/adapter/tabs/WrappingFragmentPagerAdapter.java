package ru.renritec.app.ui.adapter.tabs;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import ru.renritec.rutubecore.ui.view.WrappingViewPager;

/**
 * Имплементация PagerAdapter'а, имитирующая динамический размер ViewPager'а
 * при вычисления новой высоты на основе высоты дочернего фрагмента вычисляемой с помощью
 * {@link WrappingViewPager#onPageChanged(android.view.View)}
 */
public abstract class WrappingFragmentPagerAdapter extends FragmentPagerAdapter {
    private int mCurrentPosition = -1;

    public WrappingFragmentPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        super.setPrimaryItem(container, position, object);

        // Any container other than WrappingViewPager throws, after the superclass call has already
        // run.
        if (!(container instanceof WrappingViewPager)) {
            throw new UnsupportedOperationException("ViewPager is not a WrappingViewPager");
        }

        Fragment fragment = (Fragment) object;
        WrappingViewPager pager = (WrappingViewPager) container;
        // A fragment whose view does not exist yet is skipped, and no height update happens for
        // it.
        if (fragment == null || fragment.getView() == null) {
            return;
        }

        if (position != mCurrentPosition) {
            mCurrentPosition = position;
        }

        // WrappingViewPager.onPageChanged(view) (inlined by R8 in the built pager): remember the
        // page's view and measure again.
        pager.contentView = fragment.getView();
        pager.requestLayout();
    }

}
