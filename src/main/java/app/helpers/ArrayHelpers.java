package app.helpers;

/**
 * Array helpers of the validators.
 */
public class ArrayHelpers {

    /**
     * Reverses the array in place: {"1", "2", "3"} becomes {"3", "2", "1"}.
     */
    public static void reverse(Object[] array) {
        for (int i = 0, j = array.length - 1; i < j; i++, j--) {
            Object tmp = array[i];
            array[i] = array[j];
            array[j] = tmp;
        }
    }
}
