package androidx.databinding;

/**
 * The app's binding component type, which the data-binding build normally generates. No binding
 * adapter here is an instance method, so it declares nothing.
 */
public interface DataBindingComponent {
}
