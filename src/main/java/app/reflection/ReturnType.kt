package app.reflection

/**
 * The type returned by a [Callable].
 */
interface ReturnType : Annotated {

}
