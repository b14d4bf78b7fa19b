/*
 * Checks that 12345 fen gives ￥123.45, that 5 fen keeps a leading zero, that 123456780 fen gets no
 * thousands separators, and that -5000 keeps its sign.
 */
package com.taldevex.xbed.utils;

import static org.junit.Assert.assertEquals;

import com.taldevex.xbed.TestBackend;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Amounts come from the server in fen and are shown in yuan with two decimals. */
@RunWith(RobolectricTestRunner.class)
public class PriceUtilsTest {

    @After
    public void settle() {
        TestBackend.settle();
    }

    @Test
    public void fenAreShownAsYuanWithTwoDecimalsWithoutGroupingAndKeepTheirSign() {
        assertEquals("￥123.45", PriceUtils.formatPriceWithSymbol(12345));
        assertEquals("￥0.05", PriceUtils.formatPriceWithSymbol(5));
        assertEquals("￥1234567.80", PriceUtils.formatPriceWithSymbol(123456780));
        assertEquals("-50.00", PriceUtils.formatPrice(-5000));
    }
}
