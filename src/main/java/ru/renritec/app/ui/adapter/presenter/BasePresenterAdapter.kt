/*
 * Gives each holder a presenter, which the subclass creates for the holder's item. Binding, window
 * attach and detach, and recycling all go through attachHolder and detachHolder. These track
 * holders in attachedHolders, so a holder is attached again only after it has been detached.
 * onAdapterDestroy detaches every remaining holder and destroys the stored presenters.
 */
package ru.renritec.app.ui.adapter.presenter

import ru.renritec.app.ui.adapter.BaseSupplementingAdapter

abstract class BasePresenterAdapter<View : BaseCellView, Presenter : BaseCellPresenter<View>, Type, Holder : BaseCellWithPresenter<View>> : BaseSupplementingAdapter<Type, Holder>() {

    private val attachedHolders = arrayListOf<Holder>()
    private val presetners = hashMapOf<Type, BaseCellPresenter<out BaseCellView>>()

    abstract fun onCreatePresenter(item: Type, position: Int): Presenter

    fun onAdapterDestroy() {
        // Iterates over a copy because detachHolder removes entries from attachedHolders.
        for (holder in ArrayList(attachedHolders)) {
            detachHolder(holder)
        }

        presetners.forEach { entry ->
            entry.value.onDestroy()
        }
        presetners.clear()
    }

    private fun attachHolder(holder: Holder) {
        if (!attachedHolders.contains(holder)) {
            attachedHolders.add(holder)

            // The presenter is built from the holder's current adapter position, and when
            // getItemAt gives null no presenter is created.
            val pos = holder.adapterPosition
            val item = getItemAt(pos) ?: return

            holder.presenter = onCreatePresenter(item, pos)
            holder.presenter?.onViewAttach(holder as View)
        }
    }

    private fun detachHolder(holder: Holder) {
        if (attachedHolders.contains(holder)) {
            holder.presenter?.onViewDetach(holder as View)
            holder.presenter = null

            attachedHolders.remove(holder)
        }
    }

    override fun onBindViewHolder(holder: Holder, position: Int) {
        // Rebinding replaces the presenter with one for the new item
        detachHolder(holder)
        attachHolder(holder)
    }

    override fun onViewAttachedToWindow(holder: Holder) {
        attachHolder(holder)
    }

    override fun onViewDetachedFromWindow(holder: Holder) {
        detachHolder(holder)
    }

    override fun onViewRecycled(holder: Holder) {
        detachHolder(holder)
    }
}
