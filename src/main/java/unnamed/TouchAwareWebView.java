/*
 * WebView that lets the base class handle touches and clicks but always returns false from both
 * methods, so callers see each event as not consumed.
 */
package unnamed;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.webkit.WebView;

public final class TouchAwareWebView extends WebView {
  public TouchAwareWebView(Context context, AttributeSet attrs) {
      super(context, attrs);
  }

  @Override
  public final boolean onTouchEvent(MotionEvent event) {
    super.onTouchEvent(event);
    return false;
  }

  @Override
  public final boolean performClick() {
    super.performClick();
    return false;
  }
}
