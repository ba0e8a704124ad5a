// Written from its caller (the timecodes screen, TimecodesScreenKt.kt): a lazy list's items with the factory of their keys.
package n3

/** The items of a lazy list; [keyFactory] gives each item its key, unique within the list. */
class ItemList<T>(val items: List<T>, val keyFactory: (T) -> Any)
