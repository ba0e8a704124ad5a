/*
 * Shows a sponsor image for a set number of seconds inside a poll, with a loading spinner and a
 * retry pane for failures. The fragment is a passive view. Its presenter is built from the
 * fragment arguments and drives it through switchToState, showImage and updateProgress, while the
 * fragment reports Glide results and retry clicks back. onResume and onPause flip
 * presenter.isPaused, which starts and stops the countdown.
 */
package ru.renritec.app.ui.fragment.video.poll.states.sponsor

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

class PoolSponsorFragment : PoolStateBaseFragment(), PoolSponsorView {

    companion object {
        /**
         * Params are stored under the "PAYLOAD" key so that providePresenter can read them back,
         * including after the fragment is recreated from saved state.
         */
        fun instance(params: PoolSponsorParams): PoolSponsorFragment {
            return PoolSponsorFragment().also {
                it.arguments = Bundle().apply {
                    putSerializable("PAYLOAD", params)
                }
            }
        }
    }

    @InjectPresenter
    internal lateinit var presenter: PoolSponsorPresenter

    @ProvidePresenter
    internal fun providePresenter(): PoolSponsorPresenter {
        // The cast throws if the fragment was created without instance(), because arguments would
        // then be null or lack the key.
        val params = arguments?.getSerializable("PAYLOAD") as PoolSponsorParams
        // poolPresenter comes from the base fragment and is how the finished countdown reaches the
        // enclosing poll.
        return PoolSponsorPresenter(poolPresenter, params)
    }

    private var viewSwicher: ViewSwitcher<PoolSponsorState>? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_pool_image, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Maps each state to the pane it shows, with IMAGE as the starting pane until the
        // presenter's queued commands arrive.
        viewSwicher = ViewSwitcher(
            mapOf(
                PoolSponsorState.IMAGE to getView()!!.findViewById<RelativeLayout>(R.id.fpImageContainer),
                PoolSponsorState.LOADING to getView()!!.findViewById<ProgressBar>(R.id.fpImageLoading),
                PoolSponsorState.ERROR to getView()!!.findViewById<LinearLayout>(R.id.fpRecoverableError)
            ),
            PoolSponsorState.IMAGE
        )

        val retryButton = getView()!!.findViewById<Button>(R.id.fpRetry)
        retryButton.setOnClickListener {
            presenter.onRetryClick()
        }
    }

    override fun onResume() {
        super.onResume()
        // Setting false restarts the countdown through the presenter's setter, and onPause sets
        // true to stop it, so time spent in the background is not counted.
        presenter.isPaused = false
    }

    override fun onPause() {
        super.onPause()
        presenter.isPaused = true
    }

    override fun switchToState(state: PoolSponsorState) {
        // The ?. call does nothing if the switcher has not been built yet.
        viewSwicher?.switchTo(state)
    }

    override fun showImage(link: String) {
        Glide
            .with(this)
            .load(link)
            .listener(object : RequestListener<Drawable> {
                override fun onLoadFailed(
                    e: GlideException?,
                    model: Any?,
                    target: Target<Drawable>,
                    isFirstResource: Boolean
                ): Boolean {
                    // Returning true tells Glide the failure is handled, so it puts no error
                    // drawable on the target and the presenter shows the error pane instead.
                    presenter.onImageLoadFailed(e)
                    return true
                }

                override fun onResourceReady(
                    resource: Drawable,
                    model: Any,
                    target: Target<Drawable>?,
                    dataSource: DataSource,
                    isFirstResource: Boolean
                ): Boolean {
                    presenter.onImageLoaded()
                    // Returning false lets Glide set the drawable into the ImageView as usual.
                    return false
                }
            })
            .into(getView()!!.findViewById<ImageView>(R.id.fpImageView))
    }

    override fun updateProgress(progress: Float) {
        // The progress is the 0..1 fraction computed by the presenter; getView()!! throws if the
        // view is already gone.
        getView()!!.findViewById<PlaybackView>(R.id.fpProgresView).progress = progress
    }

}
