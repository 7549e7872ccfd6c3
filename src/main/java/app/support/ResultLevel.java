/*
 * Severity of an outcome: OK, Error or Warning.
 */
package app.support;

public enum ResultLevel {
  OK, Error, Warning
}
