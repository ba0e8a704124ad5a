package ru.renritec.dranevik.impl.tv

import unnamed.ArgumentBundleInitializer
import unnamed.ArgumentLongBundleInitializer
import unnamed.ArgumentStringBundleInitializer
import unnamed.AuthCommandsReceiver
import unnamed.AuthFlowRouter
import unnamed.AuthScreenRouter
import unnamed.AuthSessionPublisher
import unnamed.BooleanActionLambda
import unnamed.ItemListBuilder3
import unnamed.SignInSheetLambda
import unnamed.ActivityNavigationHolder
import unnamed.AuthFlow
import unnamed.OneArgFunction
import unnamed.StringActionFunction

/**
 * Every method only appends a command object through appendContent and returns. None of them
 * performs the navigation itself.
 */
class DraneVikRouter : ItemListBuilder3(), AuthCommandsReceiver, ArgumentBundleInitializer,
    ArgumentLongBundleInitializer, ArgumentStringBundleInitializer, AuthSessionPublisher,
    AuthScreenRouter, AuthFlowRouter {
    fun postFlag(enabled: Boolean) {
        appendContent(BooleanActionLambda(4, enabled))
    }

    override fun openScreen(text: String) {
        appendContent(StringActionFunction(8, text))
    }

    override fun openScreenWithExtra(text: String?, extra: String?) {
        appendContent(StringActionFunction(12, text))
    }

    override fun openOptionalScreen(text: String?) {
        appendContent(StringActionFunction(10, text))
    }

    override fun openScreenWithFlag(text: String, flag: Boolean) {
        // The flag travels inside SignInSheetLambda together with the text.
        appendContent(SignInSheetLambda(text, flag))
    }

    /**
     * All four values are handed to StateMachineFunction unchanged, so the nullable ones may
     * arrive as null.
     */
    override fun openDetailedScreen(
        text: String,
        number: Int?,
        extra: String?,
        isTV: Boolean?
    ) {
        // case 15 of the left-out unnamed/StateMachineFunction.java (route builder as its sibling StringActionFunction names it)
        appendContent(OneArgFunction { holder ->
            ActivityNavigationHolder.navigateTo(holder as ActivityNavigationHolder, IoKt.buildRoute(text, AuthFlow.SIGN_UP, number, extra, isTV ?: false, false, 32))
            Unit
        })
    }

}
