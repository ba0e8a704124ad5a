package ru.renritec.app.di

import org.koin.core.component.KoinComponent
import org.koin.core.component.get

import ru.renritec.common.showcase.ui.common.style.CellStylesProvider

/**
 * Класс для получения доступа к зависимостям Koin
 */
@Deprecated("Use DI")
object AppComponent : KoinComponent {
    /**
     * Провайдер стилей ячеек
     */
    val cellStyleProvider: CellStylesProvider
        get() = get()
}
