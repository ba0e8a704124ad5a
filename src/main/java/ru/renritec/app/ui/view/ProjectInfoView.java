/*
 * Renders one channel or project card on the TV showcase and drives its subscribe, complaint,
 * paid-subscription, channel-link and description actions. setData fills the bound layout from a
 * ProjectInfoFeedItem, derives channelId and subscriptionUrl, and wires the listeners.
 * startObserving and stopObserving bracket the period in which screen results and subscription
 * events reach the view. Focus is coordinated through a shared FocusCache keyed by channelId:
 * focus handlers record the last focused target, disableOtherFocusables leaves only that target
 * focusable, and enableFocusables restores the rest. Services come lazily from Koin, and
 * coroutines run on the main dispatcher under the view's own job.
 */
package ru.renritec.app.ui.view;

import ru.renritec.app.ui.Router;
import ru.renritec.app.ui.fragment.alert.AlertType;

import ru.renritec.app.manager.analytics.AnalyticsProvider;
import ru.renritec.app.manager.analytics.models.TvAnalyticsEventsEnum;
import ru.renritec.app.utils.extensions.TextViewExtensionsKt;
import coil3.SingletonImageLoader;
import coil3.ImageLoader;
import androidx.lifecycle.FlowExtKt;
import androidx.lifecycle.Lifecycle;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowKt;
import kotlin.Lazy;

import kotlin.LazyKt;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.icu.text.DecimalFormat;
import android.icu.text.DecimalFormatSymbols;
import android.icu.text.NumberFormat;
import android.text.SpannableStringBuilder;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewParent;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentManager;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import kotlin.enums.EnumEntries;

import org.koin.core.Koin;
import org.koin.core.component.KoinComponent;
import org.koin.core.context.GlobalContext;

import ru.renritec.app.MainActivity;
import ru.renritec.multiplatform.shared.managers.subscriptions.legacy.ISubscribable;
import ru.renritec.rutubecore.manager.subscriptions.SubscribableState;
import ru.renritec.app.ui.fragment.showcase.ShowcaseFragment;
import ru.renritec.multiplatform.core.utils.imageurlconfigurator.ImageUrl;
import ru.renritec.rutubecore.manager.auth.RuPassAuthorizationManager;
import ru.renritec.showcase.data.model.RtAppearance;
import ru.renritec.showcase.data.model.RtFeedResponse;
import ru.renritec.showcase.data.model.channel.RtChannelResponse;
import ru.renritec.showcase.data.model.project.button.meta.info.RtButtonMetaInfoResponse;

import unnamed.AnalyticsParam;
import ru.renritec.rutubecore.manager.auth.AuthorizationManager;
import authext.AuthorizationExtKt;
import ru.renritec.multiplatform.shared.managers.subscriptions.domain.models.SubscriptionType;
import unnamed.CardType;
import unnamed.CenterCropTransform;
import unnamed.CollectionUtils;
import unnamed.CenteredImageSpan;
import android.graphics.drawable.Drawable;
import android.text.Spanned;
import ru.renritec.mainbottomsheet.submenu.SubmenuItem;
import unnamed.ComplainType;
import androidx.constraintlayout.widget.ConstraintSet;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import unnamed.ChannelLinkOpener;
import unnamed.CoroutineLauncher;
import kotlinx.coroutines.CoroutineScope;
import kotlin.collections.ArraysKt;
import androidx.core.view.ViewKt;
import android.app.Activity;
import popup.PopupBuilderKt;
import unnamed.AuthScreen;
import unnamed.EventParam;
import unnamed.ExceptionThrower;
import unnamed.FocusCache;
import unnamed.FocusTarget;
import ru.renritec.multiplatform.core.utils.imageurlconfigurator.RenritecImageSize;
import coil3.request.ImageRequest;
import coil3.request.CachePolicy;
import coil3.target.ImageViewTarget;
import ru.renritec.coil.extensions.CoilExtensionsKt;
import kotlin.jvm.internal.Reflection;
import ru.renritec.rutubeapi.network.endpoint.Endpoint;
import unnamed.LayoutChangeListener;
import kotlin.LazyThreadSafetyMode;
import androidx.lifecycle.LifecycleOwner;
import unnamed.MapUtils2;
import ru.renritec.app.ui.fragment.alert.AlertScreenUnsubscribeResult;
import unnamed.Objects2;
import unnamed.PaidSubscriptionEvent;
import unnamed.PaidSubscriptionTracker;
import unnamed.PaidSubscriptionTrackerApi;
import ru.renritec.core.PopupNotificationManager;
import unnamed.ProjectInfoBinding;
import unnamed.ProjectInfoLifecycleOwner;
import unnamed.ProjectInfoRepoRef;
import ru.renritec.app.model.feeditems.ProjectInfoFeedItem;
import kotlin.jvm.internal.PropertyReference1Impl;
import ru.renritec.app.ui.fragment.channeldescription.ChannelDescriptionScreenResult;
import com.google.android.material.shape.MaterialShapeDrawable;
import ru.renritec.common.navigation.ScreenResultDispatcher;
import unnamed.ShowcaseActionRunner;
import ru.renritec.app.ui.fragment.showcase.analytics.ShowcaseEventTracker;
import unnamed.StringUtils;
import ru.renritec.mainbottomsheet.submenu.Submenu;
import unnamed.SubscribeCoroutine;
import unnamed.SubscribersCountUpdater;
import unnamed.ProjectInfoUpdateBlock;
import ru.renritec.multiplatform.shared.managers.subscriptions.SubscriptionsManager;
import ru.renritec.multiplatform.shared.managers.subscriptions.legacy.SubscriptionEvent;
import unnamed.TaskScheduler;
import unnamed.Dimensions;
import unnamed.SuspendFunction2;
import kotlin.properties.ReadOnlyProperty;
import kotlin.jvm.functions.Function1;
import android.view.ViewGroup;
import unnamed.ViewFocuser;
import kotlin.reflect.KProperty;
import ru.renritec.renritecAnalytics.model.actions.AnalyticsActions;
import kotlinx.coroutines.CompletableJob;
import kotlinx.coroutines.Dispatchers;

/**
 * The view implements ISubscribable so the subscriptions manager can push state through setState
 * and read getSubscribeUrl. It implements CoroutineScope so every launch that uses this view as
 * its scope shares coroutineContext.
 */
public final class ProjectInfoView extends ConstraintLayout implements KoinComponent, ISubscribable, CoroutineScope {
    /**
     * Property descriptors handed to the delegates. Index 0 identifies the binding property that
     * getBinding reads, and index 1 the lifecycle-owner property; getCustomLifecycleOwner reads
     * its slot without using it.
     */
    public static final KProperty[] DELEGATED_PROPERTIES = {new PropertyReference1Impl(ProjectInfoView.class, "binding",
            "getBinding()Lru/renritec/app/databinding/CellProjectInfoBinding;", 0),
            new PropertyReference1Impl(ProjectInfoView.class, "customLifecycleOwner",
            "getCustomLifecycleOwner()Landroidx/lifecycle/LifecycleOwner;", 0)};
    /**
     * Set by setData, either to the response's suitable URL or to a URL built from the endpoint.
     * Null means the card cannot be subscribed to: setData and startObserving then skip the
     * subscribe listener, and getSubscribeUrl throws.
     */
    public String subscriptionUrl;
    /**
     * Last count passed to setSubscribersCount, stored even when no formatter exists to display
     * it.
     */
    public Long subscribersCount;
    public ProjectInfoFeedItem feedItem;
    /**
     * String form of the response id, used as the FocusCache key. String.valueOf turns a missing
     * id into the text "null", so every card without an id shares that key. Before the first
     * setData the field is null, and readers use "" instead.
     */
    public String channelId;
    public final ReadOnlyProperty bindingDelegate;
    public final CoroutineContext coroutineContext;
    public final Lazy focusCache$delegate;
    public final Lazy subscriptionManager$delegate;
    public final Lazy router$delegate;
    public final Lazy endpoint$delegate;
    public final Lazy analyticsProvider$delegate;
    public final Lazy authorizationManager$delegate;
    public final Lazy screenResultDispatcher$delegate;
    public final Lazy showcaseEventTracker$delegate;
    public final Lazy popupNotificationManager$delegate;
    public final ProjectInfoLifecycleOwner customLifecycleOwner;
    public final Lazy showcaseInteractionMediator$delegate;
    public final Lazy paidSubscriptionEventTracker$delegate;
    public final Lazy submenuManager$delegate;
    /**
     * Null when the default NumberFormat is not a DecimalFormat; in that case setSubscribersCount
     * never writes the subscribers text.
     */
    public final DecimalFormat subscribersFormat;
    /**
     * A single shared instance, so setData, startObserving and stopObserving attach and detach the
     * same listener.
     */
    public final View.OnClickListener subscribeClickListener;

    /**
     * The mask decides whether the attribute set is kept. For mask 4, from the two-argument
     * constructor, 4 & 2 is 0 and the set is kept. For mask 6, from the one-argument constructor,
     * 6 & 2 is 2 and the set is dropped. The default style attribute is always 0.
     */
    public ProjectInfoView(Context context, AttributeSet set, int mask) {
        super(context, (mask & 2) != 0 ? null : set, 0);
        DecimalFormat format = null;
        ReadOnlyProperty delegate;
        // In the layout editor the binding is bound once right away, and the delegate returns that
        // instance. At runtime the delegate binds the view on first access.
        if (isInEditMode()) {
            ProjectInfoBinding binding = ProjectInfoBinding.bind(this);
            delegate = (thisRef, property) -> binding;
        } else {
            delegate = new by.kirich1409.viewbindingdelegate.LazyViewBindingProperty((Function1<ViewGroup, ProjectInfoBinding>) viewGroup -> ProjectInfoBinding.bind(viewGroup));
        }
        bindingDelegate = delegate;
        // The job ties together every coroutine started in this scope, so stopObserving can cancel
        // them with one call on the context.
        CompletableJob job = CoroutineLauncher.newJob();
        // Launches in this scope default to the main dispatcher, so collectors and callbacks can
        // touch views directly.
        coroutineContext = Dispatchers.getMain().plus(job);
        LazyThreadSafetyMode mode = LazyThreadSafetyMode.SYNCHRONIZED;
        // Each service is resolved from Koin's root scope on first use and then cached, with
        // synchronized initialization.
        focusCache$delegate = LazyKt.lazy(mode, () -> koinGet(FocusCache.class));
        subscriptionManager$delegate = LazyKt.lazy(mode, () -> koinGet(SubscriptionsManager.class));
        router$delegate = LazyKt.lazy(mode, () -> koinGet(Router.class));
        endpoint$delegate = LazyKt.lazy(mode, () -> koinGet(Endpoint.class));
        analyticsProvider$delegate = LazyKt.lazy(mode, () -> koinGet(AnalyticsProvider.class));
        authorizationManager$delegate = LazyKt.lazy(mode, () -> koinGet(AuthorizationManager.class));
        screenResultDispatcher$delegate = LazyKt.lazy(mode, () -> koinGet(ScreenResultDispatcher.class));
        showcaseEventTracker$delegate = LazyKt.lazy(mode, () -> koinGet(ShowcaseEventTracker.class));
        popupNotificationManager$delegate = LazyKt.lazy(mode, () -> koinGet(PopupNotificationManager.class));
        // Unlike the services, which are resolved lazily, the lifecycle owner is built eagerly
        // together with the view.
        customLifecycleOwner = new ProjectInfoLifecycleOwner(this);
        showcaseInteractionMediator$delegate = LazyKt.lazy(mode, () -> koinGet(ProjectInfoRepoRef.class));
        paidSubscriptionEventTracker$delegate = LazyKt.lazy(mode, () -> koinGet(PaidSubscriptionTrackerApi.class));
        submenuManager$delegate = LazyKt.lazy(mode, () -> koinGet(TaskScheduler.class));
        // NumberFormat.getInstance follows the default locale, and only a DecimalFormat lets its
        // grouping separator be replaced.
        NumberFormat numberFormat = NumberFormat.getInstance();
        DecimalFormat decimalFormat;
        if (numberFormat instanceof DecimalFormat) {
            decimalFormat = (DecimalFormat) numberFormat;
        } else {
            decimalFormat = null;
        }
        if (decimalFormat != null) {
            // Thousands are separated by a space
            DecimalFormatSymbols decimalFormatSymbols = decimalFormat.getDecimalFormatSymbols();
            decimalFormatSymbols.setGroupingSeparator(' ');
            decimalFormat.setDecimalFormatSymbols(decimalFormatSymbols);
            format = decimalFormat;
        }
        // With the separator replaced, 1234567 is formatted as "1 234 567". The decimal separator
        // still follows the locale.
        subscribersFormat = format;
        // The click listener and the submenu callback both route to static helpers that take the
        // view as their first argument.
        subscribeClickListener = v -> onSubscribeClicked(this);
        // Submenu results, such as the complaint choice, come back through handleComplainResult
        // for as long as this registration holds.
        getSubmenuManager()
                .launchTask(this, false, (SuspendFunction2) (result, continuation) -> {
                    // The result arrives untyped and is cast to Serializable; handleComplainResult
                    // ignores anything that is not a ComplainType.
                    handleComplainResult(this, (Serializable) result);
                    return Unit.INSTANCE;
                });
    }

    /**
     * Dispatches the results of screens this view opened, telling them apart by request tag. A
     * confirmed ENSURE_UNSUBSCRIBE alert carrying SUBSCRIBE_BUTTON_REQUEST_TAG calls subscribe(),
     * whose toggleSubscription flips the current state, so confirming the alert unsubscribes. An
     * unconfirmed alert changes nothing, and results with other tags or types are ignored.
     */
    public static final void handleResult(ProjectInfoView view, ScreenResultDispatcher.Result result) {
        if (result instanceof AlertScreenUnsubscribeResult) {
            AlertScreenUnsubscribeResult navigateEvent = (AlertScreenUnsubscribeResult) result;
            if (navigateEvent.getSuccess() && "SUBSCRIBE_BUTTON_REQUEST_TAG".equals(navigateEvent.getRequestObject())) {
                view.trackAction(TvAnalyticsEventsEnum.SUBSCRIBE, AnalyticsActions.UNSUBSCRIBE);
                view.subscribe();
            }
        } else if (result instanceof ChannelDescriptionScreenResult && Objects2.areEqual(((ChannelDescriptionScreenResult) result).getRequestObject(), "READ_ALL_REQUEST_TAG")) {
            // Closing the full description is tracked with the READ_ALL event and the CLOSE
            // action, pairing with the OPEN action sent by openFullDescription.
            view.trackAction(TvAnalyticsEventsEnum.READ_ALL, AnalyticsActions.CLOSE);
            // Posted to the description so it runs after the view has processed pending work from
            // the closed screen. refreshSubscribeFocus is the view's outlined body of that posted
            // runnable (it has no other caller).
            view.getBinding().description.post(() -> refreshSubscribeFocus(view));
        }
    }

    /**
     * Opens the full description screen with the channel name and the formatted description. Each
     * of the two is "" when the feed item, its info or the field itself is missing. The
     * READ_ALL_REQUEST_TAG lets handleResult recognise the screen's answer.
     */
    public static final void openFullDescription(ProjectInfoView view) {
        view.trackAction(TvAnalyticsEventsEnum.READ_ALL, AnalyticsActions.OPEN);
        ProjectInfoFeedItem state = view.feedItem;
        RtFeedResponse response = state != null ? state.getInfo() : null;
        String name = response != null ? response.getName() : null;
        String description = response != null ? response.getFormattedDescription() : null;
        view.getRouter().toChannelDescription(name == null ? "" : name, description == null ? "" : description, "READ_ALL_REQUEST_TAG");
    }

    // moved from unnamed/PlatformAdapter.java (left out): the first card type whose path suffix
    // starts the string, or null.
    private static CardType cardTypeOf(final String s) {
        // Card types are tested in declaration order, so when two suffixes both start the string,
        // the earlier type wins.
        final CardType[] values = CardType.values();
        int i = 0;
        while (i < values.length) {
            final CardType cardType = values[i];
            if (StringUtils.startsWith(s, cardType.getSuffix(), false)) {
                return cardType;
            }
            ++i;
        }
        return null;
    }

    /**
     * Gives the subscribe button its focusability back only when the description is focusable.
     * Within this view, the description is made focusable only when its text was found ellipsized,
     * in setData's layout callback or in enableFocusables.
     */
    public static final void refreshSubscribeFocus(ProjectInfoView view) {
        if (view.getBinding().description.isFocusable()) {
            view.setSubscribeButtonFocusEnabled(true);
        }
    }

    /**
     * Maps a complaint choice to the complaint screen; nothing happens when feedItem is null. Both
     * content and contentId default to the text "null", and the card type comes from the content's
     * prefix, with USER_CHANNEL as the fallback when no suffix matches. Example: info with id 42
     * whose content starts with a type's suffix gives toComplaint("42", that type's name,
     * isLegal).
     */
    public static final void handleComplainResult(ProjectInfoView view, Serializable result) {
        ProjectInfoFeedItem state = view.feedItem;
        if (state != null && result instanceof ComplainType) {
            // Only COMPLAIN_LEGAL passes true; COMPLAIN_INDIVIDUAL passes false.
            boolean isLegal = result == ComplainType.COMPLAIN_LEGAL;
            RtFeedResponse response = state.getInfo();
            String contentId = "null";
            String content;
            if (response == null || (content = response.getContent()) == null) {
                content = "null";
            }
            RtFeedResponse response1 = state.getInfo();
            if (response1 != null) {
                Integer id = response1.getId();
                if (id != null) {
                    String idText = String.valueOf(id.intValue());
                    if (idText != null) {
                        contentId = idText;
                    }
                }
            }
            CardType parsedType = cardTypeOf(content);
            CardType cardType = parsedType == null ? CardType.USER_CHANNEL : parsedType;
            view.getRouter().toComplaint(contentId, cardType.name(), isLegal);
        }
    }

    /**
     * Each focus handler of this kind does the same two things on gaining focus. It makes every
     * target focusable again through enableFocusables, and it records its own target in the
     * FocusCache under channelId, so requestInitialFocus can return there later. Losing focus
     * records nothing.
     */
    public static final void onSubscribeFocusChanged(ProjectInfoView view, boolean hasFocus) {
        if (hasFocus) {
            view.enableFocusables();
            FocusCache focusCache = view.getFocusCache();
            String channelId = view.channelId;
            String key = channelId == null ? "" : channelId;
            FocusTarget target = FocusTarget.SUBSCRIBE;
            focusCache.targets.put(key, target);
        }
    }

    /**
     * Same pattern as the subscribe handler, recording CHANNEL for the channel button.
     */
    public static final void onChannelFocusChanged(ProjectInfoView view, boolean hasFocus) {
        if (hasFocus) {
            view.enableFocusables();
            FocusCache focusCache = view.getFocusCache();
            String channelId = view.channelId;
            String key = channelId == null ? "" : channelId;
            FocusTarget target = FocusTarget.CHANNEL;
            focusCache.targets.put(key, target);
        }
    }

    /**
     * The label text and the 8 dp drawable padding are present only while the button is focused.
     * Unfocused, the text is "" and the padding 0, so the button carries no label. On gaining
     * focus it also records COMPLAIN, like the other focus handlers.
     */
    public static final void onComplainFocusChanged(AppCompatButton button, ProjectInfoView view, boolean hasFocus) {
        String empty = "";
        button.setText(hasFocus ? button.getResources().getString(2131951969) : "");
        button.setCompoundDrawablePadding(hasFocus ? (int) Dimensions.dpToPx(8.0F) : 0);
        if (hasFocus) {
            view.enableFocusables();
            FocusCache focusCache = view.getFocusCache();
            String channelId = view.channelId;
            String key = channelId != null ? channelId : empty;
            FocusTarget target = FocusTarget.COMPLAIN;
            focusCache.targets.put(key, target);
        }
    }

    public static final void onComplainClicked(AppCompatButton button, ProjectInfoView view, ProjectInfoFeedItem state) {
        // When the button sits inside a ShowcaseFragment, focus there is restored to position 0.
        // If findFragment throws because there is no fragment, or the cast fails because the
        // fragment is of another type, the exception is swallowed.
        try {
            ((ShowcaseFragment) FragmentManager.findFragment(button)).restoreFocusToPosition(0);
        } catch (Throwable e) {}
        // The submenu offers two ComplainType values. The chosen one returns through the
        // launchTask callback registered in the constructor and reaches handleComplainResult.
        view.getSubmenuManager().submit(view.getComplaintSubmenu());
        RtFeedResponse response = state.getInfo();
        Integer id;
        String itemId;
        // itemId falls back to the text "null" when the info or the id is missing, while
        // getAuthorId on the next lines falls back to 0. The two parameters can therefore differ
        // for the same card.
        if (response == null || (id = response.getId()) == null || (itemId = String.valueOf(id.intValue())) == null) {
            itemId = "null";
        }
        ShowcaseEventTracker showcaseEventTracker = view.getShowcaseEventTracker();
        String authorId = String.valueOf(view.getAuthorId().intValue());
        showcaseEventTracker.onChannelReportClick(authorId);
        AnalyticsProvider analyticsProvider = view.getAnalyticsProvider();
        EventParam[] channelParams = new EventParam[2];
        channelParams[0] = new EventParam(AnalyticsParam.ACTION, AnalyticsActions.CLICK_COMPLAIN);
        channelParams[1] = new EventParam(AnalyticsParam.ITEM_ID, itemId);
        Map map = MapUtils2.mapOf(channelParams);
        ((AnalyticsProvider) analyticsProvider).sendEvent(TvAnalyticsEventsEnum.CHANNEL, map);
    }

    /**
     * Always sends the paid-subscription analytics event first. An authorized user goes straight
     * to the product's subscription screen. Otherwise MainActivity starts QR sign-in with a prompt
     * message, and each authorization callback launches ProjectInfoUpdateBlock. When the host
     * activity is not a MainActivity, only the analytics event is sent.
     */
    public static final void onPaidSubscriptionClicked(ProjectInfoView view, String title, String productCode, String contentId, PaidSubscriptionButton button) {
        PaidSubscriptionTracker paidSubscriptionEventTracker = (PaidSubscriptionTracker) view.getPaidSubscriptionEventTracker();
        paidSubscriptionEventTracker.analyticsSender.send(new PaidSubscriptionEvent(title, productCode, contentId));
        if (AuthorizationExtKt.isAuthorized(view.getAuthorizationManager())) {
            Router router = view.getRouter();
            router.toSelectedSubscription(productCode);
            return;
        }
        Router router = view.getRouter();
        // The sign-in prompt is read from a string resource through the button's resources.
        String message = button.getResources().getString(2131953439);
        // Arguments are ignored: every call launches a new ProjectInfoUpdateBlock coroutine for the view.
        Function2<Boolean, String, Unit> onAuthorized = (authorized, str) -> {
            CoroutineLauncher.launch(view, null, null, new ProjectInfoUpdateBlock(view, null), 3);
            return Unit.INSTANCE;
        };
        // The Router's own activity field is private: the view's MainActivity is the same one.
        Activity hostActivity = PopupBuilderKt.findActivity(button.getContext());
        MainActivity activity = hostActivity instanceof MainActivity ? (MainActivity) hostActivity : null;
        if (activity != null) {
            // Case 13 shows the general-error alert, as Router.loginFromSubscriptions does on error.
            ShowcaseActionRunner onDismiss = new ShowcaseActionRunner(router, (byte) 13);
            activity.startAuth(message, "oformlenie_platnoi_podpiski", true, AuthScreen.SignInByQrFullscreenContinuous, onAuthorized, onDismiss);
        }
    }

    /**
     * Same pattern as the other focus handlers, recording PAID_SUBSCRIPTION.
     */
    public static final void onPaidSubscriptionFocusChanged(ProjectInfoView view, boolean hasFocus) {
        if (hasFocus) {
            view.enableFocusables();
            FocusCache focusCache = view.getFocusCache();
            String channelId = view.channelId;
            String key = channelId == null ? "" : channelId;
            FocusTarget target = FocusTarget.PAID_SUBSCRIPTION;
            focusCache.targets.put(key, target);
        }
    }

    /**
     * Reads the subscribe button's subscribed flag, which setState keeps in line with the manager.
     * A subscribed user is sent to the ENSURE_UNSUBSCRIBE alert, and nothing changes until
     * handleResult sees its confirmation. An unsubscribed user subscribes at once. If that user is
     * also unauthorized, onChannelSubscribeClickNotAuthorized is reported, since subscribe() then
     * goes through SubscribeCoroutine.
     */
    public static final void onSubscribeClicked(ProjectInfoView view) {
        // Every target other than the cached one is made unfocusable before the alert or the
        // subscription starts.
        view.disableOtherFocusables();
        try {
            ((ShowcaseFragment) FragmentManager.findFragment(view)).restoreFocusToPosition(0);
        } catch (Throwable e) {}
        boolean isSubscribed = view.getBinding().subscribeButton.subscribed;
        if (isSubscribed) {
            ShowcaseEventTracker showcaseEventTracker = view.getShowcaseEventTracker();
            String authorId = String.valueOf(view.getAuthorId().intValue());
            showcaseEventTracker.onChannelUnsubscribeClick(authorId);
            Router router = view.getRouter();
            String channelName = null;
            ProjectInfoFeedItem state = view.feedItem;
            if (state != null) {
                RtFeedResponse response = state.getInfo();
                if (response != null) {
                    channelName = response.getName();
                }
            }
            if (channelName == null) {
                channelName = "";
            }
            router.toFullscreenAlert(AlertType.ENSURE_UNSUBSCRIBE, channelName, "SUBSCRIBE_BUTTON_REQUEST_TAG", false);
        } else {
            ShowcaseEventTracker showcaseEventTracker = view.getShowcaseEventTracker();
            String authorId = String.valueOf(view.getAuthorId().intValue());
            showcaseEventTracker.onChannelSubscribeClick(authorId);
            // The SUBSCRIBE event is sent before the toggle, so it is tracked even when the
            // subscription later needs sign-in or does not complete.
            view.trackAction(TvAnalyticsEventsEnum.SUBSCRIBE, AnalyticsActions.SUBSCRIBE);
            view.subscribe();
            ShowcaseEventTracker showcaseEventTracker1 = view.getShowcaseEventTracker();
            ShowcaseEventTracker loginTracker = null;
            if (!AuthorizationExtKt.isAuthorized(view.getAuthorizationManager())) {
                loginTracker = showcaseEventTracker1;
            }
            if (loginTracker != null) {
                loginTracker.onChannelSubscribeClickNotAuthorized();
            }
        }
    }

    /**
     * Called from the two success callbacks that subscribe() passes to toggleSubscription. Both
     * results are tagged with getAuthorId.
     */
    public static final void trackSubscriptionState(ProjectInfoView view, boolean subscribed) {
        // The manager reports a finished subscribe or unsubscribe through one of its two callbacks.
        if (subscribed) {
            ShowcaseEventTracker showcaseEventTracker = view.getShowcaseEventTracker();
            String authorId = String.valueOf(view.getAuthorId().intValue());
            showcaseEventTracker.onSuccessChannelSubscribe(authorId);
        } else {
            ShowcaseEventTracker showcaseEventTracker = view.getShowcaseEventTracker();
            String authorId = String.valueOf(view.getAuthorId().intValue());
            showcaseEventTracker.onSuccessChannelUnsubscribe(authorId);
        }
    }

    /**
     * Each private getter forces its lazy delegate. The first call resolves the service from Koin,
     * and later calls return the cached instance.
     */
    private final AnalyticsProvider getAnalyticsProvider() {
        return (AnalyticsProvider) analyticsProvider$delegate.getValue();
    }

    private final AuthorizationManager getAuthorizationManager() {
        return (AuthorizationManager) authorizationManager$delegate.getValue();
    }

    /**
     * Reads through the delegate using DELEGATED_PROPERTIES[0]. Every helper in the class reaches
     * the layout's children this way.
     */
    private final ProjectInfoBinding getBinding() {
        KProperty property = DELEGATED_PROPERTIES[0];
        Object value = bindingDelegate.getValue(this, property);
        return (ProjectInfoBinding) value;
    }

    /**
     * Builds a new submenu on every call, offering COMPLAIN_INDIVIDUAL then COMPLAIN_LEGAL. Its
     * title uses the same string resource the complain button shows while focused.
     */
    private final Submenu getComplaintSubmenu() {
        SubmenuItem[] options = {new SubmenuItem.SimpleClickableText(getResources().getString(2131952423), ComplainType.COMPLAIN_INDIVIDUAL),
                new SubmenuItem.SimpleClickableText(getResources().getString(2131952515), ComplainType.COMPLAIN_LEGAL)};
        String title = getResources().getString(2131951969);
        List list = ArraysKt.asList(options);
        return new Submenu(title, null, false, list, null, true);
    }

    /**
     * Returns the owner created in the constructor; its lifecycle gates the subscription events
     * flow in startObserving.
     */
    private final LifecycleOwner getCustomLifecycleOwner() {
        KProperty property = DELEGATED_PROPERTIES[1];
        ProjectInfoLifecycleOwner owner = customLifecycleOwner;
        return owner;
    }

    private final Endpoint getEndpoint() {
        return (Endpoint) endpoint$delegate.getValue();
    }

    private final FocusCache getFocusCache() {
        return (FocusCache) focusCache$delegate.getValue();
    }

    private final PaidSubscriptionTrackerApi getPaidSubscriptionEventTracker() {
        return (PaidSubscriptionTrackerApi) paidSubscriptionEventTracker$delegate.getValue();
    }

    private final PopupNotificationManager getPopupNotificationManager() {
        return (PopupNotificationManager) popupNotificationManager$delegate.getValue();
    }

    private final Router getRouter() {
        return (Router) router$delegate.getValue();
    }

    private final ScreenResultDispatcher getScreenResultDispatcher() {
        return (ScreenResultDispatcher) screenResultDispatcher$delegate.getValue();
    }

    private final ShowcaseEventTracker getShowcaseEventTracker() {
        return (ShowcaseEventTracker) showcaseEventTracker$delegate.getValue();
    }

    private final ProjectInfoRepoRef getShowcaseInteractionMediator() {
        return (ProjectInfoRepoRef) showcaseInteractionMediator$delegate.getValue();
    }

    private final TaskScheduler getSubmenuManager() {
        return (TaskScheduler) submenuManager$delegate.getValue();
    }

    private final SubscriptionsManager getSubscriptionManager() {
        return (SubscriptionsManager) subscriptionManager$delegate.getValue();
    }

    /**
     * Static accessors expose the private lazy services and the binding to code outside the class
     * that holds a view reference.
     */
    public static final AuthorizationManager authorizationManagerOf(ProjectInfoView view) {
        return view.getAuthorizationManager();
    }

    public static final ProjectInfoBinding bindingOf(ProjectInfoView view) {
        return view.getBinding();
    }

    public static final PopupNotificationManager popupNotificationManagerOf(ProjectInfoView view) {
        return view.getPopupNotificationManager();
    }

    public static final Router routerOf(ProjectInfoView view) {
        return view.getRouter();
    }

    public static final ProjectInfoRepoRef interactionMediatorOf(ProjectInfoView view) {
        return view.getShowcaseInteractionMediator();
    }

    public static final SubscriptionsManager subscriptionManagerOf(ProjectInfoView view) {
        return view.getSubscriptionManager();
    }

    /**
     * Loads the appearance cover into the background image at ORIGINAL size. Memory and disk
     * caching are enabled, failures go to CoilFailureListener, and a placeholder resource is set.
     * Without info, appearance or cover, the request is still enqueued, with null data.
     */
    private final void setBackgroundImg(ProjectInfoFeedItem state) {
        AppCompatImageView background = getBinding().background;
        RtFeedResponse response = state.getInfo();
        RtAppearance appearance;
        Object coverData;
        ImageUrl coverImage;
        if (response != null && (appearance = response.getAppearance()) != null) {
            coverImage = appearance.getCoverImage();
            coverData = coverImage;
        } else {
            coverImage = null;
            coverData = null;
        }
        Context context = background.getContext();
        ImageLoader imageLoader = SingletonImageLoader.get(context);
        ImageViewTarget target = new ImageViewTarget(background);
        // coverData and coverImage hold the same reference, so the non-null check also guards the
        // withSize call.
        Object data = coverData != null ? coverImage.withSize(RenritecImageSize.ORIGINAL) : coverData;
        Context context1 = background.getContext();
        ImageRequest.Builder request = new ImageRequest.Builder(context1);
        request.data(data);
        request.memoryCachePolicy(CachePolicy.ENABLED).diskCachePolicy(CachePolicy.ENABLED);
        request.listener(new CoilFailureListener());
        request.target(target);
        // The existing transformations run first and center-crop last.
        CoilExtensionsKt.appendTransformations(request, new CenterCropTransform());
        CoilExtensionsKt.commonPlaceholder(request, 2131230963);
        imageLoader.enqueue(request.build());
    }

    /**
     * The complain button is visible only when the subscription URL does not belong to the current
     * user and the card has no paid subscription; a null URL is checked as "". Listeners are
     * attached only when the button is visible, so a hidden button keeps whatever listeners an
     * earlier setData gave it.
     */
    private final void setComplainButton(ProjectInfoFeedItem state) {
        AuthorizationManager authorizationManager = getAuthorizationManager();
        String url = subscriptionUrl;
        String key = url == null ? "" : url;
        boolean visible;
        // The cast requires the resolved AuthorizationManager to be a RuPassAuthorizationManager;
        // any other implementation throws ClassCastException here and in setData.
        if (!((RuPassAuthorizationManager) authorizationManager).isCurrentUser(key) && !state.hasPaidSubscription()) {
            visible = true;
        } else {
            visible = false;
        }
        setupComplainButtonVisibility(visible);
        if (!visible) {
            return;
        }
        setupComplainButtonListeners(state);
    }

    private final void setSubscribeButtonFocusEnabled(boolean enabled) {
        getBinding().subscribeButton.setFocusable(enabled);
    }

    /**
     * Stores the count, then shows it through a plural resource chosen by the count cast to int
     * and filled with the space-grouped text. Example: 2500 selects the plural form for 2500 and
     * shows "2 500". A count above Integer.MAX_VALUE wraps in the cast, so the plural form can
     * differ from the number shown.
     */
    private final void setSubscribersCount(long count) {
        subscribersCount = count;
        NumberFormat format = subscribersFormat;
        if (format != null) {
            getBinding().subscribers.setText(getResources().getQuantityString(2131820553, (int) count, format.format(count)));
        }
    }

    /**
     * Builds the title from the name, or "" when it is missing. The isOfficial icon is appended,
     * then the isTenThousand icon, each only when its flag is exactly Boolean.TRUE; a null flag
     * counts as false.
     */
    private final void setTitle(ProjectInfoFeedItem state) {
        RtFeedResponse response = state.getInfo();
        boolean isTenThousand = false;
        boolean isOfficial = response != null ? Objects2.areEqual(response.isOfficial(), Boolean.TRUE) : false;
        RtFeedResponse response1 = state.getInfo();
        if (response1 != null) {
            RtAppearance appearance = response1.getAppearance();
            if (appearance != null) {
                isTenThousand = Objects2.areEqual(appearance.isTenThousand(), Boolean.TRUE);
            }
        }
        RtFeedResponse response2 = state.getInfo();
        String name;
        if (response2 != null) {
            name = response2.getName();
        } else {
            name = null;
        }
        String title = name == null ? "" : name;
        SpannableStringBuilder builder = new SpannableStringBuilder(title);
        if (isOfficial) {
            Context context = getContext();
            appendIconSpan(builder, context, 2131231279);
        }
        if (isTenThousand) {
            Context context = getContext();
            appendIconSpan(builder, context, 2131231802);
        }
        getBinding().title.setText(builder);
    }

    /**
     * The listeners capture the state passed in, so a click reports the item from the last setData
     * that showed the button.
     */
    private final void setupComplainButtonListeners(ProjectInfoFeedItem state) {
        AppCompatButton complainButton = getBinding().complainButton;
        complainButton.setOnFocusChangeListener((v, hasFocus) -> onComplainFocusChanged(complainButton, this, hasFocus));
        complainButton.setOnClickListener(v -> onComplainClicked(complainButton, this, state));
    }

    /**
     * When the button is shown, it joins the horizontal focus chain subscribe button, complain
     * button, description, with the links set in both directions. When it is hidden, links set by
     * an earlier call stay in place.
     */
    private final void setupComplainButtonVisibility(boolean isVisible) {
        ProjectInfoBinding binding = getBinding();
        View complainButton = binding.complainButton;
        View subscribeButton = binding.subscribeButton;
        complainButton.setVisibility(isVisible ? 0 : 8);
        if (isVisible) {
            complainButton.setNextFocusRightId(binding.description.getId());
            complainButton.setNextFocusLeftId(subscribeButton.getId());
            subscribeButton.setNextFocusRightId(complainButton.getId());
            getBinding().description.setNextFocusLeftId(complainButton.getId());
        }
    }

    /**
     * Static entry points for code outside the class. One turns off the subscribe button's
     * focusability; the other shows a new subscribers count.
     */
    public static final void disableSubscribeFocus(ProjectInfoView view) {
        view.setSubscribeButtonFocusEnabled(false);
    }

    public static final void updateSubscribersCount(ProjectInfoView view, long count) {
        view.setSubscribersCount(count);
    }

    /**
     * Starts up to three deliveries. Screen results go to handleResult. Subscription events go to
     * SubscribersCountUpdater while the custom lifecycle is RESUMED. When a subscription URL
     * exists, subscribe clicks are handled and manager state reaches the view through setState.
     * The flow is collected in this view's scope, the same scope stopObserving cancels.
     */
    public final void startObserving() {
        ScreenResultDispatcher screenResultDispatcher = getScreenResultDispatcher();
        screenResultDispatcher.observe(this, result -> {
            handleResult(this, result);
            return Unit.INSTANCE;
        });
        // flowWithLifecycle collects the upstream only while the lifecycle is at least RESUMED,
        // and stops collecting when it drops below.
        Flow counts = FlowExtKt.flowWithLifecycle(getSubscriptionManager().getSubscriptionEvent(), getCustomLifecycleOwner().getLifecycle(), Lifecycle.State.RESUMED);
        SubscribersCountUpdater updater = new SubscribersCountUpdater(this);
        FlowKt.launchIn(FlowKt.onEach(counts, (Function2) (event, continuation) -> updater.update((SubscriptionEvent) event, (Continuation) continuation)), this);
        if (subscriptionUrl != null) {
            getBinding().subscribeButton.setOnClickListener(subscribeClickListener);
            // Registration here repeats the one setData makes, so startObserving after
            // stopObserving reconnects the view to the manager.
            getSubscriptionManager().addListener(this);
        }
    }

    /**
     * On focus, it makes the other targets focusable again, records DESCRIPTION in the FocusCache,
     * and gives the description a filled shape background with 10 dp corners and another text
     * color. On blur, the text color is reset and the background removed.
     */
    public final void setDescriptionFocused(boolean focused) {
        AppCompatTextView description = getBinding().description;
        if (focused) {
            enableFocusables();
            FocusCache focusCache = getFocusCache();
            String id = channelId;
            String key = id == null ? "" : id;
            FocusTarget target = FocusTarget.DESCRIPTION;
            focusCache.targets.put(key, target);
            description.setTextColor(-16777216);
            MaterialShapeDrawable background = new MaterialShapeDrawable();
            background.setFillColor(ColorStateList.valueOf(-1));
            float radius = Dimensions.dpToPx(10.0F);
            background.setShapeAppearanceModel(background.getShapeAppearanceModel().withCornerSize(radius));
            description.setBackground(background);
            return;
        }
        description.setTextColor(-1);
        description.setBackground(null);
    }

    public final void stopObserving() {
        // Cancels the coroutines running in the view's context, then detaches the subscribe click
        // listener.
        CoroutineLauncher.cancel(getCoroutineContext());
        getBinding().subscribeButton.setOnClickListener(null);
        // The listener is removed by the manager itself, so the cancel above does not stop it.
        getSubscriptionManager().removeListener(this);
    }

    /**
     * Restores the last focus target cached for channelId, asking for NONE when nothing is cached.
     * When getFocusTarget gives null, the whole view requests focus. When the target refuses
     * focus, for example because it is not focusable yet, ViewFocuser retries from a zero-delay
     * post, which runs after the current message.
     */
    public final void requestInitialFocus() {
        FocusCache focusCache = getFocusCache();
        String id = channelId;
        String key = id == null ? "" : id;
        FocusTarget cached = (FocusTarget) focusCache.targets.get(key);
        View view = getFocusTarget(cached == null ? FocusTarget.NONE : cached);
        if (view == null) {
            requestFocus();
            return;
        }
        if (!view.requestFocus()) {
            postDelayed(new ViewFocuser(view, (byte) 1), 0L);
        }
    }

    /**
     * Sends the event with four parameters: the action; CHANNEL_ID, or -1 without info or id;
     * CHANNEL_NAME, or "" without a name; and FROM, fixed to "channel". Example: an item with id
     * 42 named "News" gives CHANNEL_ID 42 and CHANNEL_NAME "News".
     */
    public final void trackAction(TvAnalyticsEventsEnum event, AnalyticsActions action) {
        AnalyticsProvider analyticsProvider = getAnalyticsProvider();
        EventParam actionParam = new EventParam(AnalyticsParam.ACTION, action);
        ProjectInfoFeedItem state = feedItem;
        RtFeedResponse response;
        Integer id;
        int channelIdValue;
        if (state != null && (response = state.getInfo()) != null && (id = response.getId()) != null) {
            channelIdValue = id;
        } else {
            channelIdValue = -1;
        }
        Integer channelIdBoxed = channelIdValue;
        EventParam channelIdParam = new EventParam(AnalyticsParam.CHANNEL_ID, channelIdBoxed);
        ProjectInfoFeedItem state1 = feedItem;
        RtFeedResponse response1;
        String name;
        if (state1 != null && (response1 = state1.getInfo()) != null) {
            name = response1.getName();
        } else {
            name = null;
        }
        String channelName = name == null ? "" : name;
        Map map = MapUtils2.mapOf(actionParam, channelIdParam, new EventParam(AnalyticsParam.CHANNEL_NAME, channelName), new EventParam(AnalyticsParam.FROM, "channel"));
        ((AnalyticsProvider) analyticsProvider).sendEvent(event, map);
    }

    /**
     * getSubscribeUrl runs first and throws IllegalStateException when subscriptionUrl is null, so
     * callers must subscribe only after setData found a URL. An authorized user toggles at once,
     * with callbacks tracking success. For an unauthorized user, SubscribeCoroutine is launched in
     * this scope with the URL captured now.
     */
    public final void subscribe() {
        String subscribeUrl = getSubscribeUrl();
        if (AuthorizationExtKt.isAuthorized(getAuthorizationManager())) {
            getSubscriptionManager().toggleSubscription(subscribeUrl, null, () -> {
                trackSubscriptionState(this, true);
                return Unit.INSTANCE;
            }, () -> {
                trackSubscriptionState(this, false);
                return Unit.INSTANCE;
            });
            return;
        }
        CoroutineLauncher.launch(this, null, null, new SubscribeCoroutine(this, subscribeUrl, null), 3);
    }

    @Override
    public final View focusSearch(View view, int direction) {
        // Moving focus in direction 130 first leaves only the cached focus target focusable, and
        // then ConstraintLayout searches as usual.
        if (direction == 130) {
            disableOtherFocusables();
        }
        return super.focusSearch(view, direction);
    }

    /**
     * Falls back to 0 without an id, unlike trackAction's -1. The boxed result is never null, so
     * callers can unbox it directly.
     */
    public Integer getAuthorId() {
        ProjectInfoFeedItem state = feedItem;
        RtFeedResponse response;
        Integer id;
        int authorId;
        if (state != null && (response = state.getInfo()) != null && (id = response.getId()) != null) {
            authorId = id;
        } else {
            authorId = 0;
        }
        return authorId;
    }

    @Override
    public CoroutineContext getCoroutineContext() {
        return coroutineContext;
    }

    // The root-scope lookup each service delegate of this view makes on first use.
    private Object koinGet(Class<?> type) {
        // getKoin goes through GlobalContext, so Koin must be started before the first service
        // getter runs; otherwise the lookup throws.
        return getKoin().getScopeRegistry().getRootScope().get(Reflection.getOrCreateKotlinClass(type), null, null);
    }

    @Override
    public Koin getKoin() {
        return GlobalContext.INSTANCE.get();
    }

    @Override
    public String getSubscribeUrl() {
        // Required by ISubscribable: throws rather than returning null.
        String url = subscriptionUrl;
        if (url != null) {
            return url;
        }
        throw new IllegalStateException("subscriptionUrl is null");
    }

    /**
     * Returns the constant "0" whatever the feed item holds.
     */
    public String getVideoId() {
        return "0";
    }

    // The subscribable's analytics source: no body of it survived (nothing called it), so it names
    // the TV source as the TV playlist's subscribable (TvPlaylistViewModel) does.
    @Override
    public String analyticsSourceName() {
        return "TV";
    }

    public void setBellState(SubscriptionType bellState) {
        // The bell is not shown in this view
    }

    /**
     * Order matters. feedItem, channelId and subscriptionUrl are set before any helper runs,
     * because the title, the listeners, setComplainButton and the subscribe visibility all read
     * them. After that come the title, the paid and channel buttons (only for items with a paid
     * subscription), the subscribe button, the background, the complain button, the description
     * and the subscribers count.
     */
    public final void setData(ProjectInfoFeedItem state) {
        feedItem = state;
        RtFeedResponse response = state.getInfo();
        // String.valueOf on a null id yields the text "null", not null. Example: id 42 gives "42".
        channelId = String.valueOf(response != null ? response.getId() : null);
        RtFeedResponse response1 = state.getInfo();
        String suitableSubscriptionUrl;
        if (response1 == null || (suitableSubscriptionUrl = response1.getSuitableSubscriptionUrl()) == null) {
            // Fall back to a URL built from the endpoint, the card type prefix and the id
            RtFeedResponse response2 = state.getInfo();
            if (response2 != null) {
                String absoluteUrl = response2.getAbsoluteUrl();
                if (absoluteUrl != null) {
                    CardType cardType = cardTypeOf(absoluteUrl);
                    RtFeedResponse response3;
                    Integer id;
                    if (cardType != null && (response3 = state.getInfo()) != null && (id = response3.getId()) != null) {
                        int idValue = id;
                        Endpoint endpoint = getEndpoint();
                        String baseUrl = endpoint.getUrl(endpoint.getScheme());
                        String prefix = cardType.getSubscriptionSuffix();
                        // Example: base B, subscription suffix S and id 42 give B followed by S
                        // and "42". No separator is added between the parts.
                        suitableSubscriptionUrl = new StringBuilder(baseUrl).append(prefix).append(idValue).toString();
                    } else {
                        suitableSubscriptionUrl = null;
                    }
                } else {
                    suitableSubscriptionUrl = null;
                }
            } else {
                suitableSubscriptionUrl = null;
            }
        }
        subscriptionUrl = suitableSubscriptionUrl;
        setTitle(state);
        boolean hasPaidSubscription = state.hasPaidSubscription();
        String empty = "";
        // The paid and channel buttons are configured only here. For an item without a paid
        // subscription, setData leaves their visibility and listeners as an earlier call set them.
        if (hasPaidSubscription) {
            ProjectInfoFeedItem current = feedItem;
            RtFeedResponse currentResponse;
            if (current != null) {
                currentResponse = current.getInfo();
            } else {
                currentResponse = null;
            }
            RtButtonMetaInfoResponse buttonMetaInfo;
            if (currentResponse != null) {
                buttonMetaInfo = currentResponse.getButtonMetaInfo();
            } else {
                buttonMetaInfo = null;
            }
            // The paid button is configured only when meta info exists and the product code list
            // has a first element. With meta info but no product code, nothing about the button
            // changes. Without meta info the button is hidden.
            if (buttonMetaInfo != null && buttonMetaInfo.isExist()) {
                List<String> commonSubscriptionProductCodes = currentResponse.getCommonSubscriptionProductCodes();
                if (commonSubscriptionProductCodes != null) {
                    String productCode = (String) CollectionUtils.firstOrNull(commonSubscriptionProductCodes);
                    if (productCode != null) {
                        String text = buttonMetaInfo.getText();
                        String color = buttonMetaInfo.getColor();
                        String textColor = buttonMetaInfo.getTextColor();
                        Integer id = currentResponse.getId();
                        String contentId;
                        if (id != null) {
                            contentId = String.valueOf(id.intValue());
                        } else {
                            contentId = null;
                        }
                        if (contentId == null) {
                            contentId = "";
                        }
                        PaidSubscriptionButton paidButton = getBinding().paidSubscriptionButton;
                        // Labels longer than 25 characters are cut to 25 and get "..." appended.
                        // Example: a 30-character text becomes 28 characters, and a text of
                        // exactly 25 stays unchanged. The click handler still receives the full
                        // text.
                        paidButton.label = text.length() > 25 ? StringUtils.take(25, text).concat("...") : text;
                        int backgroundColor;
                        // Color.parseColor throws on a malformed or null string, and either
                        // failure falls back to a color resource. The text color below is handled
                        // the same way.
                        try {
                            backgroundColor = Color.parseColor(color);
                        } catch (Throwable e) {
                            backgroundColor = paidButton.getContext().getColor(2131099914);
                        }
                        int foregroundColor;
                        try {
                            foregroundColor = Color.parseColor(textColor);
                        } catch (Throwable e) {
                            foregroundColor = paidButton.getContext().getColor(2131099898);
                        }
                        int unfocusedBackground = paidButton.getContext().getColor(2131099909);
                        // Both color lists check state_focused first and the empty state set
                        // second, which matches every state. The parsed colors therefore apply
                        // only while the button is focused, and the resource colors otherwise.
                        int[] textColors = {foregroundColor, paidButton.getContext().getColor(2131099901)};
                        int[][] textStates = {{android.R.attr.state_focused}, new int[0]};
                        ColorStateList textColorList = new ColorStateList(textStates, textColors);
                        paidButton.setTextColor(textColorList);
                        paidButton.setCompoundDrawableTintList(textColorList);
                        // The full text appears only if the button already has focus at bind time.
                        paidButton.setText(paidButton.isFocused() ? text : "");
                        int[][] backgroundStates = {{android.R.attr.state_focused}, new int[0]};
                        int[] backgroundColors = {backgroundColor, unfocusedBackground};
                        paidButton.setBackgroundTintList(new ColorStateList(backgroundStates, backgroundColors));
                        paidButton.setVisibility(0);
                        String paidContentId = contentId;
                        // These locals are effectively final, so the lambda captures the values
                        // from this call.
                        paidButton.setOnClickListener(v -> onPaidSubscriptionClicked(this, text, productCode, paidContentId, paidButton));
                        paidButton.focusCallback = (Function1<Boolean, Unit>) hasFocus -> {
                            onPaidSubscriptionFocusChanged(this, hasFocus);
                            return Unit.INSTANCE;
                        };
                    }
                }
            } else {
                getBinding().paidSubscriptionButton.setVisibility(8);
            }
            ProjectInfoFeedItem current1 = feedItem;
            if (current1 != null) {
                RtFeedResponse channelResponse = current1.getInfo();
                if (channelResponse != null) {
                    // The channel button appears only for responses that carry a channel. It shows
                    // the avatar, the name and the official flag, with null counted as false.
                    RtChannelResponse channel = channelResponse.getChannel();
                    if (channel == null) {
                        getBinding().channelButton.setVisibility(8);
                    } else {
                        Boolean official = channelResponse.isOfficial();
                        boolean isOfficial = official != null ? official.booleanValue() : false;
                        ChannelButton channelButton = getBinding().channelButton;
                        channelButton.bind(channel.getAvatarImage(), channel.getName(), isOfficial);
                        channelButton.setOnClickListener(v -> {
                            disableOtherFocusables();
                            ChannelLinkOpener opener = new ChannelLinkOpener(this, channel);
                            // A click first narrows focusability to the cached target, then opens
                            // the channel link in a coroutine on the main dispatcher within this
                            // scope.
                            CoroutineLauncher.launch(this, Dispatchers.getMain(), null, (Function2) (scope, continuation) -> opener.open((Continuation) continuation), 2);
                        });
                        channelButton.onFocusChanged = (Function1<Boolean, Unit>) hasFocus -> {
                            onChannelFocusChanged(this, hasFocus);
                            return Unit.INSTANCE;
                        };
                        channelButton.setVisibility(0);
                    }
                }
            }
        }
        // Own channels get no subscribe button. The listener and the manager registration are
        // attached only when a URL exists and it is not the user's own. For a card with a null
        // URL, the button's visibility follows isOwn alone and no new listeners are set.
        AuthorizationManager authorizationManager = getAuthorizationManager();
        String url = subscriptionUrl;
        String urlKey = url == null ? "" : url;
        boolean isOwn = ((RuPassAuthorizationManager) authorizationManager).isCurrentUser(urlKey);
        SubscribeButton subscribeButton = getBinding().subscribeButton;
        subscribeButton.setVisibility(!isOwn ? 0 : 8);
        if (subscriptionUrl != null && !isOwn) {
            getSubscriptionManager().addListener(this);
            subscribeButton.setOnClickListener(subscribeClickListener);
            subscribeButton.focusChangeCallback = (Function1<Boolean, Unit>) hasFocus -> {
                onSubscribeFocusChanged(this, hasFocus);
                return Unit.INSTANCE;
            };
        }
        setBackgroundImg(state);
        setComplainButton(state);
        // descriptionViewId and descriptionKey hold the same id. The first is used as a focus link
        // in the layout callback; the second is the boxed form passed to connect.
        int descriptionViewId = 2131427748;
        Integer descriptionKey = 2131427748;
        AppCompatTextView description = getBinding().description;
        RtFeedResponse descriptionResponse = state.getInfo();
        String formattedDescription;
        if (descriptionResponse != null) {
            formattedDescription = descriptionResponse.getFormattedDescription();
        } else {
            formattedDescription = null;
        }
        // An empty or missing description hides the view and installs no layout callback. Its
        // focus and click listeners from an earlier bind stay as they were.
        if (formattedDescription != null && formattedDescription.length() != 0) {
            description.setVisibility(0);
            description.setText(formattedDescription);
            AuthorizationManager authorizationManager1 = getAuthorizationManager();
            String url1 = subscriptionUrl;
            String urlKey1 = url1 != null ? url1 : empty;
            if (((RuPassAuthorizationManager) authorizationManager1).isCurrentUser(urlKey1)) {
                // Own channel: hide the complain button and move the description into its place
                ViewParent parent = description.getParent();
                ConstraintLayout layout;
                if (parent instanceof ConstraintLayout) {
                    layout = (ConstraintLayout) parent;
                } else {
                    layout = null;
                }
                // The parent is cloned into a ConstraintSet, edited and applied back. Each clear
                // drops the old anchor on that side before the new connect. Margins are converted
                // from dp, including a negative 8 dp start margin.
                ConstraintSet constraintSet = new ConstraintSet();
                constraintSet.clone(layout);
                constraintSet.setVisibility(2131427588, 8);
                constraintSet.clear(2131427749, 4);
                constraintSet.connect(2131427749, 4, 2131427748, 3, (int) Dimensions.dpToPx(8.0F));
                constraintSet.clear(2131427748, 6);
                constraintSet.connect(2131427748, 6, 2131427749, 6, (int) Dimensions.dpToPx(-8.0F));
                constraintSet.clear(2131427748, 7);
                constraintSet.connect(descriptionKey, 7, 2131427825, 6);
                constraintSet.clear(2131427748, 4);
                constraintSet.connect(2131427748, 4, 0, 4, (int) Dimensions.dpToPx(8.0F));
                constraintSet.applyTo(layout);
                layout.setConstraintSet(null);
                layout.requestLayout();
                // The description's right focus link points to itself, so pressing right there
                // keeps focus in place.
                description.setNextFocusRightId(2131427748);
            }
            // Truncation can only be measured after a finished layout: Kotlin's doOnLayout runs the
            // check now when the description is laid out, otherwise once its next layout ends.
            ViewKt.doOnLayout(description, laidOut -> {
                // hasEllipsize reports whether the laid-out text was cut; only then can the
                // description take focus and clicks.
                boolean truncated = TextViewExtensionsKt.hasEllipsize(description);
                description.setFocusable(truncated);
                description.setClickable(truncated);
                // When the text fits, the complain button's right link points to itself, so focus
                // cannot move right onto the now unfocusable description.
                getBinding().complainButton.setNextFocusRightId(!truncated ? getBinding().complainButton.getId() : descriptionViewId);
                if (truncated) {
                    // A click opens the whole description; its screen answers with the
                    // READ_ALL_REQUEST_TAG result that handleResult tracks as closed.
                    description.setOnClickListener(v -> openFullDescription(this));
                    // Applies the focused look at once if the description already holds focus when
                    // the layout finishes.
                    setDescriptionFocused(description.isFocused());
                    description.setOnFocusChangeListener((v, hasFocus) -> setDescriptionFocused(hasFocus));
                } else {
                    // A description that fits loses any listeners an earlier bind installed, and
                    // its default look is restored.
                    description.setOnClickListener(null);
                    description.setOnFocusChangeListener(null);
                    description.setTextColor(-1);
                    description.setBackground(null);
                }
                return Unit.INSTANCE;
            });
        } else {
            description.setVisibility(8);
        }
        // The count is pushed to the subscriptions manager under the numeric id and then shown;
        // with no id, only the view is updated. A missing count leaves the previous text in place.
        RtFeedResponse countResponse = state.getInfo();
        if (countResponse != null) {
            Number subscribersCountValue = countResponse.getSubscribersCount();
            if (subscribersCountValue != null) {
                long count = subscribersCountValue.longValue();
                SubscriptionsManager subscriptionManager = getSubscriptionManager();
                RtFeedResponse idResponse = state.getInfo();
                Integer id;
                if (idResponse != null) {
                    id = idResponse.getId();
                } else {
                    id = null;
                }
                if (id != null) {
                    subscriptionManager.updateSubscribersCount(id, count);
                }
                setSubscribersCount(count);
            }
        }
    }

    @Override
    public void setState(SubscribableState subscriptionState) {
        // Any state other than SUBSCRIBED shows as unsubscribed. onSubscribeClicked later reads
        // this flag to choose between the alert and subscribing.
        getBinding().subscribeButton.setSubscribed(subscriptionState == SubscribableState.SUBSCRIBED);
    }

    /**
     * Leaves only the cached target focusable: every other FocusTarget that getFocusTarget maps to
     * a view is made unfocusable. Example: with CHANNEL cached, the subscribe button, complain
     * button and description lose focusability. With nothing cached, NONE is used, so every mapped
     * view loses focusability.
     */
    public final void disableOtherFocusables() {
        FocusCache focusCache = getFocusCache();
        String id = channelId;
        String key = id == null ? "" : id;
        FocusTarget current = (FocusTarget) focusCache.targets.get(key);
        if (current == null) {
            current = FocusTarget.NONE;
        }
        ArrayList list = new ArrayList<>();
        EnumEntries<FocusTarget> entries = FocusTarget.getEntries();
        Iterator<FocusTarget> iterator = entries.iterator();
        while (iterator.hasNext()) {
            Object next = iterator.next();
            if ((FocusTarget) next != current) {
                list.add(next);
            }
        }
        for (FocusTarget target : (ArrayList<FocusTarget>) list) {
            View view = getFocusTarget(target);
            if (view != null) {
                view.setFocusable(false);
            }
        }
    }

    /**
     * Maps by ordinal: 0 to the subscribe button, 1 to the channel button, 3 to the complain
     * button, 4 to the description, and 2 and 5 to null. Any other ordinal throws through
     * ExceptionThrower. Callers treat null as no view and skip that target. The mapping must
     * follow the enum's declaration order.
     */
    public final View getFocusTarget(FocusTarget target) {
        ProjectInfoBinding binding = getBinding();
        int ordinal = target.ordinal();
        if (ordinal != 0) {
            if (ordinal != 1) {
                if (ordinal != 2) {
                    if (ordinal == 3) {
                        return binding.complainButton;
                    }
                    if (ordinal == 4) {
                        return binding.description;
                    }
                    if (ordinal != 5) {
                        ExceptionThrower.throwNoWhenBranchMatched();
                        return null;
                    }
                }
                return null;
            }
            return binding.channelButton;
        }
        return binding.subscribeButton;
    }

    /**
     * Makes every mapped target except the description focusable. The description becomes
     * focusable and clickable only when its text is ellipsized. That check runs at once when the
     * description has a finished layout and no pending layout request; otherwise it is left to a
     * layout change listener.
     */
    public final void enableFocusables() {
        ArrayList list = new ArrayList<>();
        EnumEntries<FocusTarget> entries = FocusTarget.getEntries();
        Iterator<FocusTarget> iterator = entries.iterator();
        while (iterator.hasNext()) {
            Object next = iterator.next();
            if ((FocusTarget) next != FocusTarget.DESCRIPTION) {
                list.add(next);
            }
        }
        for (FocusTarget target : (ArrayList<FocusTarget>) list) {
            View view = getFocusTarget(target);
            if (view != null) {
                view.setFocusable(true);
            }
        }
        AppCompatTextView description = getBinding().description;
        if (description.isLaidOut() && !description.isLayoutRequested()) {
            boolean truncated = TextViewExtensionsKt.hasEllipsize(description);
            description.setFocusable(truncated);
            description.setClickable(truncated);
            return;
        }
        description.addOnLayoutChangeListener(new LayoutChangeListener(description, (byte) 2));
    }

    public ProjectInfoView(Context context, AttributeSet set) {
        this(context, set, 4);
    }

    public ProjectInfoView(Context context) {
        // Passes a null attribute set explicitly; mask 6 would drop it anyway.
        this(context, null, 6);
    }

    // moved from unnamed/CommonUtils.java (left out)
    private static void appendIconSpan(SpannableStringBuilder spannableStringBuilder, Context context, int iconRes) {
        // The last appended character is covered by the icon span.
        spannableStringBuilder.append("\u00A0I");
        // A missing drawable leaves the two appended characters as plain text. The bounds use the
        // drawable's intrinsic size, so the span draws it at its natural size.
        Drawable icon = context.getDrawable(iconRes);
        if (icon != null) {
            icon.setBounds(0, 0, icon.getIntrinsicWidth(), icon.getIntrinsicHeight());
            // The span covers only the appended letter and uses SPAN_INCLUSIVE_EXCLUSIVE flags.
            // The no-break space before it separates the icon from the preceding text without
            // allowing a line break at that point.
            spannableStringBuilder.setSpan(new CenteredImageSpan(icon), spannableStringBuilder.length() - 1,
                    spannableStringBuilder.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        }
    }
}
