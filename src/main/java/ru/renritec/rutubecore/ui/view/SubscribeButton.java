/*
 * A subscribe control made of a main button and a bell icon button, inflated lazily when first
 * attached to a window. Before that both children are null, and every method that touches them
 * does nothing. updateState sets the main button's text, style and loading state from two flags,
 * and shows the bell only when subscribed and not loading. setSubscriptionType sets the bell's
 * selected and activated flags. The two click actions live in fields with getters and setters, and
 * the children's click listeners are built over this instance.
 */
package ru.renritec.rutubecore.ui.view;

import ru.renritec.common.designsystem.main.components.button.AppButtonSize;
import ru.renritec.common.designsystem.main.components.button.AppButtonState;
import ru.renritec.common.designsystem.main.components.button.AppButtonStyle;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import java.util.Objects;

import kotlin.NoWhenBranchMatchedException;

import ru.allevex.mobile.viewcomponents.button.KubButton;
import ru.allevex.mobile.viewcomponents.button.KubButtonIcon;
import ru.renritec.rutubecore.R;

import unnamed.ButtonContentType;
import unnamed.DrawableIcon;
import unnamed.KubButtonIconModel;
import unnamed.KubButtonModel;
import unnamed.NoArgAction;
import unnamed.SubscribeButtonClickListener;
import ru.renritec.multiplatform.shared.managers.subscriptions.domain.models.SubscriptionType;

public final class SubscribeButton extends ConstraintLayout {
    public KubButton button;
    public KubButtonIcon bellButton;
    /**
     * Guards onAttachedToWindow so a reattach does not inflate a second copy of the children.
     */
    public boolean inflated;
    public NoArgAction onBellClickListener;
    public NoArgAction onSubscribeClickListener;

    public SubscribeButton(Context context) {
        // 14 has bit 2 set and drops the set; the 12 in the next constructor keeps it.
        this(context, null, 14);
    }

    public SubscribeButton(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 12);
    }

    // Bit 2 of the mask drops the attribute set.
    public SubscribeButton(Context context, AttributeSet attributeSet, int mask) {
        super(context, (mask & 2) != 0 ? null : attributeSet, 0);
    }

    public final NoArgAction getOnBellClickListener() {
        return this.onBellClickListener;
    }

    public final NoArgAction getOnSubscribeClickListener() {
        return this.onSubscribeClickListener;
    }

    public final void setOnBellClickListener(NoArgAction noArgAction) {
        this.onBellClickListener = noArgAction;
    }

    public final void setOnSubscribeClickListener(NoArgAction noArgAction) {
        this.onSubscribeClickListener = noArgAction;
    }

    public final void setSubscriptionType(SubscriptionType subscriptionType) {
        // Ordinal 0 sets selected and activated, 1 clears both, and 2 sets selected only; any
        // other ordinal throws.
        int ordinal = subscriptionType.ordinal();
        if (ordinal == 0) {
            View view = this.bellButton;
            if (view != null) {
                view.setSelected(true);
            }
            View view2 = this.bellButton;
            if (view2 != null) {
                view2.setActivated(true);
            }
            return;
        }
        if (ordinal == 1) {
            View view = this.bellButton;
            if (view != null) {
                view.setSelected(false);
            }
            View view2 = this.bellButton;
            if (view2 != null) {
                view2.setActivated(false);
                return;
            }
            return;
        }
        if (ordinal != 2) {
            throw new NoWhenBranchMatchedException();
        }
        View view3 = this.bellButton;
        if (view3 != null) {
            view3.setSelected(true);
        }
        View view4 = this.bellButton;
        if (view4 != null) {
            view4.setActivated(false);
        }
    }

    public final void updateState(boolean loading, boolean subscribed) {
        KubButtonModel newModel;
        Context context = getContext();
        // Fails fast when there is no context, before any child is touched.
        Objects.requireNonNull(context);
        KubButton kubButton = this.button;
        if (kubButton != null) {
            // The button starts GONE after inflation and is first shown here.
            kubButton.setVisibility(0);
        }
        KubButton kubButton2 = this.button;
        if (kubButton2 != null) {
            KubButtonModel currentModel = kubButton2.getCurrentModel();
            // With loading false and subscribed true this gives the DEFAULT state, the subscribed
            // label and SECONDARY style. With subscribed false it gives the subscribe label and
            // PRIMARY style.
            AppButtonState buttonVariant = loading ? AppButtonState.LOADING : AppButtonState.DEFAULT;
            String string = getContext().getString(subscribed ? R.string.channel_subscribed : R.string.channel_subscribe);
            AppButtonStyle buttonStyle = subscribed ? AppButtonStyle.SECONDARY : AppButtonStyle.PRIMARY;
            // Size, click action and both icons are copied from the current model, so only the
            // three flag-driven parts change.
            AppButtonSize buttonContent2 = currentModel.size;
            NoArgAction action = currentModel.onClick;
            ButtonContentType iconLeft = currentModel.leadingIcon;
            ButtonContentType iconRight = currentModel.trailingIcon;
            newModel = new KubButtonModel(buttonStyle, buttonVariant, buttonContent2, string, action, iconLeft, iconRight);
            // Reapplies only when the model differs, so setting the same state twice does no
            // redundant redraw.
            if (!Objects.equals(kubButton2.getCurrentModel(), newModel)) {
                kubButton2.setCurrentModel(newModel);
                kubButton2.applyModel();
            }
        }
        View view = this.button;
        if (view != null) {
            // The selected flag mirrors subscribed, for state-dependent drawables.
            view.setSelected(subscribed);
        }
        View view2 = this.bellButton;
        if (view2 != null) {
            int visibility = 0;
            // The bell is visible only when subscribed and not loading. E.g. (true, true) and
            // (false, false) both hide it.
            if (loading || !subscribed) {
                visibility = 8;
            }
            view2.setVisibility(visibility);
        }
    }

    @Override // android.view.View
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (this.inflated) {
            return;
        }
        // Inflates into this view with attachToRoot true, so the ids below are found among its
        // children.
        LayoutInflater.from(getContext()).inflate(R.layout.kub_button_layout_base_subscribe, this, true);
        this.inflated = true;
        this.button = (KubButton) findViewById(R.id.subscription_button);
        this.bellButton = (KubButtonIcon) findViewById(R.id.bell_button);
        KubButton kubButton2 = this.button;
        if (kubButton2 != null) {
            // Byte 0 builds the main button's listener and byte 1 below builds the bell's; both
            // hold this instance.
            SubscribeButtonClickListener subscribeClickListener = new SubscribeButtonClickListener(this, (byte) 0);
            AppButtonSize buttonContent = AppButtonSize.S;
            // Starts at size S; updateState later fills in the visible state and keeps this size
            // and click action.
            KubButtonModel kubButtonModel = new KubButtonModel(null, buttonContent, null, subscribeClickListener, 107);
            kubButton2.setCurrentModel(kubButtonModel);
            kubButton2.applyModel();
        }
        KubButton kubButton3 = this.button;
        if (kubButton3 != null) {
            // Stays hidden until updateState runs.
            kubButton3.setVisibility(8);
        }
        KubButtonIcon kubButtonIcon = this.bellButton;
        if (kubButtonIcon != null) {
            DrawableIcon iconRes = new DrawableIcon(R.drawable.ic_notification_bell);
            SubscribeButtonClickListener subscribeButtonClickListener = new SubscribeButtonClickListener(this, (byte) 1);
            kubButtonIcon.bindModel(new KubButtonIconModel(subscribeButtonClickListener, iconRes, 2));
        }
    }
}
