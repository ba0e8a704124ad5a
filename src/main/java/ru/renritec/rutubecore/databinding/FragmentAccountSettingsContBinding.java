/*
 * Binds the account-settings content layout: a ConstraintLayout root with a logout button, an
 * options RecyclerView, a ScrollView, a back button, a title, a toolbar and an included account
 * header. bind() resolves each child by id in a fixed order and stops at the first id it cannot
 * find. The included header is bound through VhSettingsAccountHeaderBinding.bind, so its own
 * required views are checked too. fasContRoot reuses the root, so it and getRoot() are the same
 * object.
 */
package ru.renritec.rutubecore.databinding;

import ru.renritec.rutubecore.R;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;


public final class FragmentAccountSettingsContBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final TextView accountLogoutButton;

  public final RecyclerView accountOptionsRv;

  public final ScrollView accountRoot;

  public final ImageButton fasBack;

  public final ConstraintLayout fasContRoot;

  public final TextView fasTitle;

  public final ConstraintLayout fasToolbar;

  public final VhSettingsAccountHeaderBinding vhpAccountHeaderInclude;

  private FragmentAccountSettingsContBinding(ConstraintLayout rootView,
      TextView accountLogoutButton, RecyclerView accountOptionsRv,
      ScrollView accountRoot, ImageButton fasBack,
      ConstraintLayout fasContRoot, TextView fasTitle,
      ConstraintLayout fasToolbar,
      VhSettingsAccountHeaderBinding vhpAccountHeaderInclude) {
    this.rootView = rootView;
    this.accountLogoutButton = accountLogoutButton;
    this.accountOptionsRv = accountOptionsRv;
    this.accountRoot = accountRoot;
    this.fasBack = fasBack;
    this.fasContRoot = fasContRoot;
    this.fasTitle = fasTitle;
    this.fasToolbar = fasToolbar;
    this.vhpAccountHeaderInclude = vhpAccountHeaderInclude;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Every field of the returned binding is non-null; otherwise a NullPointerException names the
   * first missing id, and no partial binding is returned.
   */
  public static FragmentAccountSettingsContBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.accountLogoutButton;
      TextView accountLogoutButton = ViewBindings.findChildViewById(rootView, id);
      if (accountLogoutButton == null) {
        break missingId;
      }

      id = R.id.accountOptionsRv;
      RecyclerView accountOptionsRv = ViewBindings.findChildViewById(rootView, id);
      if (accountOptionsRv == null) {
        break missingId;
      }

      id = R.id.accountRoot;
      ScrollView accountRoot = ViewBindings.findChildViewById(rootView, id);
      if (accountRoot == null) {
        break missingId;
      }

      id = R.id.fasBack;
      ImageButton fasBack = ViewBindings.findChildViewById(rootView, id);
      if (fasBack == null) {
        break missingId;
      }

      // The root is cast directly, so id is not changed here; a failed title lookup right after
      // still reports R.id.fasTitle.
      ConstraintLayout fasContRoot = (ConstraintLayout) rootView;

      id = R.id.fasTitle;
      TextView fasTitle = ViewBindings.findChildViewById(rootView, id);
      if (fasTitle == null) {
        break missingId;
      }

      id = R.id.fasToolbar;
      ConstraintLayout fasToolbar = ViewBindings.findChildViewById(rootView, id);
      if (fasToolbar == null) {
        break missingId;
      }

      id = R.id.vhpAccountHeaderInclude;
      // The include is first found as a plain View; if it is absent, the error names
      // vhpAccountHeaderInclude, not any view inside the header.
      View vhpAccountHeaderInclude = ViewBindings.findChildViewById(rootView, id);
      if (vhpAccountHeaderInclude == null) {
        break missingId;
      }
      // The nested bind checks the header's own children; if one is missing, that call throws its
      // own exception naming the inner id, and the outer message is never built.
      VhSettingsAccountHeaderBinding binding_vhpAccountHeaderInclude = VhSettingsAccountHeaderBinding.bind(vhpAccountHeaderInclude);

      return new FragmentAccountSettingsContBinding((ConstraintLayout) rootView, accountLogoutButton,
          accountOptionsRv, accountRoot, fasBack, fasContRoot, fasTitle, fasToolbar,
          binding_vhpAccountHeaderInclude);
    }
    // Reached only by a break in the block above, with id set to the missing outer view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
