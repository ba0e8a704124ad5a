/*
 * Helpers that decide whether a fragment is on top of the last-fragment chain and which lifecycle
 * moves the mirrored lifecycle must ignore.
 */
package ru.renritec.uikit.utils

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import kotlin.properties.ReadOnlyProperty

/**
 * Создает [LifecycleOwner], который отражает правильный для модалок (aka [CerberusBottomDialogFragment])
 * стейт жизненного цикла
 */
fun Fragment.hackedLifecycleOwner(): ReadOnlyProperty<Fragment, LifecycleOwner> =
    HackedFragmentLifecycleDelegate(this)

/**
 * Проверяет, находится ли фрагмент на вершине цепочки последних фрагментов (без учета плеера)
 */
fun Fragment.isTop(): Boolean {
    // Starts at the activity's last fragment whose tag is not a player tag, then repeatedly steps
    // into the last child fragment. The result is true only if this fragment is met on the way.
    // When requireActivity throws IllegalStateException, such as for a detached fragment, the
    // result is false.
    return try {
        val fm: FragmentManager? = requireActivity().supportFragmentManager
        var curFragment: Fragment? = fm?.fragments?.lastOrNull { it.isNotPlayerTag() }
        while (curFragment != null && curFragment != this) {
            curFragment = curFragment.childFragmentManager.fragments.lastOrNull()
        }
        curFragment != null
    } catch (e: IllegalStateException) {
        false
    }
}

internal fun isLifecycleStateTransitionWrong(current: Lifecycle.State, next: Lifecycle.State): Boolean =
    (current == Lifecycle.State.INITIALIZED && next == Lifecycle.State.DESTROYED) ||
            (current == Lifecycle.State.DESTROYED && current != next) ||
            next == Lifecycle.State.STARTED ||
            next == Lifecycle.State.RESUMED

/**
 * Fragments with either of these two tags are skipped only when picking the activity's top
 * fragment, not at deeper levels.
 */
internal fun Fragment.isNotPlayerTag() = tag != "NewPlayerFragment" &&
        tag != "ShortsPlayerFragment"
