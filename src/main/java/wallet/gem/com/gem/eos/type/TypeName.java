/*
 * Converts EOS names between text and the uint64 form. encode packs characters from the top bits
 * down, and decode unpacks them from the bottom up and trims trailing dots. serialize writes the
 * packed value as little-endian bytes.
 */
package wallet.gem.com.gem.eos.type;

import java.io.OutputStream;
import java.io.Serializable;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * An EOS name (account, action or permission): up to 12 characters of ".12345a-z" and a 13th of
 * ".1-5a-j", held as the chain's uint64 (5 bits per character from the top, the 13th in the low
 * 4 bits) and written as 8 little-endian bytes.
 */
public class TypeName implements Serializable {

    private static final String CHARMAP = ".12345abcdefghijklmnopqrstuvwxyz";

    private final long value;

    public TypeName(String name) {
        value = encode(name);
    }

    public String getStrName() {
        return decode(value);
    }

    public String toJson() {
        return getStrName();
    }

    @Override
    public String toString() {
        return getStrName();
    }

    public void serialize(OutputStream os) {
        try {
            os.write(ByteBuffer.allocate(8).order(ByteOrder.LITTLE_ENDIAN).putLong(value).array());
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Any other character, including uppercase letters, '0' and '6' to '9', maps to 0, the same as
     * '.', so it quietly becomes a dot.
     */
    private static long charValue(char c) {
        if (c >= 'a' && c <= 'z') {
            return c - 'a' + 6;
        }
        if (c >= '1' && c <= '5') {
            return c - '1' + 1;
        }
        return 0;
    }

    static long encode(String name) {
        long value = 0;
        int length = name == null ? 0 : name.length();
        // The loop visits 13 positions. Positions past the text's length contribute 0, and
        // characters after the 13th are ignored.
        for (int i = 0; i <= 12; i++) {
            long c = i < length ? charValue(name.charAt(i)) : 0;
            if (i < 12) {
                // Position i is shifted by 64 - 5(i+1): i = 0 shifts by 59 into the top five bits,
                // and i = 11 shifts by 4, leaving the low four bits for the 13th character.
                value |= (c & 0x1f) << (64 - 5 * (i + 1));
            } else {
                // Masking to four bits keeps only values up to 15 ('j'). For example, 'k' (16)
                // becomes 0 and decodes as '.'.
                value |= c & 0x0f;
            }
        }
        return value;
    }

    static String decode(long value) {
        char[] str = new char[13];
        long tmp = value;
        for (int i = 0; i <= 12; i++) {
            // The first pass reads the low four bits (the 13th character) and every later pass
            // reads five bits, filling str from its end.
            int c = (int) (tmp & (i == 0 ? 0x0f : 0x1f));
            str[12 - i] = CHARMAP.charAt(c);
            tmp >>>= (i == 0 ? 4 : 5);
        }
        int end = 13;
        // Trailing dots are dropped, so a name that itself ends in '.' does not come back
        // unchanged.
        while (end > 0 && str[end - 1] == '.') {
            end--;
        }
        return new String(str, 0, end);
    }
}
