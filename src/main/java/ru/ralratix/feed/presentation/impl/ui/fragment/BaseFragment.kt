/*
 * Inflates the fragment's layout binding with an SDK-themed inflater and holds it, exposing it
 * through getBinding and giving subclasses a coroutine scope tied to the view lifecycle. The
 * binding is set in onCreateView and cleared in onDestroy, and each created view is passed to a
 * ViewRenderTracker.
 */
package ru.ralratix.feed.presentation.impl.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.lifecycle.coroutineScope

import binding.LayoutBinding
import databinding.FeedBinding
import theme.ThemedContext

import ru.renritec.app.R
import ru.ralratix.feed.perfomance.FragmentPerformance
import ru.ralratix.feed.perfomance.ViewRenderTracker

abstract class BaseFragment<Bind : LayoutBinding> : Fragment() {

    private var binding: LayoutBinding? = null
    /**
     * Defaults to FeedBinding inflation; false is passed as the attach flag, so the fragment
     * system adds the root itself.
     */
    protected val bindingFactory: (LayoutInflater, ViewGroup?, Boolean) -> LayoutBinding = FeedBinding::inflate
    protected val performanceTracker = FragmentPerformance()

    /**
     * Throws IllegalStateException before onCreateView or after onDestroy.
     */
    fun getBinding(): LayoutBinding = checkNotNull(binding)
    /**
     * Reading this with no view present throws, because viewLifecycleOwner needs a view.
     */
    protected val viewLifecycleScope: LifecycleCoroutineScope get() = viewLifecycleOwner.lifecycle.coroutineScope

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Инфлейтим разметку с темой SDK
        val inflaterWithTheme =
            inflater.cloneInContext(ThemedContext(requireContext(), R.style.Theme_ShortsSDK_Renritec))

        binding = bindingFactory(
            inflaterWithTheme,
            container,
            false
        )

        return getBinding().root
    }

    override fun onDestroy() {
        binding = null
        super.onDestroy()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        ViewRenderTracker(view, this)
    }
}
