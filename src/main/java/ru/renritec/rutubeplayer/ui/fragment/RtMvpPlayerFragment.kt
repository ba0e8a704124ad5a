package ru.renritec.rutubeplayer.ui.fragment

import android.content.Context
import android.os.Bundle

import androidx.fragment.app.Fragment

import ru.renritec.rutubeplayer.player.controller.RtPlayerView
import ru.renritec.rutubeplayer.player.controller.RenritecPlayerPlaylistController

/**
 * This class handles properly creating MvpPresenters
 *
 * - handles that created presenters are stored in a static map
 * - after rotation your previous presenter will not be lost
 */
internal abstract class RtMvpPlayerFragment : Fragment(), RtPlayerView {
    override fun onPlayAgainClicked(videoId: String?, playlistId: String?) {
        super<RtPlayerView>.onPlayAgainClicked(videoId, playlistId)
    }

    private var fragmentId: String? = null
    protected var presenter: RenritecPlayerPlaylistController? = null
        private set

    private var mIsStateSaved = false

    /**
     * Creates the presenter for this fragment
     */
    open fun onCreatePresenter(context: Context) : RenritecPlayerPlaylistController? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // восстановление идентификатора фрагмента
        fragmentId = savedInstanceState?.getString(MVP_FRAGMENT_UID_KEY) ?: this.toString()
        presenter = presenters[fragmentId!!]
        if (presenter == null) {
            // отсутствует сохраненный, создаем новый презентер
            presenter = onCreatePresenter(requireContext())
            presenters[fragmentId!!] = presenter!!
        }
    }

    override fun onStart() {
        super.onStart()
        // Cleared because the fragment is live again, so a later onDestroy must not take this for
        // a recreation.
        mIsStateSaved = false
        presenter?.onAttachView(this)
    }

    override fun onResume() {
        super.onResume()
        mIsStateSaved = false
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Tells onDestroy that the fragment will be recreated, so the presenter is kept.
        mIsStateSaved = true
        outState.putString(MVP_FRAGMENT_UID_KEY, fragmentId)
        super.onSaveInstanceState(outState)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        presenter?.onDetachView()
    }

    override fun onDestroy() {
        super.onDestroy()

        if (requireActivity().isFinishing) {
            // The activity is finishing, so the presenter is no longer needed
            destroyPresenter()
            return
        }

        if (mIsStateSaved) {
            // The state was saved, the fragment will be recreated
            mIsStateSaved = false
            return
        }

        // Check whether any parent fragment is being removed
        var anyParentIsRemoving = false
        var parent = parentFragment
        // Stops at the first removing ancestor or at the root; removing a parent also removes this
        // fragment.
        while (!anyParentIsRemoving && parent != null) {
            anyParentIsRemoving = parent.isRemoving
            parent = parent.parentFragment
        }

        if (isRemoving || anyParentIsRemoving) {
            // The fragment is not recreated, we delete the presenter
            destroyPresenter()
        }
    }

    private fun destroyPresenter() {
        // Dropped from the map so that a later onCreate with the same key builds a new presenter
        // instead of reusing this destroyed one.
        presenters.remove(this.fragmentId)
        presenter?.onDestroy()
        presenter = null
    }

    companion object {

        /** Constant for putting in Bundle fragments id  */
        private const val MVP_FRAGMENT_UID_KEY = "mvpFragmentId"

        /** Presenters by fragment id  */
        private val presenters = HashMap<String, RenritecPlayerPlaylistController>()
    }
}
