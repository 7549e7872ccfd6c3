/*
 * An abstract JobNode subclass that declares no members of its own.
 */
package kotlinx.coroutines

public abstract class JobBase : JobNode() {

}
