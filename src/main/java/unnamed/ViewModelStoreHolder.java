/*
 * Contract for objects that can supply an androidx ViewModelStore.
 */
package unnamed;

public interface ViewModelStoreHolder {
    androidx.lifecycle.ViewModelStore getViewModelStore();
}
