/*
 * Hosts a poll as a full-screen fragment whose presenter is built from the PoolResponse and
 * optional video passed through instance(). The presenter drives the flow by calling the show
 * methods, each of which swaps one state fragment into R.id.container; snackbars, keyboard
 * control, external links and closing are also requested by the presenter. While the fragment
 * exists the activity is held in portrait, and onDestroy hands orientation back to the user. Back
 * presses and closing are routed through the presenter and RootActivity's router.
 */
package ru.renritec.app.ui.fragment.video.poll

import android.content.Context.INPUT_METHOD_SERVICE
import android.content.ContextWrapper
import android.content.Intent
import android.content.pm.ActivityInfo
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.RelativeLayout
import androidx.appcompat.view.ContextThemeWrapper
import com.arellomobile.mvp.presenter.InjectPresenter
import com.arellomobile.mvp.presenter.ProvidePresenter
import com.google.android.material.snackbar.Snackbar
import ru.renritec.app.R
import ru.renritec.app.network.pool.PoolAnswer
import ru.renritec.app.network.pool.PoolBanner
import ru.renritec.app.network.pool.PoolResponse
import ru.renritec.app.ui.activity.tabs.RootActivity
import ru.renritec.app.ui.fragment.base.BaseFullFragment
import ru.renritec.app.ui.fragment.video.poll.states.PoolBadAnswerFragment
import ru.renritec.app.ui.fragment.video.poll.states.PoolFinishFragment
import ru.renritec.app.ui.fragment.video.poll.states.PoolMultipleChoiceQuestionFragment
import ru.renritec.app.ui.fragment.video.poll.states.PoolSingleChoiceQuestionFragment
import ru.renritec.app.ui.fragment.video.poll.states.PoolStartFragment
import ru.renritec.app.ui.fragment.video.poll.states.PoolStateBaseFragment
import ru.renritec.app.ui.fragment.video.poll.states.image.PoolImageFragment
import ru.renritec.app.ui.fragment.video.poll.states.image.PoolImageParams
import ru.renritec.app.ui.fragment.video.poll.states.sponsor.PoolSponsorFragment
import ru.renritec.app.ui.fragment.video.poll.states.sponsor.PoolSponsorParams
import ru.renritec.app.ui.fragment.video.poll.states.video.PoolVideoFragment
import ru.renritec.rutubeplayer.model.RtVideo

class PoolFragment : BaseFullFragment(), PoolView {

    @InjectPresenter
    lateinit var presenter: PoolPresenter

    @ProvidePresenter
    fun providePresenter(): PoolPresenter {
        // Both arguments are written by instance(); a fragment created any other way has null
        // arguments and the !! throws here.
        val response = arguments!!.get(POOL) as PoolResponse
        val video = arguments!!.get(VIDEO) as RtVideo?

        return PoolPresenter(response, video)
    }

    override fun onGetLayoutInflater(savedInstanceState: Bundle?): LayoutInflater {
        val inflater = super.onGetLayoutInflater(savedInstanceState)

        // Cloning with the ListTheme wrapper gives views inflated by this fragment that theme;
        // contextWrapper is assigned in onCreate, which runs before the view is inflated, so the
        // lateinit is ready here.
        return inflater.cloneInContext(contextWrapper)
    }

    lateinit var contextWrapper: ContextWrapper

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        contextWrapper = ContextThemeWrapper(context, R.style.ListTheme)

        // Portrait is requested only when the activity is not already set to it; onDestroy
        // releases the lock.
        if (requireActivity().requestedOrientation != ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
            requireActivity().requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }
    }

    override fun onDestroy() {
        super.onDestroy()

        // Sets USER orientation unconditionally, not the orientation the activity requested before
        // the poll opened.
        requireActivity().requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_USER
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_pool, container, false)
    }

    override fun showStart() {
        showState(PoolStartFragment())
    }

    override fun showVideoCreative(link: String) {
        showState(PoolVideoFragment.instance(link))
    }

    override fun showPictureCreative(params: PoolImageParams) {
        showState(PoolImageFragment.instance(params))
    }

    override fun showSponsor(params: PoolSponsorParams) {
        showState(PoolSponsorFragment.instance(params))
    }

    override fun showSingleChoiceInteractive(question: String, answer: List<PoolAnswer>,
                                             current: List<PoolAnswer>) {
        showState(PoolSingleChoiceQuestionFragment.instance(question, answer, current))
    }

    override fun showMultipleChoiceInteractive(question: String, answer: List<PoolAnswer>,
                                               current: List<PoolAnswer>, multicheck: Int?) {
        showState(PoolMultipleChoiceQuestionFragment.instance(question, answer, current, multicheck))
    }

    override fun showBadAnswer() {
        showState(PoolBadAnswerFragment())
    }

    override fun needTextAnswer() {
        // Both snackbars anchor on fpPoolLayout from fragment_pool; requireView throws if this
        // runs while the fragment has no view.
        Snackbar.make(requireView().findViewById<RelativeLayout>(R.id.fpPoolLayout), R.string.pool_need_text_answer, Snackbar.LENGTH_SHORT).show()
    }

    override fun showFinish(link: String?, banner: PoolBanner?) {
        showState(PoolFinishFragment.instance(link, banner))
    }

    override fun needAnswer() {
        Snackbar.make(requireView().findViewById<RelativeLayout>(R.id.fpPoolLayout), R.string.pool_need_answer, Snackbar.LENGTH_SHORT).show()
    }

    override fun onBackPressed(): Boolean {
        // Always consumes the back press and leaves all handling to the presenter.
        presenter.onBackPressed()

        return true
    }

    override fun closePool(result: PoolResult) {
        // Removal happens 150 ms later; activity is read only when the runnable fires, so if the
        // fragment has been detached by then, or the host is not a RootActivity, nothing is
        // removed.
        Handler().postDelayed({
            val activity = activity

            if (activity is RootActivity) {
                activity.router?.removeDialogFragment(result)
            }
        }, 150)
    }

    override fun navigateTo(link: String?) {
        // startActivity throws ActivityNotFoundException if no installed app handles the link.
        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(link)))
    }

    private fun showState(fragment: PoolStateBaseFragment) {
        val transaction = childFragmentManager.beginTransaction()

        // State fragments never enter the back stack, so the system back key cannot pop them;
        // moving between states stays with the presenter through onBackPressed.
        transaction.disallowAddToBackStack()
        // replace leaves exactly one state fragment in the container; commit is asynchronous, so
        // the new state appears once the main thread processes the transaction, not on return.
        transaction.replace(R.id.container, fragment)
        transaction.commit()
    }

    override fun setVisibleKeyboard(visible: Boolean) {
        if (visible) {
            // Showing needs the currently focused view in the window; if nothing has focus the
            // call does nothing.
            val view = this.view?.rootView?.findFocus()
            val imm = view?.context?.getSystemService(INPUT_METHOD_SERVICE) as? InputMethodManager

            if (view != null) {
                imm?.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
            }
        } else {
            val imm = context?.getSystemService(INPUT_METHOD_SERVICE) as? InputMethodManager
            val v = view?.rootView

            // Hiding needs only the root view's window token, so it works whichever view holds
            // focus.
            imm?.hideSoftInputFromWindow(v?.windowToken, 0)
        }
    }

    companion object {
        private const val POOL = "pool"
        private const val VIDEO = "video"

        /**
         * Both values are stored as Serializable; selectedVideo may be null and is read back as
         * RtVideo? in providePresenter.
         */
        fun instance(poolResponse: PoolResponse, selectedVideo: RtVideo?): PoolFragment {
            val fragment = PoolFragment()
            val args = Bundle()

            args.putSerializable(POOL, poolResponse)
            args.putSerializable(VIDEO, selectedVideo)

            fragment.arguments = args

            return fragment
        }
    }
}
