package ru.renritec.core.utils

/**
 * Character classes the search analytics filter keeps as typed (written from its caller,
 * TvSearchResultsViewModel): letters, digits and Unicode punctuation; and the analytics label of a
 * text ([sanitize], as the decompiled twin unnamed.CyrillicTransliterator.transliterate does it).
 */
object CharUtils {

    /** Russian letters and their Latin spelling; the hard and soft signs give nothing. */
    private val TRANSLITERATIONS = mapOf(
        '\u0430' to "a", '\u0431' to "b", '\u0432' to "v", '\u0433' to "g", '\u0434' to "d",
        '\u0435' to "e", '\u0451' to "e", '\u0436' to "zh", '\u0437' to "z", '\u0438' to "i",
        '\u0439' to "i", '\u043A' to "k", '\u043B' to "l", '\u043C' to "m", '\u043D' to "n",
        '\u043E' to "o", '\u043F' to "p", '\u0440' to "r", '\u0441' to "s", '\u0442' to "t",
        '\u0443' to "u", '\u0444' to "f", '\u0445' to "h", '\u0446' to "c", '\u0447' to "ch",
        '\u0448' to "sh", '\u0449' to "sch", '\u044A' to "", '\u044B' to "y", '\u044C' to "",
        '\u044D' to "e", '\u044E' to "u", '\u044F' to "ya", '\u0410' to "A", '\u0411' to "B",
        '\u0412' to "V", '\u0413' to "G", '\u0414' to "D", '\u0415' to "E", '\u0401' to "E",
        '\u0416' to "ZH", '\u0417' to "Z", '\u0418' to "I", '\u0419' to "I", '\u041A' to "K",
        '\u041B' to "L", '\u041C' to "M", '\u041D' to "N", '\u041E' to "O", '\u041F' to "P",
        '\u0420' to "R", '\u0421' to "S", '\u0422' to "T", '\u0423' to "U", '\u0424' to "F",
        '\u0425' to "H", '\u0426' to "C", '\u0427' to "CH", '\u0428' to "SH", '\u0429' to "SCH",
        '\u042A' to "", '\u042B' to "Y", '\u042C' to "", '\u042D' to "E", '\u042E' to "U",
        '\u042F' to "YA",
    )

    /** Latin letters and these symbols pass through unchanged. */
    private val ALLOWED_SYMBOLS = charArrayOf(
        '1', '2', '3', '4', '5', '6', '7', '8', '9', '0',
        '.', '-', '|', '_', ':', '&', '/', '?', '#', '%',
        '=',
    )

    /**
     * The text trimmed, each character in Latin: Cyrillic letters through the table, Latin letters
     * and the allowed symbols as they are, a space as '_' and anything else as '*'
     * ("Закрыть" gives "Zakryt").
     */
    fun sanitize(text: String): String = buildString {
        for (ch in text.trim()) {
            when {
                Character.UnicodeBlock.of(ch) == Character.UnicodeBlock.CYRILLIC -> append(TRANSLITERATIONS[ch])
                ch in 'A'..'Z' || ch in 'a'..'z' || ch in ALLOWED_SYMBOLS -> append(ch)
                ch == ' ' -> append('_')
                else -> append('*')
            }
        }
    }

    fun isLetter(ch: Char): Boolean = Character.isLetter(ch)

    fun isDigit(ch: Char): Boolean = Character.isDigit(ch)

    fun isPunctuation(ch: Char): Boolean = when (Character.getType(ch).toByte()) {
        Character.CONNECTOR_PUNCTUATION,
        Character.DASH_PUNCTUATION,
        Character.START_PUNCTUATION,
        Character.END_PUNCTUATION,
        Character.INITIAL_QUOTE_PUNCTUATION,
        Character.FINAL_QUOTE_PUNCTUATION,
        Character.OTHER_PUNCTUATION,
        -> true
        else -> false
    }
}
