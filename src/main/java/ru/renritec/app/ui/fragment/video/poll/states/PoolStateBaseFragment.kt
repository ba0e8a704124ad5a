/*
 * Base for the poll question screens. They reach their parent PoolFragment for its presenter and
 * context wrapper, and inflate their layouts through that wrapper.
 */
package ru.renritec.app.ui.fragment.video.poll.states

import android.content.ContextWrapper
import android.os.Bundle
import android.view.LayoutInflater
import ru.renritec.rutubecore.ui.fragment.base.RtMvpAppCompatFragment
import ru.renritec.app.ui.fragment.video.poll.PoolFragment
import ru.renritec.app.ui.fragment.video.poll.PoolPresenter

open class PoolStateBaseFragment : RtMvpAppCompatFragment() {
    /**
     * Both getters cast parentFragment on each access, so a subclass must be attached as a child
     * of a PoolFragment before it uses them.
     */
    protected val poolPresenter: PoolPresenter
        get() = (parentFragment as PoolFragment).presenter

    protected val contextWrapper: ContextWrapper
        get() = (parentFragment as PoolFragment).contextWrapper


    override fun onGetLayoutInflater(savedInstanceState: Bundle?): LayoutInflater {
        val inflater = super.onGetLayoutInflater(savedInstanceState)
        // Cloning the inflater into contextWrapper makes onCreateView inflate with the parent's
        // wrapped context.
        val inflaterCopy = inflater.cloneInContext(contextWrapper)
        return inflaterCopy
    }
}
