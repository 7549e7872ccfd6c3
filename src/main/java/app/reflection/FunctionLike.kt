package app.reflection

/**
 * Also a Kotlin Function<R>, so an instance can go where a plain function type is expected.
 * isSuspend is redeclared with the same type as in Callable.
 */
public interface FunctionLike<out R> : Callable<R>, Function<R> {

    /**
     * Whether the function is declared `inline`.
     *
     * For example,
     * ```
     * inline fun f() {}
     * ```
     */
    val isInline: Boolean

    /**
     * Whether the function is declared `external`.
     *
     * For example,
     * ```
     * external fun f1()
     * ```
     */
    val isExternal: Boolean

    /**
     * Whether the function is declared `operator`.
     *
     * For example,
     * ```
     * class A { operator fun f(i: Int) {} }
     * ```
     */
    val isOperator: Boolean

    /**
     * Whether the function is declared `infix`.
     *
     * For example,
     * ```
     * class A { infix fun f(a: A) {} }
     * ```
     */
    val isInfix: Boolean

    /**
     * Whether the function is a `suspend` function.
     */
    override val isSuspend: Boolean
}
