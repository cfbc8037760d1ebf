// Stand-in for android.arch.lifecycle 1.1: this app keeps no view models to clear.
package android.arch.lifecycle;

public class ViewModelStore {
    public final void clear() {
    }
}
