package ru.renritec.showcase.domain

/**
 * Отражает информацию которая была передана в MVI Core для хранения внутри MVVM.
 */
internal interface State
