package androidx.databinding;

/**
 * The app's binding component. No binding in the app takes binding adapters from an instance, so
 * the interface declares no getters.
 */
public interface DataBindingComponent {
}
