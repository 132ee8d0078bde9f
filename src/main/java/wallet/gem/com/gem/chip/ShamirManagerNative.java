package wallet.gem.com.gem.chip;

import org.web3j.crypto.MnemonicUtils;

import java.security.SecureRandom;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Shamir secret sharing of a mnemonic's entropy over GF(256), byte by byte. Stands in Java for the
 * native library of the same name. A share is one line "need-x-hex": the number of shares needed,
 * the share's x (1..255) and its bytes; shares are passed joined by "\n".
 */
public class ShamirManagerNative {

    private static final int[] EXP = new int[510];
    private static final int[] LOG = new int[256];

    static {
        // Generator 3 over the AES polynomial x^8 + x^4 + x^3 + x + 1
        int v = 1;
        for (int i = 0; i < 255; i++) {
            EXP[i] = v;
            LOG[v] = i;
            v ^= (v << 1) ^ ((v & 0x80) != 0 ? 0x11b : 0);
        }
        for (int i = 255; i < EXP.length; i++) {
            EXP[i] = EXP[i - 255];
        }
    }

    private static int mul(int a, int b) {
        return a == 0 || b == 0 ? 0 : EXP[LOG[a] + LOG[b]];
    }

    private static int div(int a, int b) {
        return a == 0 ? 0 : EXP[LOG[a] + 255 - LOG[b]];
    }

    /** Splits the mnemonic's entropy into total shares, any need of which give it back. */
    public static String split(String mnemonic, int total, int need) {
        if (need < 2 || total < need || total > 255) {
            throw new IllegalArgumentException("need " + need + " of " + total);
        }
        byte[] secret = MnemonicUtils.generateEntropy(mnemonic);
        SecureRandom random = new SecureRandom();
        int[][] coefficients = new int[secret.length][need];
        for (int i = 0; i < secret.length; i++) {
            coefficients[i][0] = secret[i] & 0xff;
            for (int c = 1; c < need; c++) {
                coefficients[i][c] = random.nextInt(256);
            }
        }
        StringBuilder builder = new StringBuilder();
        for (int x = 1; x <= total; x++) {
            builder.append(need).append('-').append(x).append('-');
            for (int[] poly : coefficients) {
                int y = 0;
                for (int c = need - 1; c >= 0; c--) {
                    y = mul(y, x) ^ poly[c];
                }
                builder.append(String.format("%02x", y));
            }
            builder.append('\n');
        }
        return builder.toString();
    }

    /** Gives back the mnemonic from shares joined by "\n"; throws when they are too few or don't fit. */
    public static String combine(String shares) {
        Map<Integer, byte[]> points = new LinkedHashMap<>();
        int need = 0;
        int length = -1;
        for (String line : shares.split("\n")) {
            if (line.trim().isEmpty()) {
                continue;
            }
            String[] parts = line.trim().split("-");
            int k = Integer.parseInt(parts[0]);
            int x = Integer.parseInt(parts[1]);
            byte[] y = hex(parts[2]);
            if ((need != 0 && k != need) || (length != -1 && y.length != length) || x < 1 || x > 255) {
                throw new IllegalArgumentException("shares of different splits");
            }
            need = k;
            length = y.length;
            points.put(x, y);
        }
        if (need == 0 || points.size() < need) {
            throw new IllegalArgumentException(points.size() + " shares, " + need + " needed");
        }
        Integer[] xs = points.keySet().toArray(new Integer[0]);
        byte[] secret = new byte[length];
        for (int b = 0; b < length; b++) {
            int value = 0;
            for (int i = 0; i < need; i++) {
                // Lagrange basis at 0: product of x_j / (x_j - x_i); minus is xor in GF(256)
                int basis = 1;
                for (int j = 0; j < need; j++) {
                    if (j != i) {
                        basis = mul(basis, div(xs[j], xs[j] ^ xs[i]));
                    }
                }
                value ^= mul(points.get(xs[i])[b] & 0xff, basis);
            }
            secret[b] = (byte) value;
        }
        return MnemonicUtils.generateMnemonic(secret);
    }

    private static byte[] hex(String text) {
        if (text.length() % 2 != 0) {
            throw new IllegalArgumentException("share bytes");
        }
        byte[] bytes = new byte[text.length() / 2];
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] = (byte) Integer.parseInt(text.substring(2 * i, 2 * i + 2), 16);
        }
        return bytes;
    }
}
