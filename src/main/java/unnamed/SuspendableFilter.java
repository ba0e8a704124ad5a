package unnamed;

/**
 * Judges a CurrentUser directly, by a suspending call, or via resolve.
 */
public interface SuspendableFilter {
   public Boolean accepts(CurrentUser currentUser);
   public Object acceptsSuspending(CurrentUser currentUser, SuspendContinuation $completion);
   public Object resolve(CurrentUser currentUser);
}
