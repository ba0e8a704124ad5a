/*
 * Shows a non-cancelable dialog whose content is the root of an ActivatePromoCodeLayoutBinding
 * obtained through BindingDelegate. show() builds a separate AlertDialog, keeps it in alertDialog
 * and shows it. The positive button dismisses, and the base class forwards that to the inner
 * dialog. The negative button cancels, which is forwarded the same way. dismiss() then clears the
 * cached binding and drops it.
 */
package ru.renritec.rutubecore.ui.fragment.dialogs

import ru.renritec.rutubecore.databinding.ActivatePromoCodeLayoutBinding

import delegate.BindingDelegate

import dialog.DialogBuilder

import functions.SingleArgFunction

import ru.renritec.rutubecore.ui.activity.tabs.CoreRootActivity

import viewbinding.Binding

class PromoCodeInfoDialog(
    activity: CoreRootActivity,
    private val promoCode: String
) : BaseMaterialDialog(activity, 0) {

    private val bindingDelegate = BindingDelegate(
        { },
        { ActivatePromoCodeLayoutBinding.inflate(activity.layoutInflater) }
    )

    private val binding: ActivatePromoCodeLayoutBinding by bindingDelegate

    final override fun dismiss() {
        // Runs first so the inner alertDialog is closed and released before the binding whose root
        // it displays is cleared.
        super.dismiss()

        // Сбрасывает сохранённый binding
        val cachedBinding = bindingDelegate.cachedBinding as Binding?
        if (cachedBinding != null) {
            (bindingDelegate.onClear as SingleArgFunction).invoke(cachedBinding)
        }
        bindingDelegate.cachedBinding = null
    }

    final override fun show() {
        val builder = DialogBuilder(context)
            .setPositiveButton { _, _ -> dismiss() }
            .setNegativeButton { _, _ -> cancel() }
        val dialogBuilder = builder.setView(binding.root)
        dialogBuilder.params.cancelable = false
        alertDialog = dialogBuilder.create()
            .apply {
                show()
            }
    }

    companion object
}
