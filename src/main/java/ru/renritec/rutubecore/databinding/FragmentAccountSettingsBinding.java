/*
 * Binds an account-settings layout whose FrameLayout root holds two ViewStubs, a progress bar and
 * a progress background view. Only bind() is offered, so the caller supplies an already inflated
 * root. bind() checks the four child ids in order and throws, naming the first id it cannot find.
 * The root also fills fasRoot, so fasRoot and getRoot() return the same FrameLayout.
 */
package ru.renritec.rutubecore.databinding;

import ru.renritec.rutubecore.R;
import android.view.View;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;


public final class FragmentAccountSettingsBinding implements ViewBinding {
  private final FrameLayout rootView;

  public final ViewStub fasAuthStub;

  public final ViewStub fasProfileStub;

  public final ProgressBar fasProgressBar;

  public final View fasProgressBg;

  public final FrameLayout fasRoot;

  private FragmentAccountSettingsBinding(FrameLayout rootView,
      ViewStub fasAuthStub, ViewStub fasProfileStub,
      ProgressBar fasProgressBar, View fasProgressBg,
      FrameLayout fasRoot) {
    this.rootView = rootView;
    this.fasAuthStub = fasAuthStub;
    this.fasProfileStub = fasProfileStub;
    this.fasProgressBar = fasProgressBar;
    this.fasProgressBg = fasProgressBg;
    this.fasRoot = fasRoot;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Child views are found by id under rootView; the checks stop at the first miss, and later ids
   * are never looked up.
   */
  public static FragmentAccountSettingsBinding bind(View rootView) {
    int id;
    missingId: {
      // The stubs are found as ViewStubs, so this lookup must run while they are still uninflated
      // stubs in the hierarchy.
      id = R.id.fasAuthStub;
      ViewStub fasAuthStub = ViewBindings.findChildViewById(rootView, id);
      if (fasAuthStub == null) {
        break missingId;
      }

      id = R.id.fasProfileStub;
      ViewStub fasProfileStub = ViewBindings.findChildViewById(rootView, id);
      if (fasProfileStub == null) {
        break missingId;
      }

      id = R.id.fasProgressBar;
      ProgressBar fasProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (fasProgressBar == null) {
        break missingId;
      }

      id = R.id.fasProgressBg;
      View fasProgressBg = ViewBindings.findChildViewById(rootView, id);
      if (fasProgressBg == null) {
        break missingId;
      }

      // fasRoot is taken from the root itself, not from a child lookup, so no null check or id
      // update is needed for it.
      FrameLayout fasRoot = (FrameLayout) rootView;

      return new FragmentAccountSettingsBinding((FrameLayout) rootView, fasAuthStub, fasProfileStub,
          fasProgressBar, fasProgressBg, fasRoot);
    }
    // Runs only after a break; id still holds the last lookup, which is the one that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
