/*
 * Lazily resolves the Koin scope of a nearby FeedSdkFragment, so the fragment lookup runs on first
 * access instead of when the property is declared.
 */
package ru.renritec.player.plugin.renritec.shorts.feed

import androidx.fragment.app.Fragment
import org.koin.android.scope.AndroidScopeComponent
import org.koin.core.scope.Scope
import ru.ralratix.feed.sdk.FeedSdkFragment

fun Fragment.shortsRootScope(): Lazy<Scope> = lazy {
    getShortsRootScope(this)
}

// FeedSdkFragment ищется среди соседних фрагментов, а если его там нет — внутри MainFragment
private fun getShortsRootScope(fragment: Fragment): Scope {
    val fragmentScope = fragment.parentFragmentManager.fragments
    val containerRoot = fragmentScope.lastOrNull { it is FeedSdkFragment } as? FeedSdkFragment
        ?: fragment.parentFragmentManager.fragments.firstOrNull { it.tag == "MainFragment" }?.childFragmentManager?.fragments?.last { it is FeedSdkFragment } as? FeedSdkFragment
    // If neither lookup finds a FeedSdkFragment, containerRoot is null and this cast throws.
    return (containerRoot as AndroidScopeComponent).scope
}
