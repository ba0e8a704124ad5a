/*
 * Decides whether two Cast SessionProvider instances count as equivalent.
 */
package unnamed;


import com.google.android.gms.cast.framework.SessionProvider;
public interface ItemEquivalence {
    boolean areEquivalent(SessionProvider sessionProvider, SessionProvider sessionProvider2);
}
