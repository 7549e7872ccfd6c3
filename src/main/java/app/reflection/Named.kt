package app.reflection

/**
 * Adds a name to a declaration that also carries annotations.
 */
public interface Named<out T> : Declaration, Annotated {

    /**
     * Returns the name of the declaration.
     */
    public val name: String
}
