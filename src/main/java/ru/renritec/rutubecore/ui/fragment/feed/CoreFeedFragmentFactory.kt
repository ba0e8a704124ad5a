package ru.renritec.rutubecore.ui.fragment.feed

import androidx.core.os.bundleOf

/**
 * Creates a tab's feed page (written from its caller, the app's tabs pager adapter): a
 * CoreFeedFragment whose "PAYLOAD" argument holds the params the fragment reads back.
 */
object CoreFeedFragmentFactory {

    fun newInstance(params: FeedFragmentParams): CoreFeedFragment =
        CoreFeedFragment().apply {
            arguments = bundleOf("PAYLOAD" to params)
        }
}
