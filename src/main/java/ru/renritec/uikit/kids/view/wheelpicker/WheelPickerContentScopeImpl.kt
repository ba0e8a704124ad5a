package ru.renritec.uikit.kids.view.wheelpicker

/**
 * Реализация [IWheelPickerContentScope].
 *
 * @param state Состояние Wheel Picker, чтобы была возможность получить информацию о выбранном значении.
 */
private class WheelPickerContentScopeImpl(
    private val state: WheelPickerState,
) : IWheelPickerContentScope
