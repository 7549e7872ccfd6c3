/*
 * Declares an empty open base class that RoundingUtils extends.
 */
package app.math

open class RoundingBase
