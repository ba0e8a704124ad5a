/*
 * Runs an ad overlay whose views are looked up by ID on the given AvatarView when the object is
 * built. openUrl sends an OPEN event and starts a VIEW intent for a link. It does so only while
 * the throttle is enabled and more than two seconds have passed since the last accepted click.
 * destroy hides the container, tears down the web view, cancels the timer job, turns the throttle
 * off and stops the player. After destroy, openUrl does nothing. Each of the three holder fields
 * may be null, and destroy checks each one before using it.
 */
package unnamed;

import kotlinx.coroutines.flow.MutableStateFlow;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

/** Ad banner views; opens links with a click throttle and releases its holders on destroy. */
public final class AdBannerView implements Background {
    public final EventDispatcher3 presenter;
    /**
     * Shared by openUrl and destroy. Its enabled flag gates every launch, and lastClickTime stores
     * the time of the last accepted click.
     */
    public final GuardedNotifier clickThrottle;
    /**
     * Its context starts the link activity in openUrl. The constructor also looks up every view
     * through it.
     */
    public final AvatarView activity;
    public final FrameLayout container;
    public final TextView titleView;
    public final ImageButton closeButton;
    public final ImageButton skipButton;
    public final FrameLayout footerContainer;
    public final TextView footerText;
    public final DurationHolder listener;
    public PlayerHolder playerHolder;
    /**
     * destroy clears this after the WebView is torn down, so a second destroy skips the web
     * teardown.
     */
    public WebViewHolder webHolder;
    /**
     * destroy clears this after cancelling its job.
     */
    public TimerHolder timerHolder;

    public void openUrl(String url) {
        GuardedNotifier launcher = clickThrottle;
        if (launcher.enabled) {
            long timeNow = System.currentTimeMillis();
            long thatTime = launcher.lastClickTime;
            // The check is strictly greater than 2000 ms. If the last accepted click was at 10,000
            // ms, a click at 12,000 is dropped, while one at 12,001 goes through and becomes the
            // new reference time.
            if (timeNow - thatTime > 2000L) {
                // The time is stored before the event is sent and the activity starts, so a quick
                // second call is rejected even if the launch below throws.
                launcher.lastClickTime = timeNow;
                ClickListener button = launcher.clickListener;
                // Throws NullPointerException when the throttle holds no listener, before any
                // event is sent.
                button.getClass();
                button.events.send(AdEvent.OPEN);
                Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(url));

                View activity = this.activity;
                // A context that is not an Activity adds an extra intent flag before the launch.
                // An Activity context starts the intent unchanged.
                if (!(activity.getContext() instanceof Activity)) {
                    intent.addFlags(268435456);
                }

                activity.getContext().startActivity(intent);
            }
        }
    }

    public void destroy() {
        this.container.setVisibility(View.GONE);

        // Web teardown runs only for a holder that is still created. It clears the attached flag
        // and callback, removes the WebView from its parent and blanks and clears it. It then
        // removes the "Android" JavaScript interface, destroys the WebView and marks the holder
        // not created.
        WebViewHolder view = webHolder;
        if (view != null) {
            WebView webView = view.webView;
            if (view.created) {
                if (view.created) {
                    view.attached = false;
                    view.callback = null;
                    ViewGroup frog = view.parent;
                    if (frog != null) {
                        // Removed from its parent before destroy() is called on it further down.
                        frog.removeView(webView);
                    }

                    view.parent = null;
                    webView.stopLoading();
                    // Replaces the current page with a blank one after loading stops and before
                    // history, cache and form data are cleared.
                    webView.loadUrl("about:blank");
                    webView.clearHistory();
                    webView.clearCache(true);
                    webView.clearFormData();
                }

                webView.removeJavascriptInterface("Android");
                webView.destroy();
                view.created = false;
            }
        }
        webHolder = null;

        TimerHolder timerHolder = this.timerHolder;
        if (timerHolder != null) {
            kotlinx.coroutines.Job activeJob = timerHolder.job;
            if (activeJob != null) {
                // Cancels the running timer coroutine. The holder's job reference is cleared
                // afterwards whether or not a job was running.
                activeJob.cancel(null);
                Debugger.instance().getClass();
            }

            timerHolder.job = null;
        }

        this.timerHolder = null;
        // Turns openUrl off for this instance; no code in this class turns it back on.
        this.clickThrottle.enabled = false;
        PlayerHolder playerHolder = this.playerHolder;
        if (playerHolder != null) {
            PlaybackSurface surface = playerHolder.surface;
            surface.reset();
            surface.active = false;

            playerHolder.tracker.active = false;
            playerHolder.running = false;
        }
    }

    /**
     * Throws NullPointerException through getClass() if activity, clickListener, prefix or
     * listener is null. Each found view is null-checked and then cast, so a missing view throws
     * NullPointerException and a view of the wrong type throws ClassCastException. The throttle is
     * created last, around clickListener.
     */
    public AdBannerView(AvatarView activity, int width, int height, float v, ClickListener clickListener, EventDispatcher3 presenter, String prefix, MutableStateFlow listener) {
        activity.getClass();
        clickListener.getClass();
        prefix.getClass();
        listener.getClass();

        this.activity = activity;
        this.presenter = presenter;
        this.listener = listener;

        prefix.concat("[SHOW]");

        View containerView = activity.findViewById(2131427442);
        containerView.getClass();
        this.container = (FrameLayout) containerView;

        View titleTextView = activity.findViewById(2131427443);
        titleTextView.getClass();
        this.titleView = (TextView) titleTextView;

        View closeView = activity.findViewById(2131427444);
        closeView.getClass();
        this.closeButton = (ImageButton) closeView;

        View footerView = activity.findViewById(2131427439);
        footerView.getClass();
        this.footerContainer = (FrameLayout) footerView;

        View footerTextView = activity.findViewById(2131427441);
        footerTextView.getClass();
        this.footerText = (TextView) footerTextView;

        View skipView = activity.findViewById(2131427440);
        skipView.getClass();
        this.skipButton = (ImageButton) skipView;

        this.clickThrottle = new GuardedNotifier(clickListener);
    }
}
