package unnamed;

public final class FragmentHostHolder implements FragmentHostOwner {

    public final androidx.fragment.app.h fragmentHost;


    public FragmentHostHolder(androidx.fragment.app.h fragmentHost) {
        this.fragmentHost = fragmentHost;
    }
}
