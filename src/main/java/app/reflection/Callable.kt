package app.reflection

/**
 * Represents anything which can be called and has parameters.
 */
interface Callable<out R> : Annotated {

    /**
     * A list of the parameters that need to be supplied for a call to the callable.
     */
    val parameters: List<Any>

    /**
     * A description of the callable's return type.
     */
    val returnType: ReturnType

    /**
     * The parameters of the callable that are declared as type variables.
     */
    val typeParameters: List<Any>

    /**
     * The visibility of the callable.
     */
    val visibility: Visibility?

    /**
     * Whether the callable is `final`, that is, it cannot be overridden.
     */
    val isFinal: Boolean

    /**
     * Whether the callable is `open`, that is, it can be overridden.
     */
    val isOpen: Boolean

    /**
     * Whether the callable is `abstract`.
     */
    val isAbstract: Boolean

    /**
     * Whether the callable is a `suspend` function.
     */
    val isSuspend: Boolean

    /**
     * Calls this callable with the specified arguments and returns the result.
     */
    fun call(vararg args: Any?): R

    /**
     * Calls this callable with a map of arguments explicitly provided for some of the parameters
     * and returns the result.
     */
    fun callBy(args: Map<Any, Any?>): R
}
