/*
 * Abstract base that joins MvpViewState with Subscribable and KoinComponent and adds no members.
 */
package unnamed;
import org.koin.core.component.KoinComponent;
import com.arellomobile.mvp.viewstate.MvpViewState;

public abstract class ScopedBaseComponent extends MvpViewState implements Subscribable, KoinComponent {
}
