/*
 * Extends FeedAdapter so feed lists update through diffs and bound cards can be refreshed in
 * place. updateData hands the stored diff callback provider to the base update, so callers pass
 * only the new list. On a partial bind, the string under "KEY_DIFF" in the first payload Bundle
 * goes to a live card or live schedule presenter instead of rebuilding the card.
 */
package ru.renritec.rutubecore.ui.adapter.feed

import android.os.Bundle

import ru.renritec.rutubecore.ui.adapter.feed.base.BaseResourceHolder
import ru.renritec.rutubecore.model.feeditems.FeedItem
import ru.renritec.rutubecore.ui.adapter.diffutilcallbacks.DiffUtilCallbackProvider
import ru.renritec.rutubecore.ui.adapter.feed.live.LiveCardPresenter
import ru.renritec.rutubecore.ui.adapter.feed.live.LiveCardViewHolder
import ru.renritec.rutubecore.ui.adapter.feed.liveschedule.LiveSchedulePresenter
import ru.renritec.rutubecore.ui.adapter.feed.liveschedule.LiveScheduleViewHolder
import ru.renritec.rutubecore.ui.fragment.feed.IPresenterListProvider

class FeedUpdatableAdapter(
    private val diffUtilCallbackProvider: DiffUtilCallbackProvider,
    private val presenterProvider: IPresenterListProvider
) :
    FeedAdapter(presenterProvider) {

    private val TAG: String by lazy { this::class.java.simpleName }

    fun updateData(newData: List<FeedItem>) {
        super.updateData(diffUtilCallbackProvider, newData)
    }

    override fun onBindViewHolder(
        holder: BaseResourceHolder,
        position: Int,
        payloads: MutableList<Any>,
    ) {
        // The base binding runs first with the same payloads, and the diff string is then applied
        // on top of it.
        super.onBindViewHolder(holder, position, payloads)
        if (payloads.isNotEmpty()) {
            // Only the first payload is read, and a payload that is not a Bundle is skipped by the
            // safe cast.
            val diffBundle = payloads[0] as? Bundle
            diffBundle?.keySet()?.forEach { key ->
                when (key) {
                    "KEY_DIFF" -> {
                        // Bundle.getString returns null when the value is not a string, and the
                        // presenters receive that null as is.
                        val diffValue = diffBundle.getString(key)
                        // Both the holder type and its presenter type must match before the
                        // presenter is cast and updated.
                        if (holder is LiveCardViewHolder &&
                            holder.presenter is LiveCardPresenter
                        ) {
                            val presenter = holder.presenter as LiveCardPresenter
                            presenter.updateData(diffValue)
                        }
                        // This check is independent of the one above, and a holder that matches
                        // neither ignores the key.
                        if (holder is LiveScheduleViewHolder &&
                            holder.presenter is LiveSchedulePresenter
                        ) {
                            val presenter = holder.presenter as LiveSchedulePresenter
                            presenter.updateInfo(diffValue)
                        }
                    }
                }
            }
        }
    }

}
