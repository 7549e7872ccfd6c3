/*
 * Declares three value kinds, in order: string, key and value.
 */
package app.binding;

public enum ValueType
{
  string,
  key, value
}
