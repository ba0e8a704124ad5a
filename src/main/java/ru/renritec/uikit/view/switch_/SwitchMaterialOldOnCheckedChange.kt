/*
 * Adapts a no-argument callback to the Boolean handler that Switch takes, and discards the checked
 * value.
 */
package ru.renritec.uikit.view.switch_

class SwitchMaterialOldOnCheckedChange(private val onCheckedChange: () -> Unit) :
    (Boolean) -> Unit {
    override fun invoke(checked: Boolean) = onCheckedChange.invoke()
}
