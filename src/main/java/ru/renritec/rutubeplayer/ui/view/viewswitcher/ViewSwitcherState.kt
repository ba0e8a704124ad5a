package ru.renritec.rutubeplayer.ui.view.viewswitcher

/**
 * States of a screen's ViewSwitcher: loading, content, nothing to show, failure.
 */
enum class ViewSwitcherState {
    LOADING,
    DATA,
    EMPTY,
    ERROR
}
