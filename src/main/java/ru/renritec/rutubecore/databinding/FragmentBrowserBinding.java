/*
 * Binds a browser screen layout whose RelativeLayout root holds a back button, a header container,
 * a swipe-refresh layout, a title and a WebView. bind() takes an already inflated root and looks
 * up the five children by id in a fixed order. It throws a NullPointerException naming the first
 * id it cannot find. On success it returns a binding with every field non-null.
 */
package ru.renritec.rutubecore.databinding;

import ru.renritec.rutubecore.R;
import android.view.View;
import android.webkit.WebView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;


public final class FragmentBrowserBinding implements ViewBinding {
  private final RelativeLayout rootView;

  public final AppCompatImageButton ftBack;

  public final RelativeLayout ftHeaderCont;

  public final SwipeRefreshLayout swipeRefresh;

  public final TextView title;

  public final WebView webView;

  private FragmentBrowserBinding(RelativeLayout rootView,
      AppCompatImageButton ftBack, RelativeLayout ftHeaderCont,
      SwipeRefreshLayout swipeRefresh, TextView title,
      WebView webView) {
    this.rootView = rootView;
    this.ftBack = ftBack;
    this.ftHeaderCont = ftHeaderCont;
    this.swipeRefresh = swipeRefresh;
    this.title = title;
    this.webView = webView;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Lookups run in declaration order: ftBack, ftHeaderCont, swipeRefresh, title, webView. If both
   * swipeRefresh and webView are absent, only swipeRefresh is reported.
   */
  public static FragmentBrowserBinding bind(View rootView) {
    int id;
    missingId: {
      // Each assignment to id comes before its lookup, so a break reports exactly the view that
      // was not found.
      id = R.id.ftBack;
      AppCompatImageButton ftBack = ViewBindings.findChildViewById(rootView, id);
      if (ftBack == null) {
        break missingId;
      }

      id = R.id.ftHeaderCont;
      RelativeLayout ftHeaderCont = ViewBindings.findChildViewById(rootView, id);
      if (ftHeaderCont == null) {
        break missingId;
      }

      id = R.id.swipeRefresh;
      SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresh == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The WebView is searched under the whole root, so it may sit inside swipeRefresh or
      // anywhere else below the root.
      id = R.id.webView;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // The root must be a RelativeLayout; any other top-level type makes this cast throw.
      return new FragmentBrowserBinding((RelativeLayout) rootView, ftBack, ftHeaderCont,
          swipeRefresh, title, webView);
    }
    // The resource name of the recorded id becomes part of the message, which identifies the view
    // the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
