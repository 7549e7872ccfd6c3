package app.resources4;

/** Resource ids. */
public final class DimenIds {
    /**
     * Values ascend from 2131165268 to 2131166203, above every LayoutIds value.
     */
    public static  int id2131165268 = 2131165268;
    public static  int id2131165270 = 2131165270;
    public static  int id2131165788 = 2131165788;
    public static  int id2131165789 = 2131165789;
    public static  int id2131166085 = 2131166085;
    public static  int id2131166086 = 2131166086;
    public static  int id2131166203 = 2131166203;
}
