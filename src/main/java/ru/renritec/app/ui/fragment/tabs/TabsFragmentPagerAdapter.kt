/*
 * Supplies app-specific fragments to the shared tabs pager adapter through the two hooks it
 * overrides. Feed pages come from CoreFeedFragmentFactory and playlist pages from
 * PlaylistFragment. All constructor arguments pass unchanged to BaseTabsPagerAdapter, and url
 * defaults to null.
 */
package ru.renritec.app.ui.fragment.tabs

import android.content.Context

import androidx.fragment.app.FragmentManager

import ru.renritec.app.ui.fragment.playlist.PlaylistFragment
import ru.renritec.rutubecore.ui.fragment.feed.CoreFeedFragment
import ru.renritec.rutubecore.ui.fragment.feed.CoreFeedFragmentFactory
import ru.renritec.rutubecore.ui.fragment.feed.FeedFragmentParams
import ru.renritec.rutubecore.ui.fragment.playlist.CorePlaylistFragment

import ru.renritec.rutubecore.model.tab.Tab

import tabspager.BaseTabsPagerAdapter

class TabsFragmentPagerAdapter(
    context: Context,
    fragmentManager: FragmentManager,
    tabs: List<Tab>,
    description: String?,
    url: String? = null
) : BaseTabsPagerAdapter(context, fragmentManager, tabs, description, url) {

    override fun getFeedFragment(params: FeedFragmentParams): CoreFeedFragment = CoreFeedFragmentFactory.newInstance(params)

    /**
     * The url is passed through as given, including null.
     */
    override fun getPlaylistFragment(url: String?): CorePlaylistFragment = PlaylistFragment.newInstance(url)

}
