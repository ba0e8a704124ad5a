/*
 * Shows the closing stage of a poll: either a post-banner image with an optional next-video card
 * and label, or a plain end message with an optional partner-link button. Its arguments come from
 * instance, and its actions go back through poolPresenter: finishing, reporting banner events, and
 * opening links in an external app before finishing.
 */
package ru.renritec.app.ui.fragment.video.poll.states

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import ru.renritec.app.R
import ru.renritec.app.network.pool.PoolBanner
import ru.renritec.app.network.pool.PoolEvent
import ru.renritec.app.ui.rtpicasso.RtPicasso
import ru.renritec.app.ui.view.SimpleImageView
import ru.renritec.app.utils.empty
import ru.renritec.core.utils.formatTimeForPlayer
import ru.renritec.rutubecore.utils.addIntentsToList
import ru.renritec.rutubeplayer.model.RtVideo

class PoolFinishFragment : PoolStateBaseFragment() {

    companion object {
        /**
         * The keys "link" and "banner" must match the ones read in onViewCreated; either value may
         * be null.
         */
        fun instance(link: String?, banner: PoolBanner?): PoolFinishFragment {
            val fragment = PoolFinishFragment()
            val arguments = Bundle()
            arguments.putString("link", link)
            arguments.putSerializable("banner", banner)
            fragment.arguments = arguments
            return fragment
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_pool_finish, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val banner: PoolBanner? = arguments?.getSerializable("banner") as PoolBanner?
        val link: String? = arguments?.getString("link")

        // nextVideo is read from the presenter when the view is created, so the card reflects
        // whatever the presenter holds at that moment.
        showPostbanner(banner, link, poolPresenter.nextVideo)

        requireView().findViewById<Button>(R.id.fpFinishBtn).setOnClickListener {
            poolPresenter.onFinishClick()
        }
        // The overlay reacts only when the banner has a link that is non-null and not equal to
        // String.empty(). Its events are passed along so the presenter can report the tap.
        requireView().findViewById<RelativeLayout>(R.id.fpFinishGradient)?.setOnClickListener {
            if (banner?.link != null && banner.link != String.empty()) {
                followLink(banner.link, banner.events)
            }
        }
        requireView().findViewById<AppCompatButton>(R.id.fpFinishPartnerLink).setOnClickListener {
            if (link != null) {
                followLink(link)
            }
        }
    }

    private fun showPostbanner(finishImage: PoolBanner?, link: String?, nextVideo: RtVideo?) {
        // A non-null image_mobile that differs from String.empty() selects the banner layout.
        // Otherwise, including when the banner itself is null, the end message is shown.
        if (finishImage?.image_mobile != null && finishImage.image_mobile != String.empty()) {
            requireView().findViewById<RelativeLayout>(R.id.fpFinishGradient)?.visibility = View.VISIBLE
            requireView().findViewById<ImageView>(R.id.fpFinishImage)?.visibility = View.VISIBLE
            setImageUrl(finishImage.image_mobile)
            if (nextVideo != null) {
                requireView().findViewById<View>(R.id.fpFinishNextVideo).visibility = View.VISIBLE
                val duration = nextVideo.duration
                if (duration != null) {
                    requireView().findViewById<View>(R.id.fpFinishNextVideo)?.findViewById<TextView>(R.id.pnpDuration)?.visibility = View.VISIBLE
                    // Multiplying by 1000L turns the duration into a Long before formatting, so 95
                    // becomes 95000L. Without a duration, the label keeps its layout visibility.
                    requireView().findViewById<View>(R.id.fpFinishNextVideo)?.findViewById<TextView>(R.id.pnpDuration)?.text = formatTimeForPlayer(duration * 1000L)
                }
                // The title falls back to the author when the video has no title.
                requireView().findViewById<View>(R.id.fpFinishNextVideo)?.findViewById<TextView>(R.id.pnpTitle)?.text = nextVideo.title ?: nextVideo.author
                setVideoImageUrl(nextVideo.preview_url)
            }
            // The label and its link icon appear together, and only for a label that is non-null
            // and not String.empty().
            if (finishImage.label != null && finishImage.label != String.empty()) {
                requireView().findViewById<TextView>(R.id.fpFinishLabel)?.visibility = View.VISIBLE
                requireView().findViewById<TextView>(R.id.fpFinishLabel)?.text = finishImage.label
                requireView().findViewById<ImageView>(R.id.fpFinishImageLink)?.visibility = View.VISIBLE
            }
        } else {
            requireView().findViewById<TextView>(R.id.fpFinishEndImage)?.visibility = View.VISIBLE
            // The partner button is made visible only in this branch, and only when a link was
            // passed.
            if (link != null) {
                requireView().findViewById<Button>(R.id.fpFinishPartnerLink).visibility = View.VISIBLE
            }
        }
    }

    private fun setImageUrl(url: String?) {
        RtPicasso.with(contextWrapper).load(url)
                .cropMode(RtPicasso.CropMode.CENTER_CROP)
                .into(requireView().findViewById<ImageView>(R.id.fpFinishImage))
    }

    private fun setVideoImageUrl(url: String?) {
        requireView().findViewById<View>(R.id.fpFinishNextVideo)
                ?.findViewById<SimpleImageView>(R.id.pnpImage)
                ?.let {
                    RtPicasso.with(contextWrapper).load(url)
                            .noFade()
                            .cropMode(RtPicasso.CropMode.CENTER_CROP)
                            .into(it)
                }
    }

    /**
     * Banner events are reported first when given; the partner link passes none. The intent starts
     * only if addIntentsToList returns a non-empty list for it, yet onFinishClick runs either way,
     * so the poll finishes even when no app can open the URL.
     */
    private fun followLink(url: String, event: List<PoolEvent>? = null) {
        if (event != null) {
            poolPresenter.callFollowLink(event)
        }
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
        if (addIntentsToList(contextWrapper, intent).size > 0) {
            startActivity(intent)
        }
        poolPresenter.onFinishClick()
    }

}
