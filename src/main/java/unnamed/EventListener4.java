/*
 * Declares one callback that receives a ViewModelProvider together with a SuspendLambda.
 */
package unnamed;


import kotlin.coroutines.jvm.internal.SuspendLambda;
import androidx.lifecycle.ViewModelProvider;
public interface EventListener4 {
    void onEvent(
            ViewModelProvider viewModel,
            SuspendLambda callback
    );
}
