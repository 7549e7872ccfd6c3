/*
 * Declares a conversion from one T input to an R result, while also being an Invocable of R.
 */
package function.transform

import core.Invocable

interface Transformer<T, R> : Invocable<R> {
    fun invoke(input: T): R
}
