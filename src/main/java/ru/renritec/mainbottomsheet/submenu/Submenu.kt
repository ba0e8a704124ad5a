package ru.renritec.mainbottomsheet.submenu

import java.io.Serializable

/**
 * Part W: one page of the bottom-sheet menu, written from its callers (`Submenu(title, null, false, items)`,
 * the sheet's header and list). [backEnabled] is set by [SubmenuViewModel] while a nested page is shown;
 * the "submenu_auth_key" [key] makes the sheet show the sign-in content instead of the list;
 * [closeOnClick] false keeps the menu open after a row of this page is picked.
 */
data class Submenu(
    val title: String,
    val description: String? = null,
    val backEnabled: Boolean = false,
    val items: List<SubmenuItem> = emptyList(),
    val key: String? = null,
    val closeOnClick: Boolean = true,
) : Serializable
