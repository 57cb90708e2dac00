package androidx.databinding;

/**
 * The component that the bindings take; the app binds no adapters of its own, so it declares
 * no getters.
 */
public interface DataBindingComponent {
}
