/*
 * Maps an index to a key by applying the key function to the item at that index.
 */
package ru.renritec.mainbottomsheet.submenu

class SubmenuItemKey(
    private val key: (SubmenuItem) -> Any,
    private val items: List<SubmenuItem>
) : (Int) -> Any {

    override fun invoke(index: Int) = key(items[index])

}
