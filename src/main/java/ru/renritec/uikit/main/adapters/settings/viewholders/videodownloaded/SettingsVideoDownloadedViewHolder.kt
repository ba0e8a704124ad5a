/*
 * Binds a DownloadedVideosOption onto the root of its layout, which is a
 * DownloadedVideosButtonView. It copies the option's click handler, enabled flag, arrow and
 * separator visibility, and download state to that view. It then passes a video count, and a total
 * size, depending on which state variant the option holds.
 */
package ru.renritec.uikit.main.adapters.settings.viewholders.videodownloaded

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import ru.renritec.core.delegate.viewbinding.viewBinding
import ru.renritec.core.utils.inflate
import ru.renritec.uikit.main.R
import ru.renritec.uikit.main.adapters.settings.options.DownloadedVideosOption
import ru.renritec.uikit.main.adapters.settings.options.DownloadedVideosOption.State
import ru.renritec.uikit.main.databinding.VhSettingsDownloadedBinding

/**
 * View holder для скачанных видео
 */
internal class SettingsVideoDownloadedViewHolder(parent: ViewGroup) :
    RecyclerView.ViewHolder(
        parent.inflate(
            R.layout.vh_settings_downloaded,
            attachToRoot = false
        )
    ) {

    val viewBinding: VhSettingsDownloadedBinding by viewBinding()

    /**
     * Returns the same root view that it configures.
     */
    fun bind(item: DownloadedVideosOption): DownloadedVideosButtonView {
        return viewBinding.root.also { view ->
            view.setOnClick(item.onClick)
            view.setIsEnabled(item.isEnabled)
            view.setShowArrow(item.isShowArrow)
            view.setShowSeparator(item.isShowSeparator)
            view.setDownloadState(item.downloadState)

            // ContentNotExist passes neither a count nor a size, so only setDownloadState above
            // reflects it.
            when (val state = item.downloadState) {
                is State.ContentNotExist -> {
                    // ignore
                }

                is State.ContentExist -> {
                    // With content present, the view gets both the downloaded count and its total
                    // size string.
                    view.setVideoCounter(state.downloadedCount)
                    view.setDownloadedSize(state.totalBytes)
                }

                is State.Downloading -> {
                    // While downloading, only the current count is passed, and no size is set in
                    // this branch.
                    view.setVideoCounter(state.currentCount)
                }
            }
        }
    }
}
