package app.resources4;

/** Resource ids. */
public final class LayoutIds {
    /**
     * These fields are static but not final, so none is a compile-time constant. None can be a
     * switch case label, and every read sees the field's current value. Each name is "id" followed
     * by its own value, so change both together.
     */
    public static  int id2131099651 = 2131099651;
    public static  int id2131099688 = 2131099688;
    public static  int id2131099690 = 2131099690;
    public static  int id2131099723 = 2131099723;
    public static  int id2131099726 = 2131099726;
    public static  int id2131099727 = 2131099727;
    public static  int id2131099744 = 2131099744;
    public static  int id2131099803 = 2131099803;
    public static  int id2131099810 = 2131099810;
    public static  int id2131099815 = 2131099815;
    public static  int id2131099824 = 2131099824;
    public static  int id2131099834 = 2131099834;
    public static  int id2131099835 = 2131099835;
    public static  int id2131099845 = 2131099845;
    public static  int id2131099853 = 2131099853;
    public static  int id2131099855 = 2131099855;
    public static  int id2131100387 = 2131100387;
    public static  int id2131100389 = 2131100389;
    public static  int id2131100391 = 2131100391;
    public static  int id2131100403 = 2131100403;
    public static  int id2131100404 = 2131100404;
    public static  int id2131100407 = 2131100407;
    public static  int id2131100409 = 2131100409;
    public static  int id2131100410 = 2131100410;
    public static  int id2131100411 = 2131100411;
    public static  int id2131100412 = 2131100412;
    public static  int id2131100628 = 2131100628;
    public static  int id2131100638 = 2131100638;
    public static  int id2131100641 = 2131100641;
}
