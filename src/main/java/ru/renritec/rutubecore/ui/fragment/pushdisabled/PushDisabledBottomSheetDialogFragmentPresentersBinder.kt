/*
 * Connects the fragment's presenter field to the MVP library. getPresenterFields supplies one
 * field descriptor, registered as LOCAL with a null tag. That descriptor builds a
 * PushDisabledPresenter when the library needs one and writes it into the fragment's presenter
 * property.
 */
package ru.renritec.rutubecore.ui.fragment.pushdisabled

import com.arellomobile.mvp.MvpPresenter
import com.arellomobile.mvp.PresenterBinder
import com.arellomobile.mvp.presenter.PresenterField
import com.arellomobile.mvp.presenter.PresenterType

internal class `PushDisabledBottomSheetDialogFragment$$PresentersBinder` :
    PresenterBinder<PushDisabledBottomSheetDialogFragment>() {

    inner class presenterBinder : PresenterField<PushDisabledBottomSheetDialogFragment>(
        "presenter",
        PresenterType.LOCAL, null,
        PushDisabledPresenter::class.java
    ) {

        override fun bind(
            target: PushDisabledBottomSheetDialogFragment,
            presenter: MvpPresenter<*>
        ) {
            // The cast throws ClassCastException if the library hands over any other presenter
            // type.
            target.presenter = presenter as PushDisabledPresenter
        }

        /**
         * Builds a fresh presenter with no arguments; the fragment passed in is not used.
         */
        override fun providePresenter(delegateProvider: PushDisabledBottomSheetDialogFragment): MvpPresenter<*> =
            PushDisabledPresenter()
    }

    /**
     * Returns a new list holding a new descriptor on each call.
     */
    override fun getPresenterFields(): MutableList<PresenterField<PushDisabledBottomSheetDialogFragment>> =
        mutableListOf(presenterBinder())
}
