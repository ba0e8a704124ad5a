package ru.renritec.app.ui.fragment.profile.mediafile

import com.arellomobile.mvp.MvpView

import ru.renritec.app.model.gallery.BaseMediaGallery

/**
 * Receives the gallery items found by MediaFilesPresenter's MediaStore query.
 */
interface MediaFilesView : MvpView {
    fun sendResults(mediaFiles: List<BaseMediaGallery>)
}
