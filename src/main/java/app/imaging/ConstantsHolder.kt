/*
 * Declares a class with no members apart from an empty companion object.
 */
package app.imaging

 class ConstantsHolder
{
    companion object
}
