package app.reflection

/**
 * Marks a declared element of the program, such as a class, a callable or a parameter.
 */
interface Declaration
