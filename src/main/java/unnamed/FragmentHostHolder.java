/*
 * Holds a FragmentManager to satisfy FragmentHostOwner.
 */
package unnamed;

public final class FragmentHostHolder implements FragmentHostOwner {

    public final androidx.fragment.app.FragmentManager fragmentHost;


    public FragmentHostHolder(androidx.fragment.app.FragmentManager fragmentHost) {
        this.fragmentHost = fragmentHost;
    }
}
