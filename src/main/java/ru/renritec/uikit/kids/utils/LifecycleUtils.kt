package ru.renritec.uikit.kids.utils

import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import kotlin.properties.ReadOnlyProperty

/**
 * Возвращает LifecycleOwner, который переходит в STARTED и RESUMED только когда фрагмент
 * находится на вершине бэкстека родительского FragmentManager.
 */
public fun Fragment.hackedLifecycleOwner(): ReadOnlyProperty<Fragment, LifecycleOwner> =
    HackedFragmentLifecycleDelegate(this)

// Фрагмент на верху, если он последний неотсоединённый во FragmentManager родителя
internal fun Fragment.isTop(): Boolean = parentFragmentManager.fragments
    .lastOrNull {
        // Detached fragments stay in the list but are skipped. An empty list gives null, so the
        // result is false.
        !it.isDetached
    } == this
