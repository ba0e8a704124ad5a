/*
 * Tells the MVP library that PassChangeFragment has exactly one presenter field. The list holds a
 * single descriptor, which builds the presenter on demand and writes it into the fragment.
 */
package ru.renritec.rutubecore.ui.fragment.profile.passchange

import com.arellomobile.mvp.MvpPresenter
import com.arellomobile.mvp.PresenterBinder
import com.arellomobile.mvp.presenter.PresenterField
import com.arellomobile.mvp.presenter.PresenterType

/**
 * Биндер презентеров (PresenterBinder) для [PassChangeFragment].
 *
 * Создаёт [PassChangePresenter] и присваивает его полю, помеченному аннотацией
 * [com.arellomobile.mvp.presenter.InjectPresenter] во [PassChangeFragment].
 */
class `PassChangeFragment$$PresentersBinder` : PresenterBinder<PassChangeFragment>() {

    override fun getPresenterFields(): MutableList<PresenterField<PassChangeFragment>> {
        val presenterFields = ArrayList<PresenterField<PassChangeFragment>>(1)
        presenterFields.add(presenterBinder())
        return presenterFields
    }

    /**
     * A LOCAL type with a null tag scopes the presenter to this fragment instance instead of
     * sharing it globally.
     */
    inner class presenterBinder : PresenterField<PassChangeFragment>(
        "presenter",
        PresenterType.LOCAL, null,
        PassChangePresenter::class.java,
    ) {
        override fun bind(target: PassChangeFragment, presenter: MvpPresenter<*>) {
            // The cast assumes the library hands back the PassChangePresenter instance that
            // providePresenter created.
            target.presenter = presenter as PassChangePresenter
        }

        override fun providePresenter(delegated: PassChangeFragment): MvpPresenter<*> {
            // The library invokes this when it needs a new instance. A new presenter is built with
            // no arguments.
            return PassChangePresenter()
        }
    }
}
