/*
 * Wraps the debug-panel layout so callers reach its host RadioGroup and restart Button through
 * typed fields instead of repeated lookups. inflate builds the view tree and hands its root to
 * bind. bind finds both children by id and returns a binding holding them with the LinearLayout
 * root, or throws, naming the first id it could not find.
 */
package ru.renritec.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.renritec.app.R;

public final class FragmentDebugPanelBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RadioGroup hostRadioGroup;

  @NonNull
  public final Button restartAppBtn;

  private FragmentDebugPanelBinding(@NonNull LinearLayout rootView,
      @NonNull RadioGroup hostRadioGroup, @NonNull Button restartAppBtn) {
    this.rootView = rootView;
    this.hostRadioGroup = hostRadioGroup;
    this.restartAppBtn = restartAppBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDebugPanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false returns the layout's own root rather than parent, and
    // that root is what bind needs. When attachToParent is true, parent must be non-null because
    // addView is then called on it.
    View root = inflater.inflate(R.layout.fragment_debug_panel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDebugPanelBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id that was not found.
    int id;
    missingId: {
      id = R.id.hostRadioGroup;
      RadioGroup hostRadioGroup = ViewBindings.findChildViewById(rootView, id);
      if (hostRadioGroup == null) {
        break missingId;
      }

      id = R.id.restartAppBtn;
      Button restartAppBtn = ViewBindings.findChildViewById(rootView, id);
      if (restartAppBtn == null) {
        break missingId;
      }

      // rootView must be a LinearLayout; any other root type makes this cast throw
      // ClassCastException.
      return new FragmentDebugPanelBinding((LinearLayout) rootView, hostRadioGroup, restartAppBtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
