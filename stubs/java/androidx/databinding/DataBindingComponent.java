// Stand-in for the androidx data-binding runtime's DataBindingComponent (binding adapters holder).
package androidx.databinding;

public interface DataBindingComponent {
}
