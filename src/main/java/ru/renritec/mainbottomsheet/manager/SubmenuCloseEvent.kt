package ru.renritec.mainbottomsheet.manager

import java.io.Serializable

/**
 * Written from its caller (`SelectThemeManagerImpl`): the result a submenu hands on when it closes, with the
 * value of the action the user picked.
 */
class SubmenuCloseEvent(val actionValue: Serializable?) : Serializable
