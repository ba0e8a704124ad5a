/*
 * Hex encoding over a 16-character alphabet. Encoding reads two characters per byte from a table
 * built in the constructor, and decoding maps each pair of characters back through the alphabet
 * into one byte.
 */
package unnamed;

import com.google.common.io.BaseEncoding$DecodingException;

import java.io.IOException;

public final class HexEncoding extends h31 {
    // First 256 entries hold the high nibble character, the next 256 the low nibble character.
    public final char[] encodingTable = new char[512];

    public HexEncoding(e31 alphabet) {
        super(alphabet, null);
        char[] chars = alphabet.b;
        int length = chars.length;
        // An alphabet of any length other than 16 fails this check, because each nibble from 0 to
        // 15 indexes chars.
        y3b.p(length == 16);
        for (int i = 0; i < 256; i++) {
            char[] table = this.encodingTable;
            table[i] = chars[i >>> 4];
            // Example: i = 0xAB stores chars[10] at index 0xAB and chars[11] at index 0x1AB.
            table[i | 0x100] = chars[i & 0xf];
        }
    }

    @Override
    public final int a(byte[] bytes, CharSequence input) throws BaseEncoding$DecodingException {
        // Odd lengths are rejected up front, so the loop's read at i + 1 never runs past the end
        // of the input.
        if (input.length() % 2 == 1) {
            throw new BaseEncoding$DecodingException("Invalid input length " + input.length());
        }
        int i = 0;
        int written = 0;
        while (i < input.length()) {
            char charAt = input.charAt(i);
            e31 alphabet = this.a;
            // If alphabet.a gives 4 and 15 for the pair, the byte is 4 << 4 | 15 = 79. The bytes
            // array needs room for length / 2 entries.
            bytes[written] = (byte) (alphabet.a(charAt) << 4 | alphabet.a(input.charAt(i + 1)));
            i += 2;
            written++;
        }
        return written;
    }

    @Override
    public final void c(StringBuilder builder, byte[] bytes, int count) throws IOException {
        int length = bytes.length;
        y3b.x(0, count, length);
        for (int i = 0; i < count; i++) {
            // Masking with 0xff turns a negative byte such as -1 into 255, so the table index
            // stays within 0 to 255.
            int value = bytes[i] & 0xff;
            char[] table = this.encodingTable;
            ((Appendable) builder).append(table[value]);
            ((Appendable) builder).append(table[value | 0x100]);
        }
    }

    public final h31 e(e31 alphabet, Character padding) {
        return new HexEncoding(alphabet);
    }
}
