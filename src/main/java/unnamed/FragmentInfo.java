/*
 * Plain mutable record pairing a fragment with flags, visibility and an anchor point.
 */
package unnamed;

public final class FragmentInfo {
    public androidx.fragment.app.Fragment fragment;
    public int flags;
    public boolean hidden;
    public float anchorX;
    public float anchorY;
}
