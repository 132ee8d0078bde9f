/*
 * Stand-in for androidx data binding's DataBindingComponent (the data-binding runtime is not
 * served): the component the bindings are made with. The app's layouts use no instance binding
 * adapters, so it declares nothing.
 */
package androidx.databinding;

public interface DataBindingComponent {
}
