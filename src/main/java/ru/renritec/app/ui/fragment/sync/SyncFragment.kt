/*
 * Shows a screen that offers to merge the given user's account data and shows counts of synced
 * items. syncFragmentWithParams builds the arguments: the user goes under "PAYLOAD", and
 * transition animation settings are added alongside. onViewCreated reads that payload. It wires
 * the sync controls to presenter.mergeAccounts, and the close controls to popping the fragment and
 * then starting a plain sync. The presenter fills the four count labels through the setters and
 * calls closeScreen once a merge request finishes.
 */
package ru.renritec.app.ui.fragment.sync

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatButton

import com.arellomobile.mvp.presenter.InjectPresenter
import com.arellomobile.mvp.presenter.ProvidePresenter

import ru.renritec.app.R
import ru.renritec.app.manager.auth.AuthorizedUser
import ru.renritec.app.ui.activity.tabs.NavigationModule
import ru.renritec.app.ui.activity.tabs.RootActivity
import ru.renritec.app.ui.animation.ClickInfo
import ru.renritec.app.ui.animation.ScreenAnimType
import ru.renritec.app.ui.animation.TransitionAnimationParams
import ru.renritec.app.ui.fragment.base.BaseFullFragment

class SyncFragment : BaseFullFragment(), SyncView {

    override fun getNavigationModule() = NavigationModule.AUTHORIZATION

    @InjectPresenter
    internal lateinit var presenter: SyncFragmentPresenter

    private var showStars = true

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * Reads the Param that syncFragmentWithParams stored under the same "PAYLOAD" key.
     */
    private val payload: Param
        get() = arguments?.getSerializable("PAYLOAD") as Param


    /**
     * Backing out starts a plain sync instead of a merge, and the false result goes back to the
     * base class's back handling.
     */
    override fun onBackPressed(): Boolean {
        presenter.sync()
        return false
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
            inflater.inflate(R.layout.fragment_sync_accounts, container, false).setupTransitionAnimation()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val userForSync = payload.userForSync

        // The e-mail is sent as both login and password of the sync request
        requireView().findViewById<AppCompatButton>(R.id.syncButton).setOnClickListener {
            // The click does nothing unless both the user and the e-mail are non-null.
            userForSync?.email?.let { email ->
                presenter.mergeAccounts(email, email)
            }
        }
        // The container gets the same handler as the button, so a tap on either one starts the
        // merge.
        requireView().findViewById<FrameLayout>(R.id.syncButtonContainer).setOnClickListener {
            userForSync?.email?.let { email ->
                presenter.mergeAccounts(email, email)
            }
        }
        // The screen is popped first and the non-merging sync runs after it; the close container
        // below repeats this.
        requireView().findViewById<Button>(R.id.closeButton).setOnClickListener {
            router()?.popFragment()
            presenter.sync()
        }
        requireView().findViewById<FrameLayout>(R.id.closeButtonContainer).setOnClickListener {
            router()?.popFragment()
            presenter.sync()
        }
    }

    override fun closeScreen() {
        router()?.popFragment()
    }

    /**
     * Creates the presenter for the MVP library and, when the host activity is present, links the
     * root activity's presenter as its parent.
     */
    @ProvidePresenter
    internal fun providePresenter(): SyncFragmentPresenter {
        val presenter = SyncFragmentPresenter()
        (lifecycleActivity as RootActivity?)?.let {
            presenter.parentPresenter = it.presenter
        }
        return presenter
    }

    /**
     * Each count setter writes its number as decimal text. requireView throws if the fragment's
     * view no longer exists.
     */
    override fun setFavoritesCount(count: Int) {
        requireView().findViewById<TextView>(R.id.syncFavoritesCount).text = count.toString()
    }

    override fun setHistoryCount(count: Int) {
        requireView().findViewById<TextView>(R.id.syncHistoryCount).text = count.toString()
    }

    override fun setSubscriptionsCount(count: Int) {
        requireView().findViewById<TextView>(R.id.syncSubscriptionsCount).text = count.toString()
    }

    override fun setWatchLatterCount(count: Int) {
        requireView().findViewById<TextView>(R.id.syncWatchLatterCount).text = count.toString()
    }

    companion object {

        fun syncFragmentWithParams(clickInfo: ClickInfo?, userForSync: AuthorizedUser?, animate: Boolean): SyncFragment {
            val fragment = SyncFragment()
            val bundle = Bundle()
            // The id, token and e-mail are copied into a new AuthorizedUser. A null user leaves
            // the "PAYLOAD" key unset.
            userForSync?.let {
                bundle.putSerializable("PAYLOAD", Param(AuthorizedUser(it.userId, it.token, it.email)))
            }
            // The single animate flag fills both boolean slots of the AUTH_SCREEN animation
            // params.
            bundle.putSerializable(
                    "SCREEN_ANIMATION_START_COORDINATES",
                    TransitionAnimationParams(
                            ScreenAnimType.AUTH_SCREEN,
                            animate,
                            animate,
                            clickInfo))
            fragment.arguments = bundle
            return fragment
        }
    }
}
