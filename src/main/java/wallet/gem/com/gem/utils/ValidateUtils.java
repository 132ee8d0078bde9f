package wallet.gem.com.gem.utils;

/**
 * Checks on what the user types.
 */
public class ValidateUtils {

    /**
     * Strength of a password by how many kinds of characters it mixes (digits, lower case, upper
     * case, others): 1 weak for one kind, 2 general for two, 3 strong for three or more.
     */
    public static int getPwdLevel(String pwd) {
        boolean digit = false, lower = false, upper = false, other = false;
        for (char c : pwd.toCharArray()) {
            if (c >= '0' && c <= '9') {
                digit = true;
            } else if (c >= 'a' && c <= 'z') {
                lower = true;
            } else if (c >= 'A' && c <= 'Z') {
                upper = true;
            } else {
                other = true;
            }
        }
        int kinds = (digit ? 1 : 0) + (lower ? 1 : 0) + (upper ? 1 : 0) + (other ? 1 : 0);
        return Math.max(1, Math.min(kinds, 3));
    }
}
