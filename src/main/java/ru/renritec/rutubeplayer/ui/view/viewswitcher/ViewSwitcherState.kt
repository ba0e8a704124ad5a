package ru.renritec.rutubeplayer.ui.view.viewswitcher

/**
 * Состояния экрана, между которыми переключается [ViewSwitcher].
 */
enum class ViewSwitcherState {
    LOADING,
    DATA,
    ERROR,
    EMPTY
}
