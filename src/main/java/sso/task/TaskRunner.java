/*
 * Declares a runner that takes a Task2 and returns a value of type T.
 */
package sso.task;

public interface TaskRunner {

    interface Task2<T> {
        T execute();
    }

    <T> T run(Task2<T> task);
}
