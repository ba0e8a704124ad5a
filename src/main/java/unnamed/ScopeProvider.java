package unnamed;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;
import kotlinx.coroutines.CoroutineScope;

/**
 * A coroutine scope owner (LifecycleCoroutineObserver implements it with its lifecycle-bound
 * context), plus the view-model scope lookup the view models call as ScopeProvider.scopeOf(this).
 */
public interface ScopeProvider extends CoroutineScope {

    /** The view model's own scope, cancelled when the view model is cleared (viewModelScope). */
    static CoroutineScope scopeOf(ViewModel viewModel) {
        return ViewModelKt.getViewModelScope(viewModel);
    }

    /** Same as {@link #scopeOf}. */
    static CoroutineScope getViewModelScope(ViewModel viewModel) {
        return ViewModelKt.getViewModelScope(viewModel);
    }
}
