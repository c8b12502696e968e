// Stand-in for the data-binding runtime (android.databinding), which no registry serves.
package android.databinding;

/**
 * Passed to every binding; the app's adapters are static, so it carries no getters.
 */
public interface DataBindingComponent {
}
