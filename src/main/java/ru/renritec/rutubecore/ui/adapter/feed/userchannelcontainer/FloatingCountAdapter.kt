/*
 * Feed list adapter that shows only the first one, two or three items, chosen by device type and
 * orientation, and builds holders through FeedViewHoldersFactory by each item's cell style id. On
 * each bind it gives the holder a presenter for that position from the supplied provider.
 * Notification holders get read and remove callbacks, and the holder is linked to the root
 * presenter when the host is CoreRootActivity. The attachedHolders list keeps onAttach and
 * onDetach strictly paired, whether the trigger is binding, window attach or detach, recycling, or
 * a bulk teardown through onAllHoldersDetached. As an analytics item info provider it reports no
 * data and marks every position untrackable.
 */
package ru.renritec.rutubecore.ui.adapter.feed.userchannelcontainer

import android.content.res.Configuration
import android.view.ViewGroup

import ru.renritec.rutubecore.ui.adapter.feed.base.BaseResourceHolder
import ru.renritec.rutubecore.model.feeditems.FeedItem
import ru.renritec.common.showcase.utils.isTablet
import ru.renritec.multiplatform.shared.analytics.listtracker.api.AnalyticsListItemInfoProvider
import ru.renritec.rutubecore.application.RtApp
import ru.renritec.rutubecore.model.feeditems.NotificationsFeedItem
import ru.renritec.rutubecore.ui.activity.tabs.CoreRootActivity
import ru.renritec.rutubecore.ui.adapter.feed.FeedViewHoldersFactory
import ru.renritec.rutubecore.ui.adapter.feed.notifications.NotificationsCellHolder
import ru.renritec.rutubecore.ui.fragment.feed.IPresenterListProvider
import ru.renritec.uikit.adapters.BaseSupplementingAdapter

class FloatingCountAdapter(
    private var presenterProviderInternal: IPresenterListProvider? = null
) : BaseSupplementingAdapter<FeedItem, BaseResourceHolder>(), AnalyticsListItemInfoProvider {

    /**
     * Holders currently in the attached state. Membership here is what stops onAttach or onDetach
     * from firing twice for the same holder.
     */
    private val attachedHolders = arrayListOf<BaseResourceHolder>()

    /**
     * The provider is stored before the data is replaced, so any binding that the new data
     * triggers asks the new provider for presenters.
     */
    fun setData(list: List<FeedItem>, presenterProvider: IPresenterListProvider) {
        presenterProviderInternal = presenterProvider
        setData(list, false, false)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseResourceHolder {
        return FeedViewHoldersFactory.create(parent, viewType)
    }

    override fun onBindViewHolder(holder: BaseResourceHolder, position: Int) {
        // Detaching first runs onDetach while the holder still has its previous presenter. The
        // attach at the end then runs against the presenter assigned here. A rebind of an already
        // attached holder therefore still gets a full detach and attach cycle.
        detachHolder(holder)
        holder.presenter = presenterProviderInternal?.providePresenter(position)
        // Only notification holders receive the remove and read callbacks, and they report item
        // indices back into mItems.
        if (holder is NotificationsCellHolder) {
            holder.setCallbacks(onItemRead, onItemRemoved)
        }
        val context = holder.itemView.context
        // The root presenter is linked only when the holder's context is CoreRootActivity. In any
        // other host it is left unset.
        if (context is CoreRootActivity) {
            holder.presenter?.setRootPresenter(context.presenter)
        }
        attachHolder(holder)
    }

    /**
     * Removes the item at the reported index and animates the removal. Indices outside the list
     * are ignored. Because getItemCount caps the count, a later item moves into view: on a phone
     * with 3 items, removing index 0 leaves 2 items, and the former index 1 is shown.
     */
    private val onItemRemoved: (Int)->Unit = {
        if (it >= 0 && it < mItems.size) {
            mItems.removeAt(it)
            notifyItemRemoved(it)
        }
    }
    /**
     * Assumes the item at the index is a NotificationsFeedItem. It marks the response as read when
     * a response exists, then requests a rebind so the cell redraws.
     */
    private val onItemRead: (Int)->Unit = {
        if (0 <= it && it < mItems.size) {
            (mItems[it] as NotificationsFeedItem).response?.wasRead = true
            notifyItemChanged(it)
        }
    }

    /**
     * The view type is the item's cell style id, which FeedViewHoldersFactory turns into a holder.
     * It falls back to 0 when the item or its style is missing.
     */
    override fun getItemViewType(position: Int): Int = getItemAt(position)?.cellStyle?.id ?: 0

    override fun onViewDetachedFromWindow(holder: BaseResourceHolder) {
        detachHolder(holder)
    }

    override fun onViewAttachedToWindow(holder: BaseResourceHolder) {
        attachHolder(holder)
    }

    /**
     * A recycled holder is detached, if it was attached, before it is destroyed, so its onDetach
     * always precedes onDestroy.
     */
    override fun onViewRecycled(holder: BaseResourceHolder) {
        detachHolder(holder)
        holder.onDestroy()
    }

    /**
     * Iterates over a copy because detachHolder removes entries from attachedHolders while the
     * loop runs. Every holder still attached is detached and then destroyed.
     */
    fun onAllHoldersDetached() {
        attachedHolders.toList().onEach { holder ->
            detachHolder(holder)
            holder.onDestroy()
        }
    }

    /**
     * The contains check makes repeated attach calls for the same holder a no-op.
     */
    private fun attachHolder(holder: BaseResourceHolder) {
        if (!attachedHolders.contains(holder)) {
            holder.onAttach()
            attachedHolders.add(holder)
        }
    }

    /**
     * Holders that are not attached are skipped, so onDetach runs at most once per attach.
     */
    private fun detachHolder(holder: BaseResourceHolder) {
        if (attachedHolders.contains(holder)) {
            holder.onDetach()
            attachedHolders.remove(holder)
        }
    }

    /**
     * None of the analytics lookups resolve any data, so every position reports null here and in
     * the getters below.
     */
    override fun getIdByPosition(position: Int): String? = null

    override fun getOriginTypeByPosition(position: Int): String? = null

    override fun getItemSourceUrlByPosition(position: Int): String? = null

    override fun getIsLiveStreamTypeByPosition(position: Int): Boolean? = null

    override fun getCategoryIdByPosition(position: Int): String? = null

    override fun getStreamTypeByPosition(position: Int): String? = null

    override fun getIsAudioTypeByPosition(position: Int): Boolean? = null

    /**
     * No position is trackable, which matches the null values above.
     */
    override fun getIsTrackableItem(position: Int): Boolean = false

    /**
     * The visible count is a tablet limit (3 in landscape, 2 otherwise) or 1 on other devices,
     * capped by the data size. Examples: a landscape tablet with 5 items shows 3, a phone with 4
     * items shows 1, and an empty list shows 0.
     */
    override fun getItemCount(): Int {
        return minOf(
            if (RtApp.appContext.isTablet) {
                if (RtApp.appContext.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    3
                } else {
                    2
                }
            } else {
                1
            },
            mItems.size
        )
    }
}
