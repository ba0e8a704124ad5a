/*
 * Supplies the lazy initializer for LiveChatViewModel's submenu manager; invoke always returns
 * null.
 */
package ru.renritec.main.feature.livechat

import ru.renritec.mainbottomsheet.manager.SubmenuManager

internal class LiveChatViewModelSubmenuManagerLambda(private val viewModel: LiveChatViewModel) :
    Function0<SubmenuManager?> {
    override fun invoke(): SubmenuManager? = null
}
