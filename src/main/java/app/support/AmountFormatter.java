/*
 * Static pass-through that formats a BigDecimal amount with NumberFormatter at the given number of
 * decimals.
 */
package app.support;

import app.util.math.NumberFormatter;

import java.math.BigDecimal;

public class AmountFormatter {

  public static String format(BigDecimal amount, Integer decimals) {
    return NumberFormatter.format(amount, decimals);
  }
}
