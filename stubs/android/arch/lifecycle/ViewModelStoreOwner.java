// Stand-in for android.arch.lifecycle 1.1, which support 28 needs.
package android.arch.lifecycle;

public interface ViewModelStoreOwner {
    ViewModelStore getViewModelStore();
}
