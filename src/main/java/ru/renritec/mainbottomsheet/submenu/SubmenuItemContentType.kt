/*
 * Turns a per-item content type function into a lookup by index over a fixed item list.
 */
package ru.renritec.mainbottomsheet.submenu

class SubmenuItemContentType(
    private val contentType: (SubmenuItem) -> Any,
    private val items: List<SubmenuItem>
): (Int) -> Any {

    override fun invoke(index: Int) = contentType(items[index])

}
