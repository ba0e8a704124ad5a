package ru.renritec.rutubecore.ui.fragment.base

/**
 * Fragment that can intercept a back press before its host handles it.
 */
interface IBackPressedFragment {

    /**
     * @return true if back presses was consumed by fragment and false if not.
     */
    fun onBackPressed(): Boolean

}
