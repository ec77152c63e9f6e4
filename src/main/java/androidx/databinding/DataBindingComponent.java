package androidx.databinding;

/**
 * The app's binding component, as the data-binding compiler generates it for the app module. The
 * layouts use no instance binding adapters, so it declares no getters.
 */
public interface DataBindingComponent {
}
