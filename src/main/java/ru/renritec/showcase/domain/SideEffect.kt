package ru.renritec.showcase.domain

/**
 * Sealed, so new direct subtypes must be declared in this package and module.
 */
internal sealed interface SideEffect {

    /**
     * Отражает информацию которая была передана в MVI Core для переиспользуемого одноразового использования. Например, хранение в локальной
     * переменной состояние роутинга или диалоговое окно.
     */
    interface UiSideEffect: SideEffect
}
