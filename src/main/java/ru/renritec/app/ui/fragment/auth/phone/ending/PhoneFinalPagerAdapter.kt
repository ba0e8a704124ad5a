/*
 * Supplies the final screen's pager with one page per PhoneFinalPagerEnum entry, which makes two
 * pages, each inflated from that entry's layout.
 */
package ru.renritec.app.ui.fragment.auth.phone.ending

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.viewpager.widget.PagerAdapter

class PhoneFinalPagerAdapter(val context: Context) : PagerAdapter() {

    override fun instantiateItem(collection: ViewGroup, position: Int): Any {
        val pfpe = PhoneFinalPagerEnum.values()[position]
        val inflater = LayoutInflater.from(context)
        // The page is inflated with attachToRoot false and added by hand, because a PagerAdapter's
        // instantiateItem must add the page to the container itself.
        val layout = inflater.inflate(pfpe.layoutId, collection, false) as ViewGroup
        collection.addView(layout)
        return layout
    }

    override fun destroyItem(collection: ViewGroup, position: Int, view: Any) {
        collection.removeView(view as View)
    }

    /**
     * This works because instantiateItem returns the page view itself as its key.
     */
    override fun isViewFromObject(view: View, `object`: Any): Boolean = view == `object`

    override fun getCount(): Int = PhoneFinalPagerEnum.values().size

    override fun getPageTitle(position: Int): CharSequence? {
        return super.getPageTitle(position)
    }
}
