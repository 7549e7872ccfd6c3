/*
 * Maps change kinds to and from ints: 1 is add, and 0 or any other value is change.
 */
package app.support;

public enum ChangeType {
    add,
    change;

    public static ChangeType fromInt(int i) {
        switch (i) {
            case 0:
                return change;
            case 1:
                return add;
            default:
                return change;
        }
    }

    public static int toInt(ChangeType c) {
        // A null kind is written as 0, so it reads back as change.
        if (c == null)
            return 0;
        switch (c) {
            case add:
                return 1;
            default:
                return 0;
        }
    }
}
