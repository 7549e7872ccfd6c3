package resources;

/**
 * Binding variable ids. The bindings that notify by number use the same values.
 */
public class BR {
    public static final int _all = 0;

    public static final int viewModel = 5;
}
