/*
 * A RecyclerView view holder that inflates the downloaded-settings layout and pushes a
 * DownloadedOption into its root custom view. bind first copies the flags and the download state,
 * then sets the counter and size according to the state subtype, and returns the view to the
 * caller. The binding is created lazily from itemView.
 */
package ru.renritec.uikit.main.adapters.settings.viewholders.downloaded

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import ru.renritec.core.delegate.viewbinding.LazyViewBindingProperty
import ru.renritec.core.utils.inflate
import ru.renritec.main.feature.videooffline.downloadcontentmetadatausecase.models.DownloadOptionState
import ru.renritec.uikit.main.R
import ru.renritec.uikit.main.adapters.settings.options.DownloadedOption
import ru.renritec.uikit.main.databinding.VhSettingsDownloadedBinding

class SettingsDownloadedViewHolder(parent: ViewGroup) :
    RecyclerView.ViewHolder(parent.inflate(R.layout.vh_settings_downloaded, false)) {

    private val viewBinding: VhSettingsDownloadedBinding by LazyViewBindingProperty { viewHolder: RecyclerView.ViewHolder ->
        VhSettingsDownloadedBinding.bind(viewHolder.itemView)
    }

    fun bind(item: DownloadedOption): DownloadedButtonCustomView =
        with(viewBinding.root) {
            setOnClick(item.onClick)
            setIsEnabled(item.isEnabled)
            setShowArrow(item.isShowArrow)
            setShowSeparator(item.isShowSeparator)
            setDownloadState(item.downloadState)
            // ContentExist sets both the count and the size, Downloading sets only the count, and
            // ContentNotExist sets neither. Fields that are not set keep whatever an earlier bind
            // of this reused holder left, or the defaults.
            when (val downloadState = item.downloadState) {
                is DownloadOptionState.ContentExist -> {
                    setVideoCounter(downloadState.downloadedCount)
                    setDownloadedSize(downloadState.totalBytes)
                }
                is DownloadOptionState.Downloading -> {
                    setVideoCounter(downloadState.downloadedCount)
                }
                is DownloadOptionState.ContentNotExist -> Unit
            }
            this
        }
}
