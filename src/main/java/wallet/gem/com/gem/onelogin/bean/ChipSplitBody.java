/*
 * Holds one split option as two ints and compares by value, so two options with the same counts
 * are equal and hash alike.
 */
package wallet.gem.com.gem.onelogin.bean;

/**
 * A split option: chipTotal chips, lessLimit of which recover the mnemonic.
 */
public class ChipSplitBody {

    private int chipTotal;
    private int lessLimit;

    public ChipSplitBody(int chipTotal, int lessLimit) {
        this.chipTotal = chipTotal;
        this.lessLimit = lessLimit;
    }

    public int getChipTotal() {
        return chipTotal;
    }

    public int getLessLimit() {
        return lessLimit;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof ChipSplitBody)) return false;
        ChipSplitBody other = (ChipSplitBody) o;
        return chipTotal == other.chipTotal && lessLimit == other.lessLimit;
    }

    @Override
    public int hashCode() {
        // For 5 chips with 3 needed this gives 5*31+3 = 158, and equal options always give equal
        // hashes.
        return chipTotal * 31 + lessLimit;
    }
}
