package android.databinding;

/**
 * Normally generated in the app by the data binding compiler. No binding adapter of this app is an
 * instance method, so it declares nothing.
 */
public interface DataBindingComponent {
}
