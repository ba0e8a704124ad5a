package ru.renritec.app.ui.collapsibleNavMenu.view

import androidx.annotation.IdRes

/**
 * Menu contract: back handling, a selection callback that receives a section id, and selecting a
 * tab from code.
 */
interface NavMenuLayout {

    /**
     * Обработка нажатия кнопки назад.
     *
     * @return `true`, если событие обработано внутри меню.
     */
    fun onBackPressed(): Boolean

    /**
     * Установить колбек для обработки выбора вкладки.
     *
     * @param listener Колбек переключения вкладки, принимающий id выбранного раздела.
     */
    fun setOnItemSelectedListener(listener: (section: Int) -> Unit)

    /**
     * Установить выбранную вкладку в меню навигации.
     *
     * @param itemIdToSelect Идентификатор вкладки.
     */
    fun setTabSelected(@IdRes itemIdToSelect: Int)
}
