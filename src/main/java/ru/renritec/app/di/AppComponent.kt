package ru.renritec.app.di

import ru.renritec.app.RtApp
import ru.renritec.app.ui.fragment.alert.AlertPresenter
import ru.renritec.common.showcase.ui.common.style.CellStylesProvider

/**
 * The app's Dagger component (DaggerAppComponent); RtApp builds it on start and hands it out as
 * RtApp.component.
 */
interface AppComponent {
    fun inject(app: RtApp)

    fun inject(alertPresenter: AlertPresenter)

    /**
     * Провайдер стилей ячеек
     */
    val cellStylesProvider: CellStylesProvider

    val cellStyleProvider: CellStylesProvider
}
