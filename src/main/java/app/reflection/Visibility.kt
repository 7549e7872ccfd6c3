package app.reflection

/**
 * Corresponds to a Kotlin source-level visibility of a declaration.
 */
enum class Visibility {

    /**
     * Visible everywhere.
     */
    PUBLIC,

    /**
     * Visible in current class and subclasses.
     */
    PROTECTED,

    /**
     * Visible in current module.
     */
    INTERNAL,

    /**
     * Visible in current class.
     */
    PRIVATE
}
