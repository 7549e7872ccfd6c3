/*
 * Empty abstract base class with no members to inherit.
 */
package com.talronor.erpxt.base.model;

public abstract class EntityBase {
}
