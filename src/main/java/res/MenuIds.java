package res;

/**
 * Menu ids the code reads, taken from R. Not final, like the
 * other holders.
 */
public final class MenuIds {
    public static int sendFeedback = R.menu.send_feedback;
}
