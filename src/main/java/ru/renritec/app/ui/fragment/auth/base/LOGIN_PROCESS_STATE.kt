package ru.renritec.app.ui.fragment.auth.base

/**
 * States of the link-code login and user-info screens, switched by their ViewSwitcher.
 */
enum class LOGIN_PROCESS_STATE {
    LOADING,
    DATA,
    LOGIN_IN_PROCESS,
    ERROR_ON_START,
    ERROR_ON_USR_INFO
}
