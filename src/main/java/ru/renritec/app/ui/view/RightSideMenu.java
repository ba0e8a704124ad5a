/*
 * A slide-in side panel of text options. Callers set the title, clear or add option rows, then
 * call toggle(true): the menuContainer panel animates from an offset equal to its layout width
 * back to 0, and the first option takes focus. hideMenu sets the view to GONE, slides the panel
 * out to that offset, and tells the optional MenuStateListener. While the view is attached, a
 * global focus listener hides the open menu when focus moves outside it. The back key also hides
 * it.
 */
package ru.renritec.app.ui.view;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.FocusFinder;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import ru.renritec.app.databinding.RightSideMenuBinding;

import kotlin.properties.ReadOnlyProperty;
import kotlin.jvm.internal.PropertyReference1Impl;
import android.view.ViewGroup;
import kotlin.jvm.functions.Function1;
import unnamed.ClickHandler;
import unnamed.NoArgAction;
import unnamed.MenuStateListener;
import unnamed.SynchronizedLazy;
import kotlin.reflect.KProperty;

public final class RightSideMenu extends ConstraintLayout {
   /**
    * One reflective property reference, passed to bindingDelegate each time getBinding runs.
    */
   public static final KProperty[] $$delegatedProperties = new KProperty[]{new PropertyReference1Impl(RightSideMenu.class, "binding", "getBinding()Lru/renritec/app/databinding/RightSideMenuBinding;", 0)};
   @Nullable
   public MenuStateListener stateListener;
   @NonNull
   public final SynchronizedLazy inflaterLazy;
   @NonNull
   public final ReadOnlyProperty bindingDelegate;
   @NonNull
   public final ViewTreeObserver.OnGlobalFocusChangeListener globalFocusListener;

   private final RightSideMenuBinding getBinding() {
      KProperty property = $$delegatedProperties[0];
      Object value = this.bindingDelegate.getValue(this, property);
      return (RightSideMenuBinding) value;
   }

   private final LayoutInflater getInflater() {
      return (LayoutInflater) this.inflaterLazy.getValue();
   }

   @Override
   public final boolean dispatchKeyEvent(@NonNull KeyEvent event) {
      // KEYCODE_BACK (4) is consumed whatever the action is, so both the down and the up event
      // call hideMenu and never reach the children.
      if (event.getKeyCode() == 4) {
         this.hideMenu();
         return true;
      }
      return super.dispatchKeyEvent(event);
   }

   @Override
   public final View focusSearch(@Nullable View focused, int direction) {
      // FocusFinder searches only inside this view as its root, so directional focus moves stay
      // among the menu's own descendants.
      return FocusFinder.getInstance().findNextFocus(this, focused, direction);
   }

   public final void hideMenu() {
      this.setVisibility(8);
      // The panel moves from 0 to its layout-params width along X, taking 200 ms.
      float panelWidth = this.getBinding().menuContainer.getLayoutParams().width;
      ConstraintLayout panelView = this.getBinding().menuContainer;
      float[] values = new float[]{0.0F, panelWidth};
      ObjectAnimator animator = ObjectAnimator.ofFloat(panelView, View.TRANSLATION_X, values);
      animator.setDuration(200L);
      animator.start();
      // With no listener set, hiding just skips this notification.
      MenuStateListener listener = this.stateListener;
      if (listener != null) {
         listener.dismissComplainButton();
      }
   }

   @Override
   public final void onAttachedToWindow() {
      super.onAttachedToWindow();
      // Added on attach and removed on detach with the same instance, so the ViewTreeObserver
      // holds no listener for this menu while it is detached.
      this.getViewTreeObserver().addOnGlobalFocusChangeListener(this.globalFocusListener);
   }

   @Override
   public final void onDetachedFromWindow() {
      super.onDetachedFromWindow();
      this.getViewTreeObserver().removeOnGlobalFocusChangeListener(this.globalFocusListener);
   }

   public final void setStateListener(@Nullable MenuStateListener listener) {
      this.stateListener = listener;
   }

   public final void setTitle(@NonNull String title) {
      this.getBinding().title.setText(title);
   }

   /** Removes the option rows added before. */
   public final void clear() {
      // Removes every row in optionsContainer, including any views there that addItem did not add.
      this.getBinding().optionsContainer.removeAllViews();
   }

   /** Adds an option row showing text; choosing it closes the menu and runs action. */
   public final void addItem(@NonNull String text, @NonNull Function0<Unit> action) {
      // Each row is a focusable TextView, so D-pad navigation and toggle can focus it.
      TextView item = new TextView(this.getContext());
      item.setText(text);
      item.setFocusable(true);
      item.setOnClickListener(view -> {
         // The menu hides, and the listener is told, before action runs.
         this.hideMenu();
         action.invoke();
      });
      this.getBinding().optionsContainer.addView(item);
   }

   /** Shows the menu (the panel slides in and its first option takes focus) or hides it. */
   public final void toggle(boolean show) {
      // Passing false always calls hideMenu, even if the menu is already hidden, so the slide-out
      // animation and the listener call happen again.
      if (!show) {
         this.hideMenu();
         return;
      }
      this.setVisibility(0);
      ConstraintLayout panelView = this.getBinding().menuContainer;
      float panelWidth = panelView.getLayoutParams().width;
      ObjectAnimator animator = ObjectAnimator.ofFloat(panelView, View.TRANSLATION_X, panelWidth, 0.0F);
      animator.setDuration(200L);
      animator.start();
      // getChildAt returns null when no rows exist, so an empty menu opens with no option focused.
      View firstItem = this.getBinding().optionsContainer.getChildAt(0);
      if (firstItem != null) {
         firstItem.requestFocus();
      }
   }

   // Bit 2 of defaultsMask drops the given attributes.
   public RightSideMenu(@NonNull Context context, @Nullable AttributeSet attrs, int defaultsMask) {
      super(context, (defaultsMask & 2) != 0 ? null : attrs, 0);
      // The inflater is made from the constructor's context on first getInflater call, under a
      // SynchronizedLazy.
      NoArgAction inflaterFactory = () -> LayoutInflater.from(context);
      this.inflaterLazy = new SynchronizedLazy(inflaterFactory);
      ReadOnlyProperty binding;
      if (this.isInEditMode()) {
         RightSideMenuBinding menuBinding = RightSideMenuBinding.bind(this);
         binding = (thisRef, property) -> menuBinding;
      } else {
         binding = new by.kirich1409.viewbindingdelegate.LazyViewBindingProperty((Function1<ViewGroup, RightSideMenuBinding>) viewGroup -> RightSideMenuBinding.bind(viewGroup));
      }

      this.bindingDelegate = binding;
      // Focus that lands outside the open menu closes it.
      this.globalFocusListener = (oldFocus, newFocus) -> {
         // Runs on every focus change in the window. It hides the menu only when the menu is
         // VISIBLE (0) and no longer contains the focused view.
         if (this.getVisibility() == 0 && !this.hasFocus()) {
            this.hideMenu();
         }
      };
      // The layout is inflated into this view before the next line makes its first runtime
      // getBinding call, so the lazy bind finds the inflated children.
      View.inflate(context, 2131624310, this);
      this.getBinding().backButton.setOnClickListener(new ClickHandler(this, (byte) 2));
   }

   public RightSideMenu(@NonNull Context context) {
      // Mask 6 has bit 2 set, so null attrs go on; mask 4 keeps the attrs given to the
      // two-argument constructor.
      this(context, null, 6);
   }

   public RightSideMenu(@NonNull Context context, @Nullable AttributeSet attrs) {
      this(context, attrs, 4);
   }
}
