/*
 * Extends FeedAdapter so that new feed lists are applied as DiffUtil changes, one at a time and in
 * order. updateData queues each list. The diff runs on a new thread against the current mItems,
 * and the result is posted to the main looper. There it is applied, and the next queued list is
 * started. Partial binds read the Bundle from the diff callback and send its KEY_DIFF string to
 * the live card or live video presenter.
 */
package ru.renritec.app.ui.adapter.feed

import android.os.Bundle
import android.os.Handler
import android.os.Looper

import androidx.recyclerview.widget.DiffUtil

import java.util.ArrayDeque

import kotlin.reflect.KClass
import kotlin.reflect.full.primaryConstructor

import ru.renritec.app.model.feeditems.FeedItem
import ru.renritec.app.ui.adapter.diffutilcallbacks.BaseDiffCallback
import ru.renritec.app.ui.adapter.feed.base.BaseResourceHolder
import ru.renritec.app.ui.adapter.feed.live.LiveCardPresenter
import ru.renritec.app.ui.adapter.feed.live.LiveCardViewHolder
import ru.renritec.app.ui.adapter.feed.live.LiveVideoCellHolder
import ru.renritec.app.ui.adapter.feed.live.LiveVideoCellPresenter
import ru.renritec.app.ui.fragment.feed.IPresenterListProvider

/**
 * Адаптер, поддерживающий обновление элементов списка с помощью DiffUtil.
 */
class FeedUpdatableAdapter(private val diffCallbackClass: KClass<out BaseDiffCallback>,
                           private val presenterProvider: IPresenterListProvider
) : FeedAdapter(presenterProvider) {

    private val TAG by lazy { FeedUpdatableAdapter::class.java.simpleName }
    /**
     * The head of the queue is the list whose diff is in flight, and it is removed only once that
     * diff is applied. ArrayDeque is not synchronized, so updateData belongs on the main thread,
     * where applyDiffResult also runs.
     */
    private val pendingUpdates = ArrayDeque<List<FeedItem>>()
    val handler = Handler(Looper.getMainLooper())

    fun updateData(newData: List<FeedItem>) {
        pendingUpdates.add(newData)
        // Say lists A, B and C arrive quickly. A starts at size 1, while B and C wait at sizes 2
        // and 3. Each one runs after the previous one is applied, so none is skipped.
        if (pendingUpdates.size > 1) {
            return
        }

        updateDataInternal(newData)
    }

    private fun updateDataInternal(newData: List<FeedItem>) {
        Thread(Runnable {
            // The callback class is built by reflection, so its primary constructor must take the
            // (old, new) lists as BaseDiffCallback's does.
            val diffCallback = diffCallbackClass.primaryConstructor!!.call(mItems, newData)
            val diffResult = DiffUtil.calculateDiff(diffCallback)
            handler.post(Runnable { applyDiffResult(newData, diffResult) })
        }).start()
    }

    private fun applyDiffResult(newData: List<FeedItem>, diffResult: DiffUtil.DiffResult) {
        pendingUpdates.remove()
        // Change notifications go out first, then mItems is replaced; both happen in the same
        // main-thread task.
        diffResult.dispatchUpdatesTo(this)
        mItems.clear()
        mItems.addAll(newData)

        if (pendingUpdates.size > 0) {
            val o1 = pendingUpdates.peek()
            // The next diff is computed against the list just applied, so each step diffs two
            // consecutive updates.
            updateDataInternal(o1)
        }
    }

    override fun onBindViewHolder(holder: BaseResourceHolder, position: Int, payloads: MutableList<Any>) {
        // No payload means a full bind through the inherited path.
        if (payloads.isEmpty()) {
            super.onBindViewHolder(holder, position, payloads)
        } else {
            // Only the first payload is read, and it must be a Bundle as LiveDataDiffCallback
            // builds it. The KEY_DIFF string is schedule JSON or a title, depending on the item
            // type.
            val diffBundle = payloads[0] as Bundle
            for (bundleKey in diffBundle.keySet()) {
                when (bundleKey) {
                    BaseDiffCallback.KEY_DIFF -> {
                        val json = diffBundle.getString(bundleKey)

                        if (holder is LiveCardViewHolder) {
                            (holder.presenter as? LiveCardPresenter)?.updateData(json)
                        }
                        if(holder is LiveVideoCellHolder){
                            (holder.presenter as? LiveVideoCellPresenter)?.updateTitle(json)
                        }
                    }
                }
            }
        }
    }
}
