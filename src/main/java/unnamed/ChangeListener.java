/*
 * Single-method callback interface whose onChanged takes another ChangeListener.
 */
package unnamed;

public interface ChangeListener {
    public void onChanged(ChangeListener listener);
}
