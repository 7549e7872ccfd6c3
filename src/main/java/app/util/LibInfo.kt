/*
 * Supplies the fixed library name that the logging helpers read.
 */
package app.util

object LibInfo {
    fun getLibraryName(): String = "DsLib"
}
