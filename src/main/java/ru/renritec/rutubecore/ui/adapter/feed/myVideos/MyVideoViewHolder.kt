/*
 * Holds the views of one uploaded-video cell, reaching them through a lazily bound layout binding.
 * Construction runs setupViews once, caching the image view and shortening the title on narrow
 * screens. showUploadingState switches the cell's widgets to the in-progress layout, and
 * setImageHeight derives the image width from a height in dp and the aspect ratio.
 */
package ru.renritec.rutubecore.ui.adapter.feed.myVideos

import android.view.View
import androidx.core.view.isGone
import androidx.core.view.isVisible
import ru.renritec.app.R
import ru.renritec.rutubecore.ui.adapter.feed.base.BaseResourceHolder
import ru.renritec.rutubecore.databinding.UploadVideoUploadingCellBinding
import ru.renritec.rutubecore.ui.view.AspectRatioImageView

class MyVideoViewHolder(view: View) : BaseResourceHolder(view), MyVideoView {

    val binding: UploadVideoUploadingCellBinding by v3.c_2 {
        UploadVideoUploadingCellBinding.bind(itemView)
    }

    /**
     * Filled by setupViews and also used as that method's run-once guard.
     */
    var image: AspectRatioImageView? = null

    init {
        setupViews()
    }

    /**
     * Hides views count, upload time, the denied marks and the reason text. It shows the progress
     * bar, duration, access icon and the full-state overlay. Nothing here restores the hidden
     * views.
     */
    fun showUploadingState() {
        binding.run {
            uploadVideoUploadingCellAccessTypeIcon.isVisible = true
            uploadVideoUploadingCellDenied.isVisible = false
            uploadVideoUploadingCellViewsCount.isVisible = false
            uploadVideoUploadingCellUploadTime.isVisible = false
            uploadVideoUploadingCellVideoDenied.isGone = true
            uploadVideoUploadingCellProgressBar.isVisible = true
            uploadVideoUploadingCellDuration.isVisible = true

            uploadVideoUploadingFullStateContainer.isVisible = true
            uploadVideoUploadingFullPercentText.isVisible = true
            uploadVideoUploadingCellDeniedReason.isGone = true
            uploadVideoUploadingFullStateImage.isVisible = true
            uploadVideoUploadingFullStateText.isVisible = true
            uploadVideoUploadingCellFade.isVisible = true
        }
    }

    override fun setImageHeight(fixedImageHeight: Int) {
        // Converts dp to pixels. Example: 100 at density 2.0 gives 200 px, and an aspect ratio of
        // 1.6 then gives a width of 125 px.
        val convertedHeight =
            (fixedImageHeight * itemView.context.resources.displayMetrics.density).toInt()
        // With no aspect ratio, the width and layout are left untouched.
        if (image?.aspectRatio != null) {
            image?.layoutParams?.width = (convertedHeight / (image?.aspectRatio ?: 1F)).toInt()
            image?.requestLayout()
        }
    }

    override fun setupViews() {
        if (image == null) {
            image = itemView.findViewById(R.id.cvfImage)
            binding.uploadVideoUploadingCellMore.setOnClickListener { }

            // Narrow screens (below 360dp) get a single-line title
            if (itemView.resources.displayMetrics.run {
                    // Example: 720 px at density 2.0 gives exactly 360 dp, which is not below the
                    // limit, so the title keeps its default line count.
                    widthPixels / density
                } < 360) {
                binding.uploadVideoUploadingCellTitle.maxLines = 1
            }
        }
    }
}
