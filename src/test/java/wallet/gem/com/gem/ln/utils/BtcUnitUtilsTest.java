/*
 * Checks how BTC amounts are written in each unit: 0.0015 BTC is 150000 satoshis at 100,000,000
 * per coin, trailing zeros drop in BTC, a null amount shows as 0, and fiat rounds to two places.
 */
package wallet.gem.com.gem.ln.utils;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import wallet.gem.com.gem.ln.bean.BtcUnit;

public class BtcUnitUtilsTest {
    @Test
    public void btcAmountsShowInEachUnit() {
        assertEquals("150000", BtcUnitUtils.getAmountWithUnit("0.00150000", BtcUnit.SAT));
        assertEquals("0.0015", BtcUnitUtils.getAmountWithUnit("0.00150000", BtcUnit.BTC));
        assertEquals("100000000", BtcUnitUtils.getAmountWithUnit(1, BtcUnit.SAT));
        assertEquals("0", BtcUnitUtils.getAmountWithUnit(null, BtcUnit.SAT));
        // 12.345 keeps two decimal places and comes out as 12.35, so the last 5 rounds up here.
        assertEquals("12.35", BtcUnitUtils.formatFiat("12.345"));
    }
}
