/*
 * Shows local counts of history, subscriptions, favorites and watch-later items pushed by the
 * presenter, and offers a merge action and a close action. Each button and its container share one
 * handler, so tapping either does the same thing. Merging takes the email of the user in the
 * "PAYLOAD" Param argument, while closing or pressing back starts a plain sync. Moxy gets the
 * presenter through providePresenter, which links it to the hosting CoreRootActivity's presenter.
 */
package ru.renritec.rutubecore.ui.fragment.sync

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment

import com.arellomobile.mvp.presenter.InjectPresenter
import com.arellomobile.mvp.presenter.ProvidePresenter

import ru.renritec.core.delegate.viewbinding.viewBindingFragmentWithCallbacks
import ru.renritec.core.delegate.viewbinding.internal.emptyVbCallback
import ru.renritec.rutubecore.R
import ru.renritec.rutubecore.databinding.FragmentSyncAccountsBinding
import ru.renritec.rutubecore.ui.activity.tabs.CoreRootActivity
import ru.renritec.rutubecore.ui.activity.tabs.NavigationModule
import ru.renritec.rutubecore.ui.fragment.base.BaseFullFragment

class SyncFragment : BaseFullFragment(), SyncView {
    @InjectPresenter
    internal lateinit var presenter: SyncFragmentPresenter

    /**
     * The binding is built from requireView(), so it may only be used once onCreateView has
     * returned a view, as in onViewCreated and the presenter's setter calls.
     */
    private val binding by viewBindingFragmentWithCallbacks(
        { fragment: Fragment -> FragmentSyncAccountsBinding.bind(fragment.requireView()) },
        emptyVbCallback()
    )

    private var showStars = true

    override fun getNavigationModule() = NavigationModule.AUTHORIZATION

    override fun closeScreen() {
        router()?.popFragment()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * A back press starts a sync, as the close buttons do, but does not pop the fragment here.
     */
    override fun onBackPressed(): Boolean {
        presenter.sync()
        return false
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The inflated layout goes through setupTransitionAnimation before it is returned as the
        // fragment's view.
        return inflater.inflate(
            R.layout.fragment_sync_accounts,
            container,
            false
        ).setupTransitionAnimation()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The user may be null, and so may its email; in either case the merge buttons do nothing
        // when tapped.
        val user = payload.userForSync
        binding.syncButton.setOnClickListener {
            // The same email is passed as both the login and the password argument of
            // mergeAccounts.
            user?.email?.also { email ->
                presenter.mergeAccounts(email, email)
            }
        }
        binding.syncButtonContainer.setOnClickListener {
            user?.email?.also { email ->
                presenter.mergeAccounts(email, email)
            }
        }
        // The fragment is popped first and the sync is started after it; the sync runs in the
        // presenter and does not depend on this view.
        binding.closeButton.setOnClickListener {
            router()?.popFragment()
            presenter.sync()
        }
        binding.closeButtonContainer.setOnClickListener {
            router()?.popFragment()
            presenter.sync()
        }
    }

    /**
     * The cast is non-null, so reading payload fails unless a Param was stored under "PAYLOAD" in
     * the arguments.
     */
    private val payload
        get() = arguments?.getSerializable("PAYLOAD") as Param

    /**
     * Moxy calls this through the presenters binder. The activity must be a CoreRootActivity or
     * null, or the cast fails; with no activity the parent presenter is set to null.
     */
    @ProvidePresenter
    internal fun providePresenter(): SyncFragmentPresenter {
        val presenter = SyncFragmentPresenter()
        val core: CoreRootActivity? = activity as CoreRootActivity?
        presenter.setParentPresenter(core?.presenter)
        return presenter
    }

    /**
     * Each setter writes the plain integer, so 0 is shown as "0".
     */
    override fun setFavoritesCount(favorites: Int) {
        binding.syncFavoritesCount.text = favorites.toString()

    }

    override fun setHistoryCount(historyCount: Int) {
        binding.syncHistoryCount.text = historyCount.toString()
    }

    override fun setSubscriptionsCount(subscriptionsCount: Int) {
        binding.syncSubscriptionsCount.text = subscriptionsCount.toString()
    }

    override fun setWatchLatterCount(watcherLatterCount: Int) {
        binding.syncWatchLatterCount.text = watcherLatterCount.toString()
    }

    companion object
}
