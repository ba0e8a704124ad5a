/*
 * Binds a recommendation feed cell that the presenter drives through the RecommendationCellView
 * setters for title, subtitle, stats, age badge, duration, watch progress and thumbnail. Views are
 * reached through a binding of itemView that is created lazily. The more button forwards clicks to
 * RecommendationPresenter together with its current loading state. openSubmenu opens a
 * SubmenuPopup anchored to that button and built with the root presenter.
 */
package ru.renritec.rutubecore.ui.adapter.feed.recommendation

import android.view.View
import android.widget.ImageView

import androidx.core.view.isVisible

import ads.AdCallback

import binding.BindingDelegate

import buttons.LoadingButtonState

import coil3.SingletonImageLoader
import coil3.request.CachePolicy
import coil3.request.ImageRequest

import extensions.formatDuration
import extensions.roundCorners

import recommendationview.RecommendationCellView

import ru.renritec.rutubecore.ui.adapter.feed.base.BaseResourceHolder
import ru.renritec.multiplatform.core.utils.imageurlconfigurator.ImageUrl
import ru.renritec.multiplatform.core.utils.imageurlconfigurator.RenritecImageSize as ImageUrlSize
import ru.renritec.rutubeapi.network.utils.toPx
import ru.renritec.rutubecore.databinding.CellRecommendationFeedInlineBinding
import ru.renritec.rutubecore.ui.fragment.submenu.SubmenuPopup

import sources.SourceFromProvider

import targets.ImageViewLoadTarget

import uiutils.dpToPx
import uiutils.formatCount

open class RecommendationViewHolder(view: View) : BaseResourceHolder(view), RecommendationCellView {

    private val binding: CellRecommendationFeedInlineBinding by BindingDelegate {
        CellRecommendationFeedInlineBinding.bind(itemView)
    }

    override fun viewForStartRect(): View {
        return binding.cvfImage
    }

    override fun setMoreVisible(visible: Boolean) {
        binding.cvfMore.isVisible = visible
    }

    override fun setButtonState(state: LoadingButtonState) {
        binding.cvfMore.state = state
    }

    override fun setChecked(checked: Boolean) {

    }

    override fun clearProgress() {
        setProgress(null)
    }

    override fun hideDuration() {
        binding.cvfDuration.isVisible = false
    }

    override fun showDuration() {
        binding.cvfDuration.isVisible = true
    }

    override fun setProgress(progress: Float?) {
        // A null value hides the progress bar; any other value is shown as the seen percent and
        // makes the bar visible.
        if (progress == null) {
            binding.cvfProgress.isVisible = false
            return
        }
        binding.cvfProgress.setSeenPercent(progress)
        binding.cvfProgress.isVisible = true
    }

    override fun setStats(views: Long, comments: Long, isLive: Boolean) {
        binding.viewCounter.setHits(
            views,
            !isLive && presenter?.isHitsVisible() == true
        )
        binding.cvfDetails.text = formatCount(itemView.context, comments)
    }

    override fun setBadgeVisible(visible: Boolean) {
        binding.cvfBadgeLive.isVisible = visible
    }

    override fun setDetailsVisible(visible: Boolean) {
        binding.cvfDetails.isVisible = visible
    }

    override fun setLabel(label: String) {
    }

    override fun setAge(age: Int?) {
        // For example, 18 gives "18+"; null clears the text and hides the badge.
        binding.cvfAge.text = age?.let { "$it+" }
        binding.cvfAge.isVisible = age != null
    }

    override fun setDuration(duration: Long) {
        // The value is multiplied by 1000 before formatting, so 90 becomes 90000.
        binding.cvfDuration.text = formatDuration(duration * 1000L)
    }

    override fun setTitle(title: String) {
        binding.cvfTitle.text = title
    }

    override fun setSubtitle(subtitle: String, isLogo: Boolean) {
        binding.cvfSubtitle.apply {
            text = subtitle
            isVisible = subtitle.isNotEmpty()
        }

        // Runs after the subtitle's visibility is set, so the verified mark appears only when
        // isLogo is true and the subtitle is not empty.
        binding.ivVerified.isVisible = isLogo && binding.cvfSubtitle.isVisible
    }

    override fun setDescription(description: String) {

    }

    override fun setImageHeight(dp: Int) {
        // Height is converted from dp to pixels and width follows a 16:9 ratio, so a 90 px height
        // gives a 160 px width; requestLayout is needed because the params are changed in place.
        val size = dp.toPx()
        binding.cvfImage.apply {
            layoutParams.height = size
            layoutParams.width = (size * 16.0f / 9.0f).toInt()
            requestLayout()
        }
    }

    override fun setupViews() {
        with(binding.cvfMore) {
            setOnClickListener(
                OnClickListener(
                    holder = this@RecommendationViewHolder
                )
            )
            // Keeps the more button from taking on the parent's pressed or selected state when the
            // cell is touched.
            isDuplicateParentStateEnabled = false
        }
    }

    override fun loadImage(imageUrl: ImageUrl?) {
        with(binding.cvfImage) {
            // Clearing first stops a recycled cell from showing the previous thumbnail while the
            // new one loads; a null imageUrl leaves data null.
            setImageDrawable(null)
            scaleType = ImageView.ScaleType.CENTER_CROP
            val size = ImageUrlSize.M
            val imageLoader = SingletonImageLoader.get(context)
            val target = ImageViewLoadTarget(this)
            val data = imageUrl?.forSize(size)

            val builder = ImageRequest.Builder(context)
            builder.data(data)
            builder.memoryCachePolicy(CachePolicy.ENABLED)
            builder.diskCachePolicy(CachePolicy.ENABLED)
            builder.listener(object : ImageRequest.Listener {})
            builder.roundCorners(dpToPx(10.0f))
            builder.target(target)
            imageLoader.enqueue(builder.build())
        }
    }

    override fun openSubmenu(age: Int?, tag: String, sourceSlug: String, sourceChannelId: String, sourceType: String, adCallback: AdCallback?) {
        presenter?.parentPresenter?.getParentScreenSlug()
        // sourceFrom is null when the parent presenter is not a SourceFromProvider; with no root
        // presenter, no popup is created.
        val sourceProvider = presenter?.parentPresenter as? SourceFromProvider
        val sourceFrom = sourceProvider?.sourceFrom
        presenter?.rootPresenter?.apply {
            SubmenuPopup(
                this,
                tag,
                sourceChannelId,
                sourceFrom,
                binding.cvfMore,
                age,
                null,
                sourceType,
                adCallback
            )
        }
    }

    /**
     * Reads the button state at click time and requires it to be non-null, since !! throws
     * otherwise; a presenter that is not a RecommendationPresenter ignores the click.
     */
    private fun OnClickListener(holder: RecommendationViewHolder) = View.OnClickListener {
        (holder.presenter as? RecommendationPresenter)?.moreButtonClick(
            buttonState = holder.binding.cvfMore.state!!,
            shareItem = null
        )
    }
}
