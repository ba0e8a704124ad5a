/*
 * Builder view over a SecondItem kept as delegate: getters read straight through it, and each
 * setter calls checkMutable before writing.
 */
package unnamed;

public final class SecondItemBuilder extends BaseControls {
  public final String getLabel() {
    return ((SecondItem) delegate).getLabel();
  }

  public final void setLabel(String value) {
    checkMutable();
    ((SecondItem) delegate).setLabel(value);
  }

  public final int getCount() {
    return ((SecondItem) delegate).getCount();
  }

  public final PlayerSettingsProto getItem(int index) {
    return ((SecondItem) delegate).getItem(index);
  }

  public final void setItem(int index, PlayerSettingsProto value) {
    checkMutable();
    ((SecondItem) delegate).setItem(index, value);
  }

  /**
   * The casts in every accessor require delegate to be a SecondItem, or they throw
   * ClassCastException.
   */
  public SecondItemBuilder(ProtoMessage message) {
    super(message);
  }
}
