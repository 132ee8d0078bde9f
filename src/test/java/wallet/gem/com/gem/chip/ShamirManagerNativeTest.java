/*
 * Splits a 12-word mnemonic into 3 chips and checks that two different pairs, in either order,
 * combine back to it. A single chip makes combine throw IllegalArgumentException.
 */
package wallet.gem.com.gem.chip;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import wallet.gem.com.gem.utils.ChipRepository;

@RunWith(RobolectricTestRunner.class)
public class ShamirManagerNativeTest {

    private static final String MNEMONIC =
            "legal winner thank year wave sausage worth useful legal winner thank yellow";

    private static String share(String chip) {
        // combine reads newline-ended share lines, so each chip's mnemonic share is pulled out of
        // the chip string and given a trailing newline before the shares are joined.
        return ChipRepository.Companion.parseChip(chip).getChipMnemonic() + "\n";
    }

    @Test
    public void enoughChipsGiveTheMnemonicBackAndTooFewRefuse() {
        List<String> chips = ChipRepository.Companion.getInstance().createChips("w1", "Main", MNEMONIC, 3, 2);
        // Three chips come back, and the asserts below show that any pair tried is enough while
        // one is not.
        assertEquals(3, chips.size());
        assertEquals(MNEMONIC, ShamirManagerNative.combine(share(chips.get(0)) + share(chips.get(2))));
        assertEquals(MNEMONIC, ShamirManagerNative.combine(share(chips.get(2)) + share(chips.get(1))));
        assertThrows(IllegalArgumentException.class, () -> ShamirManagerNative.combine(share(chips.get(1))));
    }
}
