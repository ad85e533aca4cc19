/*
 * Stand-in for the data binding runtime (com.android.databinding:library is not served):
 * the component that generated bindings are handed. This app binds no adapters through it.
 */
package android.databinding;

public interface DataBindingComponent {
}
