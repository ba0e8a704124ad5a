/*
 * Shows one image slide and passes its lifecycle and load results to PoolImagePresenter. The
 * presenter is built from PoolStateBaseFragment's poolPresenter and the params stored by instance.
 * It then drives the fragment through PoolImageView calls: switchToState swaps the loading, image
 * and error containers, showImage starts a Glide load whose callbacks report back, and
 * updateProgress moves the playback bar. onResume and onPause flip the presenter's isPaused flag,
 * which starts and stops its countdown.
 */
package ru.renritec.app.ui.fragment.video.poll.states.image

import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout

import com.arellomobile.mvp.presenter.InjectPresenter
import com.arellomobile.mvp.presenter.ProvidePresenter
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target

import ru.renritec.app.R
import ru.renritec.app.ui.fragment.video.poll.states.PoolStateBaseFragment
import ru.renritec.rutubeplayer.ui.view.playback.PlaybackView
import ru.renritec.rutubeplayer.ui.view.viewswitcher.ViewSwitcher

class PoolImageFragment : PoolStateBaseFragment(), PoolImageView {

    @InjectPresenter
    internal lateinit var presenter: PoolImagePresenter

    @ProvidePresenter
    internal fun providePresenter(): PoolImagePresenter {
        // Moxy calls this through the binder. The arguments must hold PoolImageParams under
        // PAYLOAD, as instance stores them; if they are missing, the cast of null to a non-null
        // type throws.
        return PoolImagePresenter(poolPresenter, arguments?.getSerializable(PAYLOAD) as PoolImageParams)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_pool_image, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A switcher is built for each created view, so a recreated view gets one bound to its new
        // containers. The map ties each state to its container, and IMAGE is passed as the
        // starting state.
        viewSwicher = ViewSwitcher(
                mapOf(
                        PoolImageState.IMAGE to requireView().findViewById<RelativeLayout>(R.id.fpImageContainer),
                        PoolImageState.LOADING to requireView().findViewById<ProgressBar>(R.id.fpImageLoading),
                        PoolImageState.ERROR to requireView().findViewById<LinearLayout>(R.id.fpRecoverableError)
                ),
                PoolImageState.IMAGE
        )
        // Retry reloads the link and resets the presenter's countdown to the full duration.
        requireView().findViewById<Button>(R.id.fpRetry).setOnClickListener { presenter.onRetryClick() }
    }

    /**
     * Stays null until onViewCreated runs, so a switchToState call before then does nothing.
     */
    private var viewSwicher: ViewSwitcher<PoolImageState>? = null

    override fun onResume() {
        super.onResume()
        // Unpausing restarts the countdown from the remaining count, not from the start.
        presenter.isPaused = false
    }

    override fun onPause() {
        super.onPause()
        presenter.isPaused = true
    }

    override fun switchToState(state: PoolImageState) {
        viewSwicher?.switchTo(state)
    }

    override fun showImage(link: String) {
        Glide.with(this)
                .load(link)
                .listener(object : RequestListener<Drawable> {
                    override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>, isFirstResource: Boolean): Boolean {
                        // Returning true marks the failure as handled, so Glide skips the target's
                        // own failure handling and the presenter shows the error state instead.
                        val returnValue = true
                        presenter.onImageLoadFailed(e)
                        return returnValue
                    }

                    override fun onResourceReady(resource: Drawable, model: Any, target: Target<Drawable>?, dataSource: DataSource, isFirstResource: Boolean): Boolean {
                        // Returning false lets Glide still put the drawable into the ImageView
                        // after the presenter is told.
                        val returnValue = false
                        presenter.onImageLoaded()
                        return returnValue
                    }
                })
                .into(requireView().findViewById<ImageView>(R.id.fpImageView))
    }

    override fun updateProgress(progress: Float) {
        // The presenter sends growing fractions that reach 1 when the countdown ends.
        requireView().findViewById<PlaybackView>(R.id.fpProgresView).progress = progress
    }

    companion object {

        private const val PAYLOAD = "PAYLOAD"

        /**
         * Stores the params in the arguments bundle, which Android restores when it recreates the
         * fragment, and providePresenter reads them from there.
         */
        fun instance( params: PoolImageParams): PoolImageFragment {
            val fragment = PoolImageFragment()
            fragment.arguments = Bundle().apply { putSerializable(PAYLOAD, params) }
            return fragment
        }
    }
}
