package ru.renritec.app.ui.fragment.base

/**
 * States of a screen that loads its data: loading, shown, failed.
 */
enum class LOADING_DATA_STATE {
    LOADING,
    DATA,
    ERROR
}
