package ru.renritec.rutubecore.ui.fragment.base

import android.os.Bundle

import androidx.annotation.LayoutRes
import androidx.fragment.app.Fragment

import com.arellomobile.mvp.MvpDelegate

/**
 * AndroidX Fragment that drives Moxy's MvpDelegate: presenters are bound on create, views attached
 * from start to stop, and presenters destroyed only when the fragment (or a parent) is really
 * removed or the activity finishes, not when the state is only saved.
 */
open class RtMvpAppCompatFragment : Fragment {

    constructor() : super()

    constructor(@LayoutRes layout: Int) : super(layout)

    private var isStateSaved = false
    private var mvpDelegate: MvpDelegate<out RtMvpAppCompatFragment>? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        getMvpDelegate().onCreate(savedInstanceState)
    }

    override fun onStart() {
        super.onStart()
        isStateSaved = false
        getMvpDelegate().onAttach()
    }

    override fun onResume() {
        super.onResume()
        isStateSaved = false
        getMvpDelegate().onAttach()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        isStateSaved = true
        getMvpDelegate().onSaveInstanceState(outState)
        getMvpDelegate().onDetach()
    }

    override fun onStop() {
        super.onStop()
        getMvpDelegate().onDetach()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        getMvpDelegate().onDetach()
        getMvpDelegate().onDestroyView()
    }

    override fun onDestroy() {
        super.onDestroy()
        if (activity?.isFinishing == true) {
            getMvpDelegate().onDestroy()
            return
        }
        if (isStateSaved) {
            isStateSaved = false
            return
        }
        var anyParentIsRemoving = false
        var parent = parentFragment
        while (!anyParentIsRemoving && parent != null) {
            anyParentIsRemoving = parent.isRemoving
            parent = parent.parentFragment
        }
        if (isRemoving || anyParentIsRemoving) {
            getMvpDelegate().onDestroy()
        }
    }

    fun getMvpDelegate(): MvpDelegate<*> {
        return mvpDelegate ?: MvpDelegate(this).also { mvpDelegate = it }
    }
}
