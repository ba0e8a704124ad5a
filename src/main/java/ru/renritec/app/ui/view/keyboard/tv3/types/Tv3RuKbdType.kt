/*
 * Russian letter page with fixed rows of 12, 12 and 9 letters, an empty fourth row and the title
 * RUS.
 */
package ru.renritec.app.ui.view.keyboard.tv3.types

class Tv3RuKbdType() : KbdType {
    override val letterRow1 : List<Char> = listOf('й', 'ц', 'у', 'к', 'е', 'н', 'г', 'ш', 'щ', 'з', 'х', 'ъ' )
    override val letterRow2 : List<Char> = listOf('ф', 'ы', 'в', 'а', 'п', 'р', 'о', 'л', 'д', 'ж', 'э', 'ё')
    override val letterRow3 : List<Char> = listOf('я', 'ч', 'с', 'м', 'и', 'т', 'ь', 'б', 'ю')
    override val letterRow4: List<Char> = emptyList()
    override val title: String = "RUS"
}
