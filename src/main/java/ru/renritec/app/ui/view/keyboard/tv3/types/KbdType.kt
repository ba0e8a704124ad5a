/*
 * A keyboard page: four rows of characters, any of which may be empty, plus a title.
 */
package ru.renritec.app.ui.view.keyboard.tv3.types

interface KbdType {
    val letterRow1 : List<Char>
    val letterRow2 : List<Char>
    val letterRow3 : List<Char>
    val letterRow4 : List<Char>
    val title : String
}
