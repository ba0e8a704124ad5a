/*
 * Declares the calls a presenter makes on the upload-video screen: locking, profile fields,
 * closing, errors, categories, upload progress, the upload button and toasts.
 */
package ru.renritec.rutubecore.ui.fragment.profile.uploadvideo

import com.arellomobile.mvp.MvpView
import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy
import com.arellomobile.mvp.viewstate.strategy.StateStrategyType

import ru.renritec.rutubeapi.network.request.profile.uploadvideo.ItemCategory

interface UploadVideoView: MvpView {
    fun lockScreen()
    fun unlockScreen()
    fun setImageUrl(avatar_image: String?)
    fun setName(name: String?)
    fun setEmail(email: String?)
    fun closeFragment(back: Boolean)
    /**
     * Marked one-execution so an error dialog is not shown again when the view is recreated;
     * header defaults to null and quit to false.
     */
    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showErrorDialog(header: String? = null, text: String, quit: Boolean = false)
    /**
     * Also one-execution, so the category list is delivered once instead of being replayed.
     */
    @StateStrategyType(OneExecutionStateStrategy::class)
    fun setCategory(category: List<ItemCategory>?)
    fun showProgressUpload(value: Int, textProgress: String)
    fun visibleUploadVideoButtom(color: Boolean)
    fun showToast(text: String)
}
