/*
 * Turns a string into a restricted ASCII form using a fixed Cyrillic-to-Latin table. Cyrillic
 * letters take their Latin spellings from the table, ASCII letters and a short list of digits and
 * punctuation pass through, spaces become underscores and every other character becomes an
 * asterisk. The table is built once in the static initializer from 66 character-to-string pairs.
 * transliterate applies the three predicate methods to each character in turn. For example, "
 * Привет мир " trims to "Привет мир" and yields "Privet_mir".
 */
package unnamed;

import java.util.ArrayList;
import java.util.Map;
import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.ArraysKt;
import kotlin.text.StringsKt;
import kotlin.collections.CollectionsKt;

public abstract class CyrillicTransliterator {

    /**
     * Keyed by boxed Character. transliterate boxes each char with Character.valueOf before the
     * lookup, so keys must stay Character rather than String.
     */
    public static final Map TRANSLITERATIONS;
    /**
     * Only ASCII digits and these eleven punctuation marks pass through unchanged. Other digits
     * and marks, such as '!', become '*'.
     */
    public static final char ALLOWED_SYMBOLS[] = {
        '1', '2', '3', '4', '5', '6', '7', '8', '9', '0', 
        '.', '-', '|', '_', ':', '&', '/', '?', '#', '%', 
        '='
    };

    /**
     * Compares the character's Unicode block with the basic Cyrillic block. Letters from other
     * Cyrillic blocks return false and so fall through to the later checks.
     */
    public static final boolean isCyrillic(char ch)
    {
        return Intrinsics.areEqual(Character.UnicodeBlock.CYRILLIC, Character.UnicodeBlock.of(ch));
    }

    public static final boolean isAllowedSymbol(char ch)
    {
        return ArraysKt.contains(ALLOWED_SYMBOLS, ch);
    }

    /**
     * '[' follows 'Z' and '{' follows 'z', so the ranges are exactly A–Z and a–z. Accented Latin
     * letters such as 'é' are not included and become '*'.
     */
    public static final boolean isLatinLetter(char ch)
    {
        return 'A' <= ch && ch < '[' || 'a' <= ch && ch < '{';
    }

    public static final String transliterate(String s)
    {
        // Trimming first keeps leading and trailing whitespace from turning into '_' or '*'. An
        // empty or all-whitespace input gives an empty result.
        s = StringsKt.trim((CharSequence) s).toString();
        // Holds one entry per character, so the capacity is the trimmed length.
        ArrayList parts = new ArrayList(s.length());
        for (int i = 0; i < s.length(); i++)
        {
            char ch = s.charAt(i);
            String replacement;
            // The checks run in order: Cyrillic first, then Latin letters and allowed symbols,
            // then the plain space. Only U+0020 becomes '_', while tabs and other inner whitespace
            // become '*'. Each space maps separately, so two spaces give "__".
            if (isCyrillic(ch))
            {
                // Multi-letter spellings can make the output longer than the input. The hard and
                // soft signs map to "" and vanish, so "Съезд" gives "Sezd".
                replacement = (String)TRANSLITERATIONS.get(Character.valueOf(ch));
            } else
            if (isLatinLetter(ch) || isAllowedSymbol(ch))
            {
                replacement = String.valueOf(ch);
            } else
            if (ch == ' ')
            {
                replacement = "_";
            } else
            {
                replacement = "*";
            }
            parts.add(replacement);
        }

        // An empty separator, prefix and postfix with limit -1 concatenate every part without
        // truncation, so the "..." marker is never used.
        return CollectionsKt.joinToString(parts, "", "", "", -1, "...", null);
    }

    static 
    {
        // Holds sixty-six pairs. Lowercase letters fill slots 0 to 32 and uppercase letters fill
        // 33 to 65. In each case U+0451/U+0401 is listed right after U+0435/U+0415.
        EventParam entries[] = new EventParam[66];
        Character character = Character.valueOf('\u0430');
        EventParam entry = new EventParam(character, "a");
        entries[0] = entry;
        character = Character.valueOf('\u0431');
        entry = new EventParam(character, "b");
        entries[1] = entry;
        character = Character.valueOf('\u0432');
        entry = new EventParam(character, "v");
        entries[2] = entry;
        character = Character.valueOf('\u0433');
        entry = new EventParam(character, "g");
        entries[3] = entry;
        character = Character.valueOf('\u0434');
        entry = new EventParam(character, "d");
        entries[4] = entry;
        character = Character.valueOf('\u0435');
        entry = new EventParam(character, "e");
        entries[5] = entry;
        // U+0451 maps to the same "e" as U+0435, so the two cannot be told apart in the output.
        character = Character.valueOf('\u0451');
        entry = new EventParam(character, "e");
        entries[6] = entry;
        character = Character.valueOf('\u0436');
        // Digraph outputs ("zh", "ch", "sh", "sch", "ya") make some letters expand to two or three
        // characters.
        entry = new EventParam(character, "zh");
        entries[7] = entry;
        character = Character.valueOf('\u0437');
        entry = new EventParam(character, "z");
        entries[8] = entry;
        character = Character.valueOf('\u0438');
        entry = new EventParam(character, "i");
        entries[9] = entry;
        // U+0439 shares "i" with U+0438.
        character = Character.valueOf('\u0439');
        entry = new EventParam(character, "i");
        entries[10] = entry;
        character = Character.valueOf('\u043A');
        entry = new EventParam(character, "k");
        entries[11] = entry;
        character = Character.valueOf('\u043B');
        entry = new EventParam(character, "l");
        entries[12] = entry;
        character = Character.valueOf('\u043C');
        entry = new EventParam(character, "m");
        entries[13] = entry;
        character = Character.valueOf('\u043D');
        entry = new EventParam(character, "n");
        entries[14] = entry;
        character = Character.valueOf('\u043E');
        entry = new EventParam(character, "o");
        entries[15] = entry;
        character = Character.valueOf('\u043F');
        entry = new EventParam(character, "p");
        entries[16] = entry;
        character = Character.valueOf('\u0440');
        entry = new EventParam(character, "r");
        entries[17] = entry;
        character = Character.valueOf('\u0441');
        entry = new EventParam(character, "s");
        entries[18] = entry;
        character = Character.valueOf('\u0442');
        entry = new EventParam(character, "t");
        entries[19] = entry;
        character = Character.valueOf('\u0443');
        entry = new EventParam(character, "u");
        entries[20] = entry;
        character = Character.valueOf('\u0444');
        entry = new EventParam(character, "f");
        entries[21] = entry;
        character = Character.valueOf('\u0445');
        entry = new EventParam(character, "h");
        entries[22] = entry;
        character = Character.valueOf('\u0446');
        entry = new EventParam(character, "c");
        entries[23] = entry;
        character = Character.valueOf('\u0447');
        entry = new EventParam(character, "ch");
        entries[24] = entry;
        character = Character.valueOf('\u0448');
        entry = new EventParam(character, "sh");
        entries[25] = entry;
        character = Character.valueOf('\u0449');
        entry = new EventParam(character, "sch");
        entries[26] = entry;
        // U+044A here and U+044C below both map to the empty string, which drops them from the
        // result.
        character = Character.valueOf('\u044A');
        entry = new EventParam(character, "");
        entries[27] = entry;
        character = Character.valueOf('\u044B');
        entry = new EventParam(character, "y");
        entries[28] = entry;
        character = Character.valueOf('\u044C');
        entry = new EventParam(character, "");
        entries[29] = entry;
        // U+044D reuses "e" and U+044E reuses "u", so they give the same output as U+0435 and
        // U+0443.
        character = Character.valueOf('\u044D');
        entry = new EventParam(character, "e");
        entries[30] = entry;
        character = Character.valueOf('\u044E');
        entry = new EventParam(character, "u");
        entries[31] = entry;
        character = Character.valueOf('\u044F');
        entry = new EventParam(character, "ya");
        entries[32] = entry;
        // Starts the uppercase half, which uses the same spellings in capitals. Multi-letter
        // outputs are fully capitalized, so U+0416 gives "ZH" rather than "Zh".
        character = Character.valueOf('\u0410');
        entry = new EventParam(character, "A");
        entries[33] = entry;
        character = Character.valueOf('\u0411');
        entry = new EventParam(character, "B");
        entries[34] = entry;
        character = Character.valueOf('\u0412');
        entry = new EventParam(character, "V");
        entries[35] = entry;
        character = Character.valueOf('\u0413');
        entry = new EventParam(character, "G");
        entries[36] = entry;
        character = Character.valueOf('\u0414');
        entry = new EventParam(character, "D");
        entries[37] = entry;
        character = Character.valueOf('\u0415');
        entry = new EventParam(character, "E");
        entries[38] = entry;
        character = Character.valueOf('\u0401');
        entry = new EventParam(character, "E");
        entries[39] = entry;
        character = Character.valueOf('\u0416');
        entry = new EventParam(character, "ZH");
        entries[40] = entry;
        character = Character.valueOf('\u0417');
        entry = new EventParam(character, "Z");
        entries[41] = entry;
        character = Character.valueOf('\u0418');
        entry = new EventParam(character, "I");
        entries[42] = entry;
        character = Character.valueOf('\u0419');
        entry = new EventParam(character, "I");
        entries[43] = entry;
        character = Character.valueOf('\u041A');
        entry = new EventParam(character, "K");
        entries[44] = entry;
        character = Character.valueOf('\u041B');
        entry = new EventParam(character, "L");
        entries[45] = entry;
        character = Character.valueOf('\u041C');
        entry = new EventParam(character, "M");
        entries[46] = entry;
        character = Character.valueOf('\u041D');
        entry = new EventParam(character, "N");
        entries[47] = entry;
        character = Character.valueOf('\u041E');
        entry = new EventParam(character, "O");
        entries[48] = entry;
        character = Character.valueOf('\u041F');
        entry = new EventParam(character, "P");
        entries[49] = entry;
        character = Character.valueOf('\u0420');
        entry = new EventParam(character, "R");
        entries[50] = entry;
        character = Character.valueOf('\u0421');
        entry = new EventParam(character, "S");
        entries[51] = entry;
        character = Character.valueOf('\u0422');
        entry = new EventParam(character, "T");
        entries[52] = entry;
        character = Character.valueOf('\u0423');
        entry = new EventParam(character, "U");
        entries[53] = entry;
        character = Character.valueOf('\u0424');
        entry = new EventParam(character, "F");
        entries[54] = entry;
        character = Character.valueOf('\u0425');
        entry = new EventParam(character, "H");
        entries[55] = entry;
        character = Character.valueOf('\u0426');
        entry = new EventParam(character, "C");
        entries[56] = entry;
        character = Character.valueOf('\u0427');
        entry = new EventParam(character, "CH");
        entries[57] = entry;
        character = Character.valueOf('\u0428');
        entry = new EventParam(character, "SH");
        entries[58] = entry;
        character = Character.valueOf('\u0429');
        entry = new EventParam(character, "SCH");
        entries[59] = entry;
        // The uppercase hard and soft signs also vanish.
        character = Character.valueOf('\u042A');
        entry = new EventParam(character, "");
        entries[60] = entry;
        character = Character.valueOf('\u042B');
        entry = new EventParam(character, "Y");
        entries[61] = entry;
        character = Character.valueOf('\u042C');
        entry = new EventParam(character, "");
        entries[62] = entry;
        character = Character.valueOf('\u042D');
        entry = new EventParam(character, "E");
        entries[63] = entry;
        character = Character.valueOf('\u042E');
        entry = new EventParam(character, "U");
        entries[64] = entry;
        character = Character.valueOf('\u042F');
        entry = new EventParam(character, "YA");
        entries[65] = entry;
        // Runs once when the class loads. MapUtils2.toMap turns the pairs into the lookup map, and
        // no key appears twice in the list.
        TRANSLITERATIONS = MapUtils2.toMap(entries);
    }
}
