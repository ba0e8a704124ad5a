/*
 * Defines the values the TV keyboard passes around as keys. Each is a Key with a text, grouped
 * into sealed classes by character set. Every letter, digit and symbol is a singleton object, so
 * each key exists once, compares by identity and can be matched exhaustively in a when. A
 * suggestion is a data class, so two suggestions with the same text are equal. The views depend on
 * this when they compare keys with ==, as NumericKeyboardView does with lastFocusedKey.
 */
package ru.renritec.uikit.tv.keyboard.domain

// Part W: the keys of the TV keyboard that KeysDataSource lays out; UtilityKey is the first commit's.

/** A key of the TV keyboard; text is what it types or shows. */
interface Key {
    /**
     * Letters hold their lower-case form here. KeyboardButton changes the case only when it draws
     * the key, through handleCaseMode.
     */
    val text: String
}

/** A suggested e-mail domain, typed as a whole. */
internal data class SuggestionKey(override val text: String) : Key

/** Latin letters. */
internal sealed class Alphabets(override val text: String) : Key {
    /**
     * The objects are declared in the order of the three QWERTY rows: q to p, a to l, then z to m.
     */
    object Q : Alphabets("q")
    object W : Alphabets("w")
    object E : Alphabets("e")
    object R : Alphabets("r")
    object T : Alphabets("t")
    object Y : Alphabets("y")
    object U : Alphabets("u")
    object I : Alphabets("i")
    object O : Alphabets("o")
    object P : Alphabets("p")
    object A : Alphabets("a")
    object S : Alphabets("s")
    object D : Alphabets("d")
    object F : Alphabets("f")
    object G : Alphabets("g")
    object H : Alphabets("h")
    object J : Alphabets("j")
    object K : Alphabets("k")
    object L : Alphabets("l")
    object Z : Alphabets("z")
    object X : Alphabets("x")
    object C : Alphabets("c")
    object V : Alphabets("v")
    object B : Alphabets("b")
    object N : Alphabets("n")
    object M : Alphabets("m")
}

/** Russian letters. */
internal sealed class RussianAlphabets(override val text: String) : Key {
    object ShortI : RussianAlphabets("й")
    object Tse : RussianAlphabets("ц")
    object U : RussianAlphabets("у")
    object K : RussianAlphabets("к")
    object Ye : RussianAlphabets("е")
    object N : RussianAlphabets("н")
    object G : RussianAlphabets("г")
    object Sh : RussianAlphabets("ш")
    object Shcha : RussianAlphabets("щ")
    object Z : RussianAlphabets("з")
    object H : RussianAlphabets("х")
    object HardSign : RussianAlphabets("ъ")
    object F : RussianAlphabets("ф")
    object Ih : RussianAlphabets("ы")
    object V : RussianAlphabets("в")
    object A : RussianAlphabets("а")
    object P : RussianAlphabets("п")
    object R : RussianAlphabets("р")
    object O : RussianAlphabets("о")
    object L : RussianAlphabets("л")
    object D : RussianAlphabets("д")
    object Zh : RussianAlphabets("ж")
    object E : RussianAlphabets("э")
    object Ya : RussianAlphabets("я")
    object Ch : RussianAlphabets("ч")
    object S : RussianAlphabets("с")
    object M : RussianAlphabets("м")
    object I : RussianAlphabets("и")
    object T : RussianAlphabets("т")
    object SoftSign : RussianAlphabets("ь")
    object B : RussianAlphabets("б")
    object Yoo : RussianAlphabets("ё")
}

/** Digits of the numeric keyboard. */
internal sealed class Digit(override val text: String) : Key {
    /**
     * Each text is a single digit character.
     */
    object Zero : Digit("0")
    object One : Digit("1")
    object Two : Digit("2")
    object Three : Digit("3")
    object Four : Digit("4")
    object Five : Digit("5")
    object Six : Digit("6")
    object Seven : Digit("7")
    object Eight : Digit("8")
    object Nine : Digit("9")
}

/** Punctuation and symbols. */
internal sealed class SpecialCharactersKey(override val text: String) : Key {
    /**
     * Each text is exactly one character.
     */
    object Exclamation : SpecialCharactersKey("!")
    object At : SpecialCharactersKey("@")
    object Hash : SpecialCharactersKey("#")
    object Dollar : SpecialCharactersKey("$")
    object Percent : SpecialCharactersKey("%")
    object Caret : SpecialCharactersKey("^")
    object Ampersand : SpecialCharactersKey("&")
    object Asterisk : SpecialCharactersKey("*")
    object ParenthesesBracketsLeft : SpecialCharactersKey("(")
    object ParenthesesBracketsRight : SpecialCharactersKey(")")
    object Underscore : SpecialCharactersKey("_")
    object Dash : SpecialCharactersKey("-")
    object Plus : SpecialCharactersKey("+")
    object Equal : SpecialCharactersKey("=")
    object Pipe : SpecialCharactersKey("|")
    /**
     * The escaped literal holds a single backslash. Quotes likewise holds one double quote, and
     * the "$" in Dollar stands alone, so it is not a template.
     */
    object Backslash : SpecialCharactersKey("\\")
    object Slash : SpecialCharactersKey("/")
    object Grave : SpecialCharactersKey("`")
    object CurlyBracketLeft : SpecialCharactersKey("{")
    object CurlyBracketRight : SpecialCharactersKey("}")
    object Tide : SpecialCharactersKey("~")
    object Semicolon : SpecialCharactersKey(";")
    object Colon : SpecialCharactersKey(":")
    object Quotes : SpecialCharactersKey("\"")
    object SingleQuotes : SpecialCharactersKey("'")
    object ArrowLeft : SpecialCharactersKey("<")
    object ArrowRight : SpecialCharactersKey(">")
    object Comma : SpecialCharactersKey(",")
    object Dot : SpecialCharactersKey(".")
    object Question : SpecialCharactersKey("?")
}
