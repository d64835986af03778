// Stand-in for the androidx data-binding runtime (androidx.databinding:databinding-runtime): the component
// interface the generated bindings pass around. The program declares no binding adapters needing one, so it is empty.
package androidx.databinding;

public interface DataBindingComponent {
}
