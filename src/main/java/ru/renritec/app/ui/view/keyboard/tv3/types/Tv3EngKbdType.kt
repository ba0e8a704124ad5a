package ru.renritec.app.ui.view.keyboard.tv3.types

/**
 * Latin QWERTY layout of 10, 9 and 7 letters; row 4 is empty. Written from Tv3KeyboardView, which
 * builds it lazily for its "Eng" switch next to [Tv3RuKbdType].
 */
class Tv3EngKbdType() : KbdType {
    override val letterRow1 : List<Char> = listOf('q', 'w', 'e', 'r', 't', 'y', 'u', 'i', 'o', 'p')
    override val letterRow2 : List<Char> = listOf('a', 's', 'd', 'f', 'g', 'h', 'j', 'k', 'l')
    override val letterRow3 : List<Char> = listOf('z', 'x', 'c', 'v', 'b', 'n', 'm')
    override val letterRow4: List<Char> = emptyList()
    override val title: String = "ENG"
}
