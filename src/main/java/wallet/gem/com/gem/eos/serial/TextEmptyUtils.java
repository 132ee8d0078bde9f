/*
 * Null-safe test that returns true for a null or zero-length character sequence.
 */
package wallet.gem.com.gem.eos.serial;

public class TextEmptyUtils {
    public static boolean isEmpty(CharSequence str){
        return str == null || str.length() <= 0;
    }
}
