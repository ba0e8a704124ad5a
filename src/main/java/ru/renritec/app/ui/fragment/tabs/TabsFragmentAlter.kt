/*
 * A TabsFragment variant that shows a channel-style header (title, description, avatar, banner
 * pager, subscribe button) above a ViewPager of tabs. The base class drives it through overridden
 * hooks. Several of those hooks are left empty here, and header clicks are passed back to the
 * presenter. Inflation is themed with ListTheme both in onCreateView and for the fragment's own
 * inflater.
 */
package ru.renritec.app.ui.fragment.tabs

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver

import androidx.appcompat.view.ContextThemeWrapper
import androidx.viewpager.widget.ViewPager

import kotlinx.android.synthetic.main.fragment_tabs_alter.view.*

import ru.renritec.app.R
import ru.renritec.app.manager.subscriptions.SubscribableState
import ru.renritec.rutubecore.model.tab.Tab
import ru.renritec.app.ui.fragment.feed.FeedFragment
import ru.renritec.rutubeapi.network.request.feed.RtBanner

class TabsFragmentAlter : TabsFragment()
{

    override fun askTabToLoad(position: Int)
    {
        // Only a FeedFragment at that position is told it became visible; a null adapter, a null
        // result or any other fragment type is ignored.
        val fragment = adapter?.getActiveFragment(
                view!!.findViewById<ViewPager>(R.id.ftViewPager), position)
        if (fragment is FeedFragment)
            fragment.onBecomeVisible()
    }

    /**
     * The inflater is cloned with ListTheme so the layout's views take that theme, and
     * setupTransitionAnimation is applied to the inflated root before it is returned.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?)
            = inflater.cloneInContext(ContextThemeWrapper(context, R.style.ListTheme)).inflate(R.layout.fragment_tabs_alter, container, false).setupTransitionAnimation()

    override fun onGetLayoutInflater(savedInstanceState: Bundle?) = super.onGetLayoutInflater(savedInstanceState)
            .cloneInContext(ContextThemeWrapper(context, R.style.ListTheme))

    override fun onViewCreated(view: View, savedInstanceState: Bundle?)
    {
        super.onViewCreated(view, savedInstanceState)
        // The header is null-checked here, so a layout without it simply gets no subscription
        // listener.
        view.ftChanHeader?.setSubscriptionClickListener {
            presenter.onSubscribeClick()
        }
        view.container.viewTreeObserver.addOnPreDrawListener(object : ViewTreeObserver.OnPreDrawListener {
            override fun onPreDraw(): Boolean
            {
                // The listener removes itself on the first pre-draw, so its body runs once;
                // returning true lets that draw go ahead.
                this@TabsFragmentAlter.view!!.container.viewTreeObserver.removeOnPreDrawListener(this)
                val density = context!!.resources.displayMetrics.density
                return true
            }
        })
    }

    /**
     * Left empty, so this variant adds no extra setup in that hook.
     */
    override fun customSetUp()
    {}

    override fun openTab(tab: Tab)
    {
        // Switches pages without a scroll animation, using the tab's position in tabs as the page
        // index.
        view!!.ftViewPager.setCurrentItem(tabs.indexOf(tab), false)
    }

    override fun setAdapterItemClickListener()
    {
        view!!.ftChanHeader?.setAdapterItemClickListener {
            presenter.onResourseClick(it)
        }
    }

    override fun setDescription(descr: String)
    {
        // An empty or whitespace-only description is replaced with the app name.
        if (descr.isNotEmpty() && !descr.isBlank())
            view!!.ftChanHeader.setDescriptionText(descr)
        else view!!.ftChanHeader.setDescriptionText(context!!.getString(R.string.app_name))
    }

    override fun setImageAvatar(url: String)
    {
        view!!.ftChanHeader.setAvatarImage(url)
    }

    override fun setShowParams(showParams: String)
    {}

    override fun setIsMarketDesign(isMarket: Boolean, hasPurchaseHeader: Boolean)
    {
        // The isMarket argument is ignored: the market design is always requested, while
        // hasPurchaseHeader is passed through.
        super.setIsMarketDesign(true, hasPurchaseHeader)
    }

    override fun setSubscribeButtonVisible(isVisible: Boolean)
    {
        view!!.ftChanHeader?.setSubscribeButtonVisible(isVisible)
    }

    override fun setSubscriptionState(state: SubscribableState)
    {
        view!!.ftChanHeader?.setSubscriptionState(state)
    }

    override fun setTitle(title: String)
    {
        view!!.ftChanHeader.setTitleText(title)
    }

    override fun updateHeader(bannersBg: List<RtBanner>?, resourceAvatar: Int)
    {
        // A null or empty list only calls updateHeaderInner(false). Otherwise the pager is filled
        // with the banners in the current design and the avatar is set from the resource id.
        if (bannersBg != null && bannersBg.isNotEmpty())
        {
            updateHeaderInner(true)
            view!!.ftChanHeader.initPager(bannersBg, isBlackDesign)
            view!!.ftChanHeader.setAvatarResource(resourceAvatar)
        }
        else
            updateHeaderInner(false)
    }

    override fun updateHeaderTabs(_tabs: List<Tab>)
    {}

    override fun updateTabFonts(special: Boolean)
    {}
}
