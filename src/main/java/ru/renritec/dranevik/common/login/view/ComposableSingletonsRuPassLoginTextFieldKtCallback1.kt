/*
 * Declares a shared string callback that ignores its argument and does nothing.
 */
package ru.renritec.dranevik.common.login.view

internal val ComposableSingletonsRuPassLoginTextFieldKtCallback1: (String) -> Unit = { }
