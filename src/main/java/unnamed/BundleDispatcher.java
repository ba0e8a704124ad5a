/*
 * Receives a Bundle through the callback stub and hands it straight to a task completion holder as
 * its result.
 */
package unnamed;

import android.os.Bundle;

public final class BundleDispatcher extends CastCallbackStub {
  public final byte switching_field;
  public final TaskCompletionHolder callback;

  public BundleDispatcher(TaskCompletionHolder callback, byte mode) {
    super((byte) 0);
    this.switching_field = mode;
    this.callback = callback;
  }

  @Override
  public final void onBundleReceived(Bundle bundle) {
    byte b = this.switching_field;
    TaskCompletionHolder callback = this.callback;
    // Every mode value, including ones outside 0 and 1, takes the same path: the bundle becomes
    // the callback's result.
    switch (b) {
      case 0:
        callback.setResult(bundle);
        return;
      case 1:
        callback.setResult(bundle);
        return;
      default:
        callback.setResult(bundle);
        return;
    }
  }
}
