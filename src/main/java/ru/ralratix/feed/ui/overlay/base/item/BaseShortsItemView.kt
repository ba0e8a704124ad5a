/*
 * Base view for a shorts item that holds the inflated ShortsItemBinding and routes every UI change
 * through runWhenInflated, so calls made before inflation run once the layout exists. While the
 * view is at least resumed, it listens to the player delegate's short actions. Attach calls
 * onAttached, and Reset shows the loading state. Subclasses supply the delegate and wire click
 * handlers once the view is bound.
 */
package ru.ralratix.feed.ui.overlay.base.item

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import androidx.annotation.LayoutRes
import androidx.core.view.isGone
import androidx.core.view.isInvisible
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import databinding.ShortsItemBinding
import inflatable.InflatableItemView
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import ru.ralratix.feed.player.api.player.PlayerDelegate
import ru.ralratix.feed.player.api.player.delegates.shortActions.ShortAction

@SuppressLint("ViewConstructor")
abstract class BaseShortsItemView(context: Context, @LayoutRes init: Int) : InflatableItemView(context, init) {
    abstract val videoPlayerDelegate: PlayerDelegate

    private var binding: ShortsItemBinding? = null

    open fun onAttached() {}

    abstract fun setOnClickActions(binding: ShortsItemBinding)

    final override fun reset() {
        resetWasCalled = false
        // Dropping the binding turns later and already queued runWhenInflated actions into no-ops
        // until bindView runs again.
        binding = null
    }

    final override fun showPlaceholder() = runWhenInflated {
        displayLoadingState()
    }

    override fun bindSubscriptions() {
        videoPlayerDelegate.shortActions
            .flowWithLifecycle(lifecycle, Lifecycle.State.RESUMED)
            .onEach {
                when (it) {
                    ShortAction.Attach -> onAttached()
                    ShortAction.Reset -> onReset()
                }
            }
            .launchIn(viewLifecycleScope)
    }

    private fun onReset() = runWhenInflated {
        displayLoadingState()
    }

    final override fun bindView(view: View) = ShortsItemBinding.bind(view).let { shortsItemView ->
        binding = shortsItemView
        runWhenInflated {
            setOnClickActions(shortsItemView)
        }
    }

    final override fun showLoading() = runWhenInflated {
        progressBar.isGone = false
    }

    final override fun hideContent() = runWhenInflated {
        // Inside the lambda, this is the binding, so the call goes to the binding's hideContent
        // and not to this override.
        this.hideContent()
    }

    final override fun showError() = runWhenInflated {
        cardView.isInvisible = false
    }

    final override fun showInfo(
        title: String,
        subTitle: String,
        backgroundImage: String
    ) = runWhenInflated {
        displayInfo(title, subTitle, backgroundImage)
    }

    fun runWhenInflated(action: ShortsItemBinding.() -> Unit) {
        // If the layout is already inflated the action runs now; otherwise it waits for the
        // inflate listener, reading the binding only at that point.
        if (flexibleLayout.inflatedView != null) {
            binding?.action()
        } else {
            postOnViewInflateListener { binding?.action() }
        }
    }
}
