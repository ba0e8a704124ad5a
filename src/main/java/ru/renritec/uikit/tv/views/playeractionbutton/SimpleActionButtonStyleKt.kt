/*
 * Creates one shared default instance of each of three action-button styles from their constructor
 * defaults, under a fixed JVM class name.
 */
@file:JvmName("SimpleActionButtonStyleKt")

package ru.renritec.uikit.tv.views.playeractionbutton

public val SimpleActionButtonStyleDefault: SimpleActionButtonStyle = SimpleActionButtonStyle()
public val TextActionButtonStyleDefault: TextActionButtonStyle = TextActionButtonStyle()
public val IconWithTextActionButtonStyleDefault: IconWithTextActionButtonStyle = IconWithTextActionButtonStyle()
