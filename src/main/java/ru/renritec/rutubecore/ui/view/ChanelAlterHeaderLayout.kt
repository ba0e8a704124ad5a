/*
 * A header ConstraintLayout holding an optional ViewPager and a shared item list. Both inner
 * adapters read that same list, so replacing items changes both page counts.
 */
package ru.renritec.rutubecore.ui.view

import android.content.Context
import android.view.View

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager

class ChanelAlterHeaderLayout protected constructor(context: Context) : ConstraintLayout(context) {

    internal var pager: ViewPager? = null

    internal var items: List<Any> = emptyList()

    inner class ImgPagerAdapter: PagerAdapter() {

        override fun getCount(): Int = items.size

        // Identity comparison means each page's key object must be the page view itself.
        override fun isViewFromObject(view: View, obj: Any): Boolean = view === obj
    }

    inner class CycledImgPagerAdapter: PagerAdapter() {

        override fun getCount(): Int = items.size

        override fun isViewFromObject(view: View, obj: Any): Boolean = view === obj
    }
}
