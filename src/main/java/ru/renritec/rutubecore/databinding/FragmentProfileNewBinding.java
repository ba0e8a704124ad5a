/*
 * Holds typed references to the views of the new profile screen layout, found once by bind() so
 * callers avoid repeated lookups. bind() looks up each required child id in a fixed order and uses
 * the root view, cast to NestedScrollView, as authRoot. It hands the account header subtree to
 * VhSettingsAccountHeaderBinding.bind and fails on the first id that is absent. getRoot() returns
 * the same root view that bind() was given.
 */
package ru.renritec.rutubecore.databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import ru.renritec.main.feature.premierpromocodewidget.PremierPromocodeWidgetView;
import ru.renritec.rutubecore.R;

public final class FragmentProfileNewBinding implements ViewBinding {
  /**
   * Root of the inflated layout, returned by getRoot(); it is the same object as authRoot.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final TextView appVersion;

  @NonNull
  public final LinearLayout authInnerContainer;

  /**
   * Not looked up by id: bind() assigns the root view itself here, so authRoot and getRoot() refer
   * to one view.
   */
  @NonNull
  public final NestedScrollView authRoot;

  @NonNull
  public final MaterialButton enterButton;

  @NonNull
  public final RecyclerView optionsRecycler;

  @NonNull
  public final PremierPromocodeWidgetView premierPromocodeWidget;

  /**
   * A nested binding rather than a View, built from the header subtree so that its own children
   * are reachable through it.
   */
  @NonNull
  public final VhSettingsAccountHeaderBinding profileHeader;

  @NonNull
  public final TextView profileLogoutButton;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final LinearLayout toolbar;

  @NonNull
  public final ImageButton toolbarBack;

  @NonNull
  public final TextView toolbarTitle;

  /**
   * Private, so instances come only from bind(), which reaches this constructor only after every
   * lookup has returned a non-null view.
   */
  private FragmentProfileNewBinding(@NonNull NestedScrollView rootView, @NonNull TextView appVersion,
      @NonNull LinearLayout authInnerContainer, @NonNull NestedScrollView authRoot,
      @NonNull MaterialButton enterButton, @NonNull RecyclerView optionsRecycler,
      @NonNull PremierPromocodeWidgetView premierPromocodeWidget,
      @NonNull VhSettingsAccountHeaderBinding profileHeader, @NonNull TextView profileLogoutButton,
      @NonNull ProgressBar progressBar, @NonNull LinearLayout toolbar,
      @NonNull ImageButton toolbarBack, @NonNull TextView toolbarTitle) {
    this.rootView = rootView;
    this.appVersion = appVersion;
    this.authInnerContainer = authInnerContainer;
    this.authRoot = authRoot;
    this.enterButton = enterButton;
    this.optionsRecycler = optionsRecycler;
    this.premierPromocodeWidget = premierPromocodeWidget;
    this.profileHeader = profileHeader;
    this.profileLogoutButton = profileLogoutButton;
    this.progressBar = progressBar;
    this.toolbar = toolbar;
    this.toolbarBack = toolbarBack;
    this.toolbarTitle = toolbarTitle;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentProfileNewBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id left in `id` for the error message.
    int id;
    missingId: {
      id = R.id.appVersion;
      TextView appVersion = ViewBindings.findChildViewById(rootView, id);
      if (appVersion == null) {
        break missingId;
      }

      id = R.id.authInnerContainer;
      LinearLayout authInnerContainer = ViewBindings.findChildViewById(rootView, id);
      if (authInnerContainer == null) {
        break missingId;
      }

      // The root doubles as authRoot. This cast throws ClassCastException if the layout root is
      // not a NestedScrollView, and any id still to be checked is then never looked up.
      NestedScrollView authRoot = (NestedScrollView) rootView;

      id = R.id.enterButton;
      MaterialButton enterButton = ViewBindings.findChildViewById(rootView, id);
      if (enterButton == null) {
        break missingId;
      }

      id = R.id.optionsRecycler;
      RecyclerView optionsRecycler = ViewBindings.findChildViewById(rootView, id);
      if (optionsRecycler == null) {
        break missingId;
      }

      id = R.id.premierPromocodeWidget;
      PremierPromocodeWidgetView premierPromocodeWidget = ViewBindings.findChildViewById(rootView, id);
      if (premierPromocodeWidget == null) {
        break missingId;
      }

      id = R.id.profileHeader;
      View profileHeader = ViewBindings.findChildViewById(rootView, id);
      if (profileHeader == null) {
        break missingId;
      }
      // Binding the header here means a missing child inside it throws from
      // VhSettingsAccountHeaderBinding.bind with that inner id, not with an id from this layout.
      VhSettingsAccountHeaderBinding binding_profileHeader = VhSettingsAccountHeaderBinding.bind(profileHeader);

      id = R.id.profileLogoutButton;
      TextView profileLogoutButton = ViewBindings.findChildViewById(rootView, id);
      if (profileLogoutButton == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.toolbar;
      LinearLayout toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbarBack;
      ImageButton toolbarBack = ViewBindings.findChildViewById(rootView, id);
      if (toolbarBack == null) {
        break missingId;
      }

      id = R.id.toolbarTitle;
      TextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; the root is cast again to fill the rootView
      // field.
      return new FragmentProfileNewBinding((NestedScrollView) rootView, appVersion,
          authInnerContainer, authRoot, enterButton, optionsRecycler, premierPromocodeWidget,
          binding_profileHeader, profileLogoutButton, progressBar, toolbar, toolbarBack,
          toolbarTitle);
    }
    // For example, if optionsRecycler is absent, id still holds R.id.optionsRecycler.
    // getResourceName turns it into a name of the form package:id/optionsRecycler for the message,
    // and the views already found are discarded.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
