package ru.renritec.showcase.domain

/**
 * @see State.
 * Отражает информацию которая была передана в MVI Core для изменения State.
 */
internal interface Action
