/*
 * Routes fragment navigation for an activity with two containers: a content container, whose back
 * stack is pushed and popped, and a dialog container for full-screen overlays. Push methods first
 * flush pending transactions and skip a fragment already on top. They report a Pushed change to
 * fragmentStackChangeListener, then add or replace and commit while allowing state loss. Back
 * presses go in order through the dialog, its removal, the top fragment's own handlers and finally
 * a back-stack pop, which reports Popped once the popped fragment is destroyed. The
 * DefaultLifecycleHelper shares this manager and container and is reset or restored after back
 * handling, while subclasses supply the main fragment, search and screen reset.
 */
package ru.renritec.rutubecore.ui.activity.tabs

import android.util.Log
import ru.renritec.app.ui.animation.Dismissible
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import ru.renritec.rutubecore.manager.analytics.SourceFrom
import ru.renritec.common.navigation.lifecycle.PreservePreviousLifecycle
import ru.renritec.core.ui.BackPressHandler
import ru.renritec.main.navigation.args.ProfileDeeplinkDestination
import ru.renritec.rutubecore.ui.fragment.profile.profile.ProfileFragment
import ru.renritec.multiplatform.shared.analytics.pageloadid.PageLoadIdHolder
import ru.renritec.rutubeapi.network.utils.Functions
import ru.renritec.app.ui.animation.ClickInfo
import ru.renritec.rutubecore.ui.fragment.base.BaseFullFragment
import ru.renritec.rutubecore.ui.fragment.feed.CoreFeedFragment
import ru.renritec.rutubecore.ui.fragment.tabs.CoreTabsFragment
import ru.renritec.rutubecore.ui.fragment.main.CoreMainFragment

/**
 * backNavigationListener is optional and runs at the start of every back press and before
 * removeTopFragment removes anything.
 */
abstract class CoreRootActivityRouter(
    val supportFragmentManager: FragmentManager,
    val containerId: Int,
    val dialogContainerId: Int,
    val fragmentStackChangeListener: (FragmentStackChange) -> Unit,
    private val backNavigationListener: (() -> Unit)? = null,
    private val pageLoadIdHolder: PageLoadIdHolder
) {

    companion object {
        const val MAIN_FRAGMENT_TAG: String = "MainFragment"
    }

    var lastClickInfo: ClickInfo? = null

    /**
     * Computed on first use; only removeDialogFragment logs with it.
     */
    private val TAG by lazy { CoreRootActivityRouter::class.java.simpleName }

    /**
     * Built on the same manager and content container, so the helper sees the same top fragments
     * as this router.
     */
    val defaultLifecycleHelper = DefaultLifecycleHelper(
        fragmentManager = supportFragmentManager,
        containerId = containerId,
    )

    /**
     * Keeps at least one back-stack entry, and refuses to pop after the manager is destroyed or
     * its state is saved, when popping would throw.
     */
    open fun canPopFragment(): Boolean {
        return when {
            //Последний фрагмент в стеке не удаляем
            supportFragmentManager.backStackEntryCount <= 1 || supportFragmentManager.isDestroyed
                    || supportFragmentManager.isStateSaved -> false
            else -> true
        }
    }

    /**
     * При удалении фрагмента из стека отправляем событие об изменении стека фрагментов
     */
    private fun popFragmentCommon(): Boolean {
        if (canPopFragment()) {
            // One-shot callback: the first fragment destroyed after registration reports Popped
            // with its tag and then unregisters the callback; false means fragments in child
            // managers do not trigger it.
            val fragmentLifecycleCallbacks =
                object : FragmentManager.FragmentLifecycleCallbacks() {
                    override fun onFragmentDestroyed(fm: FragmentManager, f: Fragment) {
                        super.onFragmentDestroyed(fm, f)
                        fragmentStackChangeListener(FragmentStackChange.Popped(f.tag))
                        supportFragmentManager.unregisterFragmentLifecycleCallbacks(this)
                    }
                }
            try {
                supportFragmentManager.registerFragmentLifecycleCallbacks(
                    fragmentLifecycleCallbacks,
                    false
                )
                // The pop runs synchronously, so the destroy callback fires and the fragment list
                // below already reflects the popped state; on IllegalStateException the callback
                // is unregistered so it cannot fire on a later unrelated destroy.
                supportFragmentManager.popBackStackImmediate()
            } catch (ignored: IllegalStateException) {
                supportFragmentManager.unregisterFragmentLifecycleCallbacks(
                    fragmentLifecycleCallbacks
                )
            }

            // The new top is the last fragment in the content container, skipping
            // PreservePreviousLifecycle fragments; when it is not a CoreMainFragment, null is
            // passed to restoreMainFragment. True is returned even if the pop threw.
            val topFragment = defaultLifecycleHelper.fragmentManager.fragments
                .filter { it.id == defaultLifecycleHelper.containerId }
                .filterNot { it is PreservePreviousLifecycle }
                .lastOrNull()

            defaultLifecycleHelper.restoreMainFragment(
                mainFragment = topFragment as? CoreMainFragment,
                isFromStartApp = true
            )

            return true
        }
        return false
    }

    /**
     * Для фрагмента авторизации добавляем обработку жизненного цикла
     */
    private fun processDefaultLifecycleIfAuth(
        transaction: FragmentTransaction,
        fragment: Fragment,
        tag: String?
    ) {
        // The literal tag must match the one isAuthorizationOpen checks; the empty onAddCallback
        // leaves committing to pushCommonFullscreenFragment.
        if (tag == "AuthFragment") {
            defaultLifecycleHelper.processLifecycle(
                transaction = transaction,
                fragment = fragment,
                isRemoveMainFragment = true,
                // The caller commits the transaction after this call.
                onAddCallback = {}
            )
        }
    }


    /**
     * Looks only one level down, at the children of each top-level fragment; a null presenter
     * yields null, which never equals a non-null sourceFrom.
     */
    fun containsFragmentWithSource(sourceFrom: SourceFrom): Boolean =
        supportFragmentManager.fragments
            .flatMap { fs -> fs.childFragmentManager.fragments }
            .any { (it as? CoreFeedFragment)?.presenter?.getSourceFrom() == sourceFrom || (it as? CoreTabsFragment)?.presenter?.getSourceFrom() == sourceFrom }

    // Диалоги
    fun dialogFragment(): BaseFullFragment? {
        // Null when the dialog container is empty or holds a fragment that is not a
        // BaseFullFragment; fullscreenFragment below returns whatever fragment is there.
        return supportFragmentManager.findFragmentById(dialogContainerId) as? BaseFullFragment
    }

    fun fullscreenFragment(): Fragment? {
        return supportFragmentManager.findFragmentById(dialogContainerId)
    }

    fun getCurrentTopFragment(): Fragment? {
        return supportFragmentManager.findFragmentById(containerId)
    }

    /**
     * An empty dialog container counts as not open.
     */
    fun isAuthorizationOpen(): Boolean =
        supportFragmentManager.findFragmentById(dialogContainerId)
            ?.let { it.tag == "AuthFragment" }
            ?: false

    // Действия пользователя
    fun onBackPressed(): Boolean {
        // The listener runs on every back press, even when nothing ends up handling it.
        backNavigationListener?.invoke()
        val dialog = dialogFragment()
        if (dialog?.onBackPressed() == true) return true

        // A dialog that did not consume the press is removed, and that removal counts as handled.
        if (removeDialogFragment()) return true

        val topFragment = topFragment()
        if (topFragment != null) {
            // Only this path increments the page-load id; the BackPressHandler path below resets
            // the helper without incrementing.
            if (topFragment.onBackPressed()) {
                pageLoadIdHolder.increment()
                defaultLifecycleHelper.reset()
                return true
            }
        }

        (getCurrentTopFragment() as? BackPressHandler)?.apply {
            if (onBackPressed()) {
                defaultLifecycleHelper.reset()
                return true
            }
        }

        // Falls back to an animated pop, which returns false when only the last entry is left.
        return popFragment()
    }

    open fun openTabByTabNames(tabNames: List<String>) {}

    abstract fun resetScreens()

    fun openProfile(
        animated: Boolean = true,
        destination: ProfileDeeplinkDestination? = null,
    ) {
        // Flushing queued commits lets findFragmentById see fragments added just before this call.
        supportFragmentManager.executePendingTransactions()
        val currentFragment = supportFragmentManager.findFragmentById(containerId)
        val fragmentProfile = currentFragment as? ProfileFragment

        // Reported before the check, so Pushed is sent even when a ProfileFragment is already on
        // top and nothing is added.
        fragmentStackChangeListener(FragmentStackChange.Pushed(fragmentTag = null, isFromStartApp = false))

        if (fragmentProfile == null) {
            val fragment = ProfileFragment.newInstance(destination)
            val fragmentTransaction =
                supportFragmentManager.beginTransaction()

            if (animated) {
                fragmentTransaction.setCustomAnimations(
                    2130772029,
                    2130772030,
                    2130772032,
                    2130772031
                )
            }
            fragmentTransaction.add(containerId, fragment)
            fragmentTransaction.addToBackStack("")
            fragmentTransaction.commitAllowingStateLoss()
        }
    }

    abstract fun openSearch(
        searchQuery: String,
        authorIds: String? = null
    )

    fun pushCommonFragment(fragment: Fragment, addToBackStack: Boolean = true, tag: String? = null) {
        supportFragmentManager.executePendingTransactions()
        val currentFragment = supportFragmentManager.findFragmentById(containerId)
        // Only the class is compared, so another instance of the same class on top is not pushed;
        // an empty container gives null, which always differs, so the push proceeds.
        if (currentFragment?.javaClass != fragment.javaClass) {
            fragmentStackChangeListener(FragmentStackChange.Pushed(fragmentTag = tag, isFromStartApp = false))
            val fragmentTransaction =
                supportFragmentManager.beginTransaction()

            fragmentTransaction.add(containerId, fragment, tag)
            if (addToBackStack) fragmentTransaction.addToBackStack("")
            fragmentTransaction.commitAllowingStateLoss()
        }
    }

    fun pushCommonFullscreenFragment(
        fragment: Fragment,
        addToBackStack: Boolean = true,
        tag: String? = null
    ) {
        supportFragmentManager.executePendingTransactions()
        val currentFragment = supportFragmentManager.findFragmentById(dialogContainerId)
        // Unlike pushCommonFragment, the listener is notified only after the commit has been
        // executed, so the new fragment is already attached when Pushed is reported.
        if (currentFragment?.javaClass != fragment.javaClass) {
            val fragmentTransaction =
                supportFragmentManager.beginTransaction()

            fragmentTransaction.add(dialogContainerId, fragment, tag)

            if (addToBackStack) {
                fragmentTransaction.addToBackStack("")
            }

            processDefaultLifecycleIfAuth(
                transaction = fragmentTransaction,
                fragment = fragment,
                tag = tag
            )

            fragmentTransaction.commitAllowingStateLoss()
            supportFragmentManager.executePendingTransactions()

            fragmentStackChangeListener(FragmentStackChange.Pushed(fragmentTag = tag, isFromStartApp = false))
        }
    }

    fun pushFragment(
        fragment: Fragment,
        animated: Boolean = false,
        addToBackStack: Boolean = true,
        replace: Boolean = false,
        tag: String? = null,
        backStackTag: String = ""
    ) {
        supportFragmentManager.executePendingTransactions()
        val currentFragment = supportFragmentManager.findFragmentById(containerId)


        // fragment.tag is the new fragment's current tag, null if it was never added. For example,
        // a same-class top tagged "A" compared with a fresh fragment gives "A" != null, so it is
        // pushed; a same-class top with a null tag is skipped.
        if (
            (currentFragment?.javaClass != fragment.javaClass) ||
            (currentFragment?.tag != fragment.tag)
        ) {
            fragmentStackChangeListener(FragmentStackChange.Pushed(fragmentTag = tag, isFromStartApp = false))
            val fragmentTransaction =
                supportFragmentManager.beginTransaction()

            if (animated) {
                fragmentTransaction.setCustomAnimations(
                    2130772029,
                    2130772030,
                    2130772032,
                    2130772031
                )
            }

            if (replace) {
                fragmentTransaction.replace(containerId, fragment, tag)
            } else {
                fragmentTransaction.add(containerId, fragment, tag)
            }

            if (addToBackStack) {
                fragmentTransaction.addToBackStack(backStackTag)
            }

            // A replace commits at once; an add hands the commit to the helper as onAddCallback
            // instead of committing here.
            if (replace) {
                fragmentTransaction.commitAllowingStateLoss()
            } else {
                // Определяем lifecycle для каждого фрагмента
                defaultLifecycleHelper.processLifecycle(
                    transaction = fragmentTransaction,
                    fragment = fragment,
                    isRemoveMainFragment = false,
                    onAddCallback = fragmentTransaction::commitAllowingStateLoss
                )
            }
        }
    }

    fun pushMainFragment(
        isWithAnimation: Boolean = true,
        intentUri: String? = null,
        isMainFragmentReset: Boolean = false,
        isFromStartApp: Boolean
    ) {
        // No duplicate check is made, and the back-stack entry is named MAIN_FRAGMENT_TAG rather
        // than the empty name the other pushes use.
        fragmentStackChangeListener(
            FragmentStackChange.Pushed(
                MAIN_FRAGMENT_TAG,
                isFromStartApp
            )
        )

        supportFragmentManager.beginTransaction()
            .apply {
                if (isWithAnimation) {
                    setCustomAnimations(
                        2130772029,
                        2130772030,
                        2130772032,
                        2130772031
                    )
                }
                add(
                    containerId,
                    createCoreMainFragment(intentUri, isMainFragmentReset),
                    MAIN_FRAGMENT_TAG
                )
                addToBackStack(MAIN_FRAGMENT_TAG)
                commitAllowingStateLoss()
            }
    }

    abstract fun createCoreMainFragment(
        intentUri: String?,
        isMainFragmentReset: Boolean
    ): CoreMainFragment

    /**
     * Returns true while a Dismissible top is already dismissing, so repeated presses do not start
     * a second pop. An animated dismiss returns true at once and pops in its callback, ignoring
     * that pop's result.
     */
    fun popFragment(animated: Boolean = true): Boolean {
        val topFragment = supportFragmentManager.findFragmentById(containerId)

        if ((topFragment != null) && canPopFragment()) {
            if (topFragment is Dismissible && topFragment.isDismissing) {
                return true
            } else if (topFragment is Dismissible && animated) {
                topFragment.animateDismiss {
                    popFragmentCommon()
                }
            } else {
                return popFragmentCommon()
            }
            return true
        }
        return false
    }

    fun removeDialogFragment(result: Any? = null): Boolean {
        // False only when there is no BaseFullFragment in the dialog container. The keyboard is
        // closed before removal, and commitNow removes the dialog before returning; an
        // IllegalStateException is logged and true is still returned.
        val dialog = dialogFragment() ?: return false
        Functions.CloseKeyboard(dialog.activity)
        try {
            supportFragmentManager
                .beginTransaction()
                .remove(dialog)
                .commitNowAllowingStateLoss()
        } catch (e: IllegalStateException) {
            Log.e(TAG, e.toString())
        }
        return true
    }

    fun removeFragmentByTag(tag: String) {
        // A missing tag is a silent no-op; commitNow without state-loss allowance throws if the
        // state is already saved.
        val fragment = supportFragmentManager.findFragmentByTag(tag)
        fragment?.apply {
            supportFragmentManager
                .beginTransaction()
                .remove(this)
                .commitNow()
        }
    }

    fun removeTopFragment() {
        // Only a BaseFullFragment on top is removed, and the listener runs only then; the removal
        // is not added to the back stack and is committed asynchronously.
        val topFragment = topFragment() ?: return
        backNavigationListener?.invoke()
        supportFragmentManager
            .beginTransaction()
            .remove(topFragment)
            .commit()
    }

    @Deprecated(
        message = "Use getCurrentTopFragment()",
        replaceWith = ReplaceWith(
            "supportFragmentManager.findFragmentById(containerId) as? BaseFullFragment?",
            "ru.renritec.rutubecore.ui.fragment.base.BaseFullFragment"
        )
    )
    /**
     * Still used internally by onBackPressed and removeTopFragment; returns null when the top
     * fragment is not a BaseFullFragment.
     */
    fun topFragment(): BaseFullFragment? {
        return supportFragmentManager.findFragmentById(containerId) as? BaseFullFragment
    }
}
