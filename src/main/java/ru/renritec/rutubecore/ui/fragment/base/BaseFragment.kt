package ru.renritec.rutubecore.ui.fragment.base

/**
 * Base of the mobile Moxy fragments.
 */
abstract class BaseFragment : RtMvpAppCompatFragment() {

    /**
     * Lets the screen handle a back press before the root router does.
     * @return true if the press was consumed by the fragment.
     */
    open fun onBackPressed(): Boolean = false
}
