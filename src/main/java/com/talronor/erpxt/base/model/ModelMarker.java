/*
 * Empty final class with no fields or methods that cannot be subclassed.
 */
package com.talronor.erpxt.base.model;

public final class ModelMarker {
}
