/*
 * Stand-in for the AndroidX data-binding runtime's DataBindingComponent (not served here). The
 * layouts of this app use no binding adapters, so the component holds nothing.
 */
package androidx.databinding;

public interface DataBindingComponent {
}
