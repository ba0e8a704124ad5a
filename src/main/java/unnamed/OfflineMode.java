/*
 * Stateless singleton CurrentUser whose id is the constant "offline" and whose isOffline always
 * returns true.
 */
package unnamed;

public final class OfflineMode implements CurrentUser {
	
	public static final OfflineMode INSTANCE = new OfflineMode();
	
	@Override
	public final String getId() {
		return "offline";
	}
	
	@Override
	public final boolean isOffline() {
		return true;
	}
	
}
