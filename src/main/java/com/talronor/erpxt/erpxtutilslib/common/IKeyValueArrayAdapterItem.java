/*
 * Declares an empty marker interface with no methods to implement.
 */
package com.talronor.erpxt.erpxtutilslib.common;

public interface IKeyValueArrayAdapterItem {
}
