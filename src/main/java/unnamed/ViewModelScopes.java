/*
 * Gives each ViewModel one coroutine scope, stored as a closeable under a fixed key so the
 * ViewModel closes it when it is cleared. The scope uses the immediate main dispatcher when one is
 * available and otherwise an empty context. Both use a new job.
 */
package unnamed;

import kotlinx.coroutines.Dispatchers;
import kotlin.NotImplementedError;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlin.coroutines.EmptyCoroutineContext;

import kotlin.coroutines.CoroutineContext;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.viewmodel.internal.CloseableCoroutineScope;
import androidx.lifecycle.viewmodel.internal.SynchronizedObject;

public abstract class ViewModelScopes {
   public static final SynchronizedObject LOCK = new SynchronizedObject();

   public static final CloseableCoroutineScope getViewModelScope(ViewModel viewModel) {
      // Throws NullPointerException for a null ViewModel before the lock is taken.
      viewModel.getClass();
      CloseableCoroutineScope scope;
      // The lock makes check-then-create atomic, so two threads cannot each create and register a
      // scope for the same ViewModel.
      synchronized (LOCK) {
         scope = (CloseableCoroutineScope)viewModel.getCloseable("androidx.lifecycle.viewmodel.internal.ViewModelCoroutineScope.JOB_KEY");
         if (scope == null) {
            CoroutineContext context = EmptyCoroutineContext.INSTANCE;
            // On a platform with no main dispatcher, the lookup throws and the scope falls back to
            // the empty context with no dispatcher.
            try {
               CoroutineDispatcher dispatcher = DefaultValues.defaultOptions;
               context = Dispatchers.getMain().getImmediate();
            } catch (NotImplementedError | IllegalStateException e) {
               // no main dispatcher available: keep the empty context
            }
            scope = new CloseableCoroutineScope(context.plus(CoroutineLauncher.newJob()));
            viewModel.addCloseable("androidx.lifecycle.viewmodel.internal.ViewModelCoroutineScope.JOB_KEY", scope);
         }
      }
      return scope;
   }
}
