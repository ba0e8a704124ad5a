/*
 * Maps integer entry-point codes to named values with readable labels.
 */
package ru.renritec.common.navigation.routers

enum class ShortsSdkEntryPoint(
    val value: Int,
    val readableName: String,
) {
    UNKNOWN(0, "unknown"),
    SHELF_ON_MAIN(2, "shelf_on_main"),
    TAB(3, "tab"),
    GENERAL_SEARCH(7, "general_search"),
    GRID_MARKUP(8, "grid_markup"),
    MINIDRAMA_SHELF(10, "minidrama_shelf"),
    MINIDRAMA_ITEM(11, "minidrama_item"),
    ;
    companion object {
        /**
         * True only for codes 8, 10 and 11.
         */
        fun isMinidramaOrGrid(value: Int) =
            value == GRID_MARKUP.value || value == MINIDRAMA_SHELF.value || value == MINIDRAMA_ITEM.value

        /**
         * Null or unlisted codes, such as 5, match no entry and yield UNKNOWN.
         */
        fun fromValue(value: Int?): ShortsSdkEntryPoint = entries.firstOrNull { value == it.value } ?: UNKNOWN
    }
}
