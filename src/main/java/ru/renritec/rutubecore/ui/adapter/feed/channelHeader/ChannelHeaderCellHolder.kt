/*
 * Holder for the channel header cell. It wires the subscribe button's bell and subscribe clicks,
 * and the title button click, to listener objects that receive this holder. The presenter reaches
 * the views through binding.
 */
package ru.renritec.rutubecore.ui.adapter.feed.channelHeader

import android.view.View
import ru.renritec.rutubecore.ui.adapter.feed.channelHeader.ChannelHeaderClickListener
import ru.renritec.rutubecore.ui.adapter.feed.base.BaseResourceHolder
import ru.renritec.rutubecore.databinding.ChannelMainHeaderBinding
import v3.c_2

internal class ChannelHeaderCellHolder(
    view: View
) : BaseResourceHolder(view), ChannelHeaderClickListener {

    private val bindingDelegate = c_2 { ChannelMainHeaderBinding.bind(itemView) }
    /**
     * Reads go through bindingDelegate, whose lambda binds the generated layout binding to
     * itemView.
     */
    val binding: ChannelMainHeaderBinding by bindingDelegate

    /**
     * Bell and subscribe clicks use the same listener class, built with different second
     * arguments.
     */
    val bellClickListener = ChannelHeaderBellListener(this, 0)

    val subscribeClickListener = ChannelHeaderBellListener(this, 1)

    /**
     * Compared by the presenter against the incoming avatar URL to decide whether to load the
     * avatar again.
     */
    var cachedAvatarUrl: String? = null

    override fun setupViews() {
        binding.subscribeButton.setOnBellClickListener(bellClickListener)
        binding.subscribeButton.setOnSubscribeClickListener(subscribeClickListener)
        binding.titleButton.setOnClickListener(
            ChannelHeaderItemClickListener(this, 0)
        )
    }

    /**
     * No-op: this cell ignores image height requests.
     */
    override fun setImageHeight(height: Int) {}
}
