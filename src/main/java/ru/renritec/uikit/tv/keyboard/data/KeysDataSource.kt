/*
 * Holds the fixed key sequences for each on-screen keyboard layout (Latin, Russian, numeric, PIN,
 * special characters, email suggestions). Each lazy property builds its list once, on first
 * access, from its construct function. toKeyboardRows cuts a flat letter list into three rows,
 * choosing row widths by whether any Russian letter is present.
 */
package ru.renritec.uikit.tv.keyboard.data

import ru.renritec.uikit.tv.keyboard.domain.Alphabets
import ru.renritec.uikit.tv.keyboard.domain.Digit
import ru.renritec.uikit.tv.keyboard.domain.Key
import ru.renritec.uikit.tv.keyboard.domain.RussianAlphabets
import ru.renritec.uikit.tv.keyboard.domain.SpecialCharactersKey
import ru.renritec.uikit.tv.keyboard.domain.SuggestionKey
import ru.renritec.uikit.tv.keyboard.domain.UtilityKey

internal object KeysDataSource {

    /**
     * Each property returns the same list instance after first use, while calling a construct
     * function directly builds a new list every time.
     */
    val latinKeys by lazy { constructLatinKeys() }
    val russianKeys by lazy { constructRussianKeys() }
    val numericKeys by lazy { constructNumericKeys() }
    val numericKeysPincode by lazy { constructNumericKeysPincode() }
    val specialCharactersKeys by lazy { constructSpecialCharactersKeys() }
    val emailSuggestions by lazy { createEmailSuggestions() }

    /**
     * Makes one SuggestionKey per entry in SuggestionHandler.emails, keeping that order.
     */
    fun createEmailSuggestions(): List<Key> = SuggestionHandler.emails.map(::SuggestionKey)

    fun constructSpecialCharactersKeys(): List<Key> = listOf(
        SpecialCharactersKey.Exclamation,
        SpecialCharactersKey.At,
        SpecialCharactersKey.Hash,
        SpecialCharactersKey.Dollar,
        SpecialCharactersKey.Percent,
        SpecialCharactersKey.Caret,
        SpecialCharactersKey.Ampersand,
        SpecialCharactersKey.Asterisk,
        SpecialCharactersKey.ParenthesesBracketsLeft,
        SpecialCharactersKey.ParenthesesBracketsRight,
        SpecialCharactersKey.Underscore,
        SpecialCharactersKey.Dash,
        SpecialCharactersKey.Plus,
        SpecialCharactersKey.Equal,
        SpecialCharactersKey.Pipe,
        SpecialCharactersKey.Backslash,
        SpecialCharactersKey.Slash,
        SpecialCharactersKey.Grave,
        SpecialCharactersKey.CurlyBracketLeft,
        SpecialCharactersKey.CurlyBracketRight,
        SpecialCharactersKey.Tide,
        SpecialCharactersKey.Semicolon,
        SpecialCharactersKey.Colon,
        SpecialCharactersKey.Quotes,
        SpecialCharactersKey.SingleQuotes,
        SpecialCharactersKey.ArrowLeft,
        SpecialCharactersKey.ArrowRight,
        SpecialCharactersKey.Comma,
        SpecialCharactersKey.Dot,
        SpecialCharactersKey.Question,
    )

    /**
     * Twelve keys, with Plus at index 9, between Nine and Zero.
     */
    fun constructNumericKeys(): List<Key> = listOf(
        Digit.One,
        Digit.Two,
        Digit.Three,
        Digit.Four,
        Digit.Five,
        Digit.Six,
        Digit.Seven,
        Digit.Eight,
        Digit.Nine,
        SpecialCharactersKey.Plus,
        Digit.Zero,
        UtilityKey.Backspace,
    )

    /**
     * Matches constructNumericKeys except that UtilityKey.Empty takes the Plus slot at index 9, so
     * Zero and Backspace keep indices 10 and 11.
     */
    fun constructNumericKeysPincode(): List<Key> = listOf(
        Digit.One,
        Digit.Two,
        Digit.Three,
        Digit.Four,
        Digit.Five,
        Digit.Six,
        Digit.Seven,
        Digit.Eight,
        Digit.Nine,
        UtilityKey.Empty,
        Digit.Zero,
        UtilityKey.Backspace,
    )

    /**
     * Thirty keys in source rows of ten, which the 10/10/10 split in toKeyboardRows takes exactly.
     */
    fun constructLatinKeys(): List<Key> = listOf(
        Alphabets.Q,
        Alphabets.W,
        Alphabets.E,
        Alphabets.R,
        Alphabets.T,
        Alphabets.Y,
        Alphabets.U,
        Alphabets.I,
        Alphabets.O,
        Alphabets.P,

        Alphabets.A,
        Alphabets.S,
        Alphabets.D,
        Alphabets.F,
        Alphabets.G,
        Alphabets.H,
        Alphabets.J,
        Alphabets.K,
        Alphabets.L,
        SpecialCharactersKey.Dot,

        Alphabets.Z,
        Alphabets.X,
        Alphabets.C,
        Alphabets.V,
        Alphabets.B,
        Alphabets.N,
        Alphabets.M,
        SpecialCharactersKey.Dash,
        SpecialCharactersKey.Underscore,
        SpecialCharactersKey.At,
    )

    /**
     * Thirty-four keys: 32 letters plus Dot and Comma.
     */
    fun constructRussianKeys(): List<Key> = listOf(
        RussianAlphabets.ShortI,
        RussianAlphabets.Tse,
        RussianAlphabets.U,
        RussianAlphabets.K,
        RussianAlphabets.Ye,
        RussianAlphabets.N,
        RussianAlphabets.G,
        RussianAlphabets.Sh,
        RussianAlphabets.Shcha,
        RussianAlphabets.Z,
        RussianAlphabets.H,
        RussianAlphabets.HardSign,

        RussianAlphabets.F,
        RussianAlphabets.Ih,
        RussianAlphabets.V,
        RussianAlphabets.A,
        RussianAlphabets.P,
        RussianAlphabets.R,
        RussianAlphabets.O,
        RussianAlphabets.L,
        RussianAlphabets.D,
        RussianAlphabets.Zh,
        RussianAlphabets.E,
        RussianAlphabets.Ya,

        RussianAlphabets.Ch,
        RussianAlphabets.S,
        RussianAlphabets.M,
        RussianAlphabets.I,
        RussianAlphabets.T,
        RussianAlphabets.SoftSign,
        RussianAlphabets.B,
        RussianAlphabets.Yoo,
        SpecialCharactersKey.Dot,
        SpecialCharactersKey.Comma

    )

    /**
     * The rows are subList views over this list, not copies. A list needs at least 20 keys (23 if
     * Russian), or subList throws, so the 12-key numeric lists cannot be split this way.
     */
    fun List<Key>.toKeyboardRows(): List<List<Key>> {

        // A single Russian letter anywhere in the list switches the split to 12/11/11.
        val rowSizes = if (any { it is RussianAlphabets })
            Triple(12, 11, 11)
        else
            Triple(10, 10, 10)

        // The third row takes whatever remains. For the 34-key Russian list that gives indices
        // 0–11, 12–22 and 23–33, which is 11 keys per later row.
        return listOf(
            subList(0, rowSizes.first),
            subList(rowSizes.first, rowSizes.first + rowSizes.second),
            subList(rowSizes.first + rowSizes.second, size),
        )
    }

}
