/*
 * Supplies the dialog's presenter to the MVP library. getPresenterFields lists one field named
 * "presenter". The library asks providePresenter for an instance and passes it back through bind,
 * which stores it in the fragment.
 */
package ru.renritec.rutubecore.ui.fragment.dialogs.favouriteCategories

import com.arellomobile.mvp.MvpPresenter
import com.arellomobile.mvp.PresenterBinder
import com.arellomobile.mvp.presenter.PresenterField
import com.arellomobile.mvp.presenter.PresenterType
import ru.renritec.rutubecore.model.favouriteCategories.AllCategories

open class `FavouriteCategoriesBottomSheetDialogFragment$$PresentersBinder` :
        PresenterBinder<FavouriteCategoriesBottomSheetDialogFragment>() {

    override fun getPresenterFields(): MutableList<PresenterField<FavouriteCategoriesBottomSheetDialogFragment>> {
        return mutableListOf(PresenterFieldBinding())
    }

    /**
     * Describes a LOCAL presenter with a null tag, built as FavouriteCategoriesPresenter.
     */
    class PresenterFieldBinding : PresenterField<FavouriteCategoriesBottomSheetDialogFragment>(
            "presenter",
            PresenterType.LOCAL, null,
            FavouriteCategoriesPresenter::class.java
    ) {

        override fun bind(fragment: FavouriteCategoriesBottomSheetDialogFragment, presenter: MvpPresenter<*>?) {
            // The cast plus !! makes a null presenter throw here rather than leave the lateinit
            // field unset.
            fragment.presenter = (presenter as FavouriteCategoriesPresenter?)!!
        }

        override fun providePresenter(fragment: FavouriteCategoriesBottomSheetDialogFragment): MvpPresenter<*> {
            // A missing argument, or one that is not AllCategories, yields null, so the presenter
            // receives null categories.
            val all = fragment.arguments?.getSerializable("ALL_CATEGORIES") as? AllCategories
            return FavouriteCategoriesPresenter(all?.categories)
        }
    }
}
