/*
 * Pins ExchangeUtils' fee arithmetic: 20 per unit over 250 units at 8 decimals gives 0.00005, and
 * calculateRate turns that fee back into 20.
 */
package wallet.gem.com.gem.fee;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class ExchangeUtilsTest {
    @Test
    public void feeAndRateAreInverse() {
        assertEquals("0.00005", ExchangeUtils.calculateFee("20", 250L, 8));
        assertEquals("20", ExchangeUtils.calculateRate("0.00005", "250", 8, 2));
        assertEquals("0.0000525", ExchangeUtils.calculateFee("2.5", 21000L));
        assertEquals(226, ExchangeUtils.calculateTxSize(0, 1, 2));
    }
}
