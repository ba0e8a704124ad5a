/*
 * Runs Moxy 1's MvpDelegate along a Material bottom sheet's lifecycle in the same steps as
 * RtMvpAppCompatDialogFragment. Presenters are bound in onCreate, the view is attached in onStart
 * and onResume and detached on save, stop and view destruction, and presenters are destroyed only
 * on a real removal or a finishing activity.
 */
package ru.renritec.rutubecore.ui.fragment.dialogs

import android.os.Bundle

import com.google.android.material.bottomsheet.BottomSheetDialogFragment

import com.arellomobile.mvp.MvpDelegate

/**
 * Material bottom sheet dialog fragment that drives Moxy's MvpDelegate, as RtMvpAppCompatFragment does.
 */
open class MvpBottomSheetDialogFragment : BottomSheetDialogFragment() {

    private var isStateSaved = false
    private var mvpDelegate: MvpDelegate<out MvpBottomSheetDialogFragment>? = null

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
        // Attaching again here brings the view back if a state save detached it while the sheet
        // stayed started.
        getMvpDelegate().onAttach()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Raised here so that an onDestroy after a save keeps the presenters; onStart or onResume
        // clears it.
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
        // A finishing activity ends every presenter, whatever the flag or the parents say.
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
