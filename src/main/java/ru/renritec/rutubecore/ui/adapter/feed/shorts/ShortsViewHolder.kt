/*
 * Builds a ShortsItemBinding for a shorts row by looking up each required child view in a fixed
 * order. setupViews runs from init, so the binding is ready once the holder is constructed. The
 * null check on binding makes later calls no-ops. If any view is missing, nothing is bound, and
 * construction fails with an exception naming the first missing id.
 */
package ru.renritec.rutubecore.ui.adapter.feed.shorts

import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import shortscard.ShortsViewHolderView
import databinding.ShortsItemBinding
import ru.renritec.app.R
import ru.renritec.rutubecore.ui.adapter.feed.base.BaseResourceHolder
import ru.renritec.multiplatform.core.utils.coroutines.events.ViewFinder
import ru.renritec.rutubecore.ui.view.HitsView
import ru.renritec.rutubecore.ui.view.LoadingButton
import ru.renritec.rutubecore.ui.view.RoundedFrameLayout

class ShortsViewHolder(view: View) : BaseResourceHolder(view), ShortsViewHolderView {

    var binding: ShortsItemBinding? = null

    /**
     * Runs after BaseResourceHolder's constructor, so getRootLayoutView is called on a fully built
     * base.
     */
    init {
        setupViews()
    }

    override fun setImageHeight(height: Int) = Unit

    override fun setupViews() {
        if (binding == null) {
            // If the root layout is null, requireNotNull throws IllegalArgumentException with this
            // message.
            val rootView = requireNotNull(getRootLayoutView()) {
                "Required value was null."
            }

            // id хранит последнюю искомую вьюху, чтобы сообщить, какой не хватает
            var id = R.id.age
            // A cast to a nullable type lets null through, but a view of another type throws
            // ClassCastException. The same holds for each lookup below.
            val age = ViewFinder.findChildView(rootView, R.id.age) as TextView?
            if (age != null) {
                id = R.id.channelName
                val channelName = ViewFinder.findChildView(rootView, R.id.channelName) as TextView?
                if (channelName != null) {
                    id = R.id.duration_tv
                    val duration = ViewFinder.findChildView(rootView, R.id.duration_tv) as TextView?
                    if (duration != null) {
                        id = R.id.hitsView
                        val hitsView = ViewFinder.findChildView(rootView, R.id.hitsView) as HitsView?
                        if (hitsView != null) {
                            id = R.id.image
                            val image = ViewFinder.findChildView(rootView, R.id.image) as AppCompatImageView?
                            if (image != null) {
                                id = R.id.imageContainer
                                val imageContainer =
                                    ViewFinder.findChildView(rootView, R.id.imageContainer) as RoundedFrameLayout?
                                if (imageContainer != null) {
                                    id = R.id.optionsMenu
                                    val optionsMenu =
                                        ViewFinder.findChildView(rootView, R.id.optionsMenu) as LoadingButton?
                                    if (optionsMenu != null) {
                                        id = R.id.pubDate
                                        val pubDate = ViewFinder.findChildView(rootView, R.id.pubDate) as TextView?
                                        if (pubDate != null) {
                                            id = R.id.title
                                            val title = ViewFinder.findChildView(rootView, R.id.title) as TextView?
                                            if (title != null) {
                                                id = R.id.verifyIcon
                                                val verifyIcon = ViewFinder.findChildView(
                                                    rootView,
                                                    R.id.verifyIcon
                                                ) as AppCompatImageView?
                                                if (verifyIcon != null) {
                                                    // The root must be a ConstraintLayout, or this cast
                                                    // throws. Returning here means the throw below is
                                                    // reached only when some lookup returned null.
                                                    binding = ShortsItemBinding(
                                                        rootView as ConstraintLayout, age, channelName, duration,
                                                        hitsView, image, optionsMenu, pubDate, title, verifyIcon
                                                    )
                                                    return
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // id names the first lookup that came back null. For example, if age and channelName
            // are found but duration_tv is not, id is R.id.duration_tv, and its package:type/entry
            // name appears in the message.
            val resourceName = rootView.resources.getResourceName(id)
            throw NullPointerException("Missing required view with ID: ".plus(resourceName))
        }
    }
}
