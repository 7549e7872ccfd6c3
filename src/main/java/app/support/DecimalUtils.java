/*
 * Static BigDecimal helpers for two-place arithmetic, null-tolerant sign checks and comparisons,
 * plus lenient int conversion. Arithmetic is delegated to DecimalMath.
 */
package app.support;

import app.util.math.DecimalMath;

import java.math.BigDecimal;

public class DecimalUtils {

  /**
   * Instance method, unlike most here; delegates to divideByHundred at scale 2.
   */
  public BigDecimal divideByHundredTwoPlaces(BigDecimal value) {
    return divideByHundred(value, 2);
  }

  public static BigDecimal divideTwoPlaces(BigDecimal a, BigDecimal b) {
    return DecimalMath.divide(a, b, 2);
  }

  /**
   * a × b rounded HALF_UP to 2 places: a line value from price and quantity.
   */
  public static BigDecimal multiply(BigDecimal a, BigDecimal b) {
    return DecimalMath.multiply(a, b, 2);
  }

  /**
   * Returns 0 for null or for anything unparseable or beyond int range. Numbers are truncated by
   * intValue, so 3.9 becomes 3.
   */
  public static int toInt(Object value) {
    if (value == null) return 0;
    try {
      // Strings are parsed strictly, so "12.5" or " 7" fall through to 0.
      if (value instanceof String) {
        return Integer.parseInt((String) value);
      } else if (value instanceof Number) {
        return ((Number) value).intValue();
      } else {
        String s = value.toString();
        // Other objects are parsed only when their text is an optional minus sign followed by
        // digits.
        if (s.matches("-?\\d+")) {
          return Integer.parseInt(s);
        }
      }
    } catch (NumberFormatException e) {
    }
    return 0;
  }

  /**
   * Returns false for null, for non-integers and for values beyond int range.
   */
  public static boolean isInteger(String s) {
    try {
      Integer.parseInt(s);
    } catch (NumberFormatException | NullPointerException e) {
      return false;
    }
    // only got here if we didn't return false
    return true;
  }

  /**
   * All sign checks use compareTo, so scale is ignored and 0.00 counts as zero. A null value
   * counts as zero but as neither positive nor negative.
   */
  public static boolean isPositive(BigDecimal value) {
    if (value == null) return false;
    return value.compareTo(BigDecimal.ZERO) > 0;
  }

  public static boolean isNegative(BigDecimal value) {
    if (value == null) return false;
    return value.compareTo(BigDecimal.ZERO) < 0;
  }

  public static boolean isZero(BigDecimal value) {
    if (value == null) return true;
    return value.compareTo(BigDecimal.ZERO) == 0;
  }

  /**
   * These comparisons do not guard against nulls, so either argument being null throws a
   * NullPointerException.
   */
  public static boolean isGreater(BigDecimal a, BigDecimal b) {
    return a.compareTo(b) > 0;
  }

  public static boolean isGreaterOrEqual(BigDecimal a, BigDecimal b) {
    return a.compareTo(b) >= 0;
  }

  public static boolean isLess(BigDecimal a, BigDecimal b) {
    return a.compareTo(b) < 0;
  }

  public static boolean isLessOrEqual(BigDecimal a, BigDecimal b) {
    return a.compareTo(b) <= 0;
  }

  /**
   * Ties round away from zero: 2.345 becomes 2.35 and -2.345 becomes -2.35.
   */
  public static BigDecimal roundHalfUp(BigDecimal value) {
    return value.setScale(2, BigDecimal.ROUND_HALF_UP);
  }

  public static BigDecimal hundred() {
    // valueOf(100.0) has scale 1, giving 100.0.
    return BigDecimal.valueOf(100.0);
  }

  /**
   * Uses compareTo, so 1.0 and 1.00 compare as equal, which BigDecimal.equals would not do.
   */
  public static boolean isEqual(BigDecimal a, BigDecimal b) {
    return a.compareTo(b) == 0;
  }

  public BigDecimal divideByHundred(BigDecimal value, int scale) {
    return DecimalMath.divide(value, hundred(), scale);
  }
}
