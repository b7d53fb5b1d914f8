package androidx.databinding;

/**
 * Supplies instances for binding adapters that are instance methods. Every adapter in this app is
 * static, so it declares none; DataBindingUtil and the mappers use it only as a type.
 */
public interface DataBindingComponent {
}
