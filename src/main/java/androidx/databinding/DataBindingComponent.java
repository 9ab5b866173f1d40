package androidx.databinding;

/**
 * The binding component the generator normally writes. This app declares no instance binding
 * adapters, so it has no members; the bindings only pass it along.
 */
public interface DataBindingComponent {
}
