package ru.renritec.rutubecore.ui.adapter.feed.subscriptionInline

import ru.renritec.multiplatform.core.utils.imageurlconfigurator.from
import android.content.res.ColorStateList
import android.graphics.Rect
import android.widget.ImageView

import coil3.w_2
import coil3.request.b_2
import coil3.request.e_2

import ru.renritec.rutubecore.model.feeditems.FeedItem

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

import mvp.MvpView

import org.koin.core.Koin
import org.koin.core.component.KoinComponent

import ra.f_2

import ru.renritec.app.R
import ru.renritec.rutubecore.ui.adapter.feed.base.BaseResourcePresenter
import ru.renritec.multiplatform.core.utils.imageurlconfigurator.ImageUrl

import subscription.SubscriptionFeedItem

import unnamed.ThemeColors

import tn.s_2

import unnamed.Dimensions

class SubscriptionInlineCellPresenter(
    feedItem: FeedItem
) : BaseResourcePresenter<SubscriptionInlineCellView>(feedItem), KoinComponent {

    /**
     * The scope is fetched from Koin only on first use, when the selection flow is collected.
     */
    val coroutineScopeLazy = lazy(LazyThreadSafetyMode.SYNCHRONIZED) { getKoin().get<CoroutineScope>() }
    var job: Job? = null
    override fun onAttachView(view: MvpView) {
        val holder = view as SubscriptionInlineCellHolder
        (feedItem as? SubscriptionFeedItem)?.let { data ->
            holder.titleView?.text = data.content.author?.name ?: ""
            holder.imageView?.scaleType = ImageView.ScaleType.CENTER_CROP
            holder.imageView?.let { cellImage ->
                // the avatar is preferred, an empty one falls back to the thumbnail
                val url = data.content.author?.let {
                    it.avatarUrl?.takeIf { avatar -> avatar.isNotEmpty() } ?: it.thumbnailUrl
                }

                val imageLoader = k.d0_2.b(cellImage, "getContext(...)")
                val target = mb.b_2(cellImage)
                // A null url gives null image data for the request.
                val imageData = url?.takeIf { !s_2.v1(it) }?.let { ImageUrl.from(it) }
                val builder = e_2(cellImage.context)
                builder.c = imageData
                builder.l = b_2.ENABLED
                builder.m = b_2.ENABLED
                builder.e = rc.a_2(19)
                ej.a_2.E(builder)
                on.a_2.A0(builder, Dimensions.dpToPx(10f))
                val strokeDrawable = we.g_2()
                val strokeColor = ThemeColors.colorFromAttr(R.attr.color100to700, holder.itemView.context)
                // If the theme attribute gives no colour, 0 is used as the stroke colour.
                strokeDrawable.m(ColorStateList.valueOf(strokeColor ?: 0))
                strokeDrawable.k(Dimensions.dpToPx(10f))
                on.a_2.a0(builder, strokeDrawable)
                builder.d = target
                (imageLoader as w_2).a(builder.a())
            }

            // The cell is not highlighted when nothing is selected yet (null) or when this item is
            // the selected one.
            val model = parentPresenter?.selectionViewId?.value
            holder.setHighlighted((data.itemId != model) && (model != null))

            // Cancel the previous collector so a rebound holder never has two collectors updating
            // it.
            job?.cancel()
            job = parentPresenter?.selectionViewId?.onEach {
                // "-1" means no selection, the same id onClick sends to clear it.
                holder.setHighlighted((it.toString() != data.itemId) && (it.toString() != "-1"))
            }?.launchIn(coroutineScopeLazy.value)
        }
    }

    override fun onDetachView(view: MvpView) {
        // Stops selection updates after the view is detached.
        job?.cancel()
    }

    override fun getKoin(): Koin = f_2.x()

    override fun onClick(coordinates: Rect?) {
        var selectId = feedItem.itemId
        // a click on the already selected item clears the selection
        if (parentPresenter?.selectionViewId?.value == selectId && selectId.isNotEmpty()) {
            selectId = "-1"
        }
        parentPresenter?.selectView(selectId)
        super.onClick(coordinates)
    }
}
