/*
 * The kind byte decides what this class does, because the two Object fields and the flag hold
 * different things for each kind. Kind 3 builds a browser VIEW intent with extras and activity
 * options. Kind 0 is a process-wide singleton that registers a Gservices content observer and
 * reads Gservices strings once the user is unlocked. Other constructors store an ad controller, an
 * image reader, a spec provider, equivalence hooks or a text selector. Each method casts the
 * fields to the types of one kind, so callers must only call the methods that match the kind they
 * constructed.
 */
package unnamed;

import android.app.ActivityOptions;
import android.content.Context;
import android.content.Intent;
import android.media.ImageReader;
import android.os.Binder;
import android.os.Build;
import android.os.Bundle;
import android.os.LocaleList;
import android.os.UserManager;
import android.text.TextUtils;

public final class CustomTabsBuilder implements ItemEquivalence {
    /**
     * Shared Gservices instance, created lazily by getInstance and cleared by reset, both under
     * the class lock.
     */
    public static CustomTabsBuilder instance;
    /**
     * Chooses the role; the constructors and toString branch on it.
     */
    public final byte kind;
    /**
     * The meaning depends on the role: share-menu state for the intent builder, the
     * observer-registered flag for kind 0, the strict argument for areEquivalent, and the
     * start-handle flag in the kind 6 description.
     */
    public boolean shareMenuEnabled;
    /**
     * First payload: the Intent for kind 3, the Context for kind 0, the first equivalence hook, an
     * image reader, a spec provider or an ad listener.
     */
    public final Object intent;
    /**
     * Second payload, and not final because build creates ActivityOptions here on demand; for kind
     * 0 it holds the content observer.
     */
    public Object options;

    public CustomTabsBuilder(byte kind) {
        this.kind = kind;
        // Only kind 3 gets a fresh VIEW intent. Any other byte leaves both payloads null, which is
        // the empty instance getInstance uses when the permission check fails.
        switch (kind) {
            case 3:
                this.intent = new Intent("android.intent.action.VIEW");
                this.shareMenuEnabled = false;
                return;
            default:
                this.shareMenuEnabled = false;
                this.intent = null;
                this.options = null;
                return;
        }
    }

    /**
     * Creates the instance on the first call. When the permission check returns 0 the instance
     * holds the context and an observer; otherwise it is an empty kind 0 instance, and its
     * readGservicesString returns null. Each call retries registering the observer until it
     * succeeds, because a SecurityException leaves shareMenuEnabled false.
     */
    public static CustomTabsBuilder getInstance(Context context) {
        CustomTabsBuilder addObserver;
        synchronized (CustomTabsBuilder.class) {
            CustomTabsBuilder customTabsBuilder = instance;
            if (customTabsBuilder == null) {
                customTabsBuilder = TypedNode.checkOpPermission(context, "com.google.android.providers.gsf.permission.READ_GSERVICES") == 0 ? new CustomTabsBuilder(context) : new CustomTabsBuilder((byte) 0);
                instance = customTabsBuilder;
            }
            // Registers the observer only once: the flag is set only after registration succeeds,
            // and an instance without an observer skips this step.
            if ((GservicesObserver) customTabsBuilder.options != null && !customTabsBuilder.shareMenuEnabled) {
                try {
                    context.getContentResolver().registerContentObserver(GservicesUris.CONTENT_URI, true, (GservicesObserver) instance.options);
                    instance.shareMenuEnabled = true;
                } catch (SecurityException unused) {
                }
            }
            addObserver = instance;
            addObserver.getClass();
        }
        return addObserver;
    }

    /**
     * Unregisters the observer only if it was registered, then drops the singleton so the next
     * getInstance builds a new one.
     */
    public static synchronized void reset() {
        CustomTabsBuilder customTabsBuilder = instance;
        if (customTabsBuilder != null) {
            Context context = (Context) customTabsBuilder.intent;
            if (context != null && (GservicesObserver) customTabsBuilder.options != null && customTabsBuilder.shareMenuEnabled) {
                context.getContentResolver().unregisterContentObserver(((GservicesObserver) instance.options));
            }
        }
        instance = null;
    }

    /**
     * Finishes the kind 3 intent and returns it together with an options bundle. Every call writes
     * the extras again, so calling it more than once overwrites the same keys.
     */
    public final TabsLaunchIntent build() {
        Intent intent = (Intent) this.intent;
        // Adds a null session binder only when no session extra exists, so the key is always
        // present and a session that is already set is kept.
        if (!intent.hasExtra("android.support.customtabs.extra.SESSION")) {
            Bundle bundle = new Bundle();
            bundle.putBinder("android.support.customtabs.extra.SESSION", null);
            intent.putExtras(bundle);
        }
        intent.putExtra("android.support.customtabs.extra.EXTRA_ENABLE_INSTANT_APPS", true);
        intent.putExtras(new Bundle());
        // Writes share state 1 after enableShareMenu has run and 0 otherwise.
        intent.putExtra("androidx.browser.customtabs.extra.SHARE_STATE", this.shareMenuEnabled ? 1 : 0);
        LocaleList adjustedDefault = LocaleList.getAdjustedDefault();
        // Uses the first locale of the adjusted default list as a language tag; an empty list
        // gives null and skips the header.
        String languageTag = adjustedDefault.size() > 0 ? adjustedDefault.get(0).toLanguageTag() : null;
        if (!TextUtils.isEmpty(languageTag)) {
            Bundle bundleExtra = intent.hasExtra("com.android.browser.headers") ? intent.getBundleExtra("com.android.browser.headers") : new Bundle();
            // Leaves an existing Accept-Language entry in the headers bundle unchanged.
            if (!bundleExtra.containsKey("Accept-Language")) {
                bundleExtra.putString("Accept-Language", languageTag);
                intent.putExtra("com.android.browser.headers", bundleExtra);
            }
        }
        // From API 34 the options are created on demand and configured. Below 34 nothing here sets
        // options, so a kind 3 builder returns a null bundle.
        if (Build.VERSION.SDK_INT >= 34) {
            ActivityOptions activityOptions = (ActivityOptions) this.options;
            if (activityOptions == null) {
                activityOptions = ActivityOptions.makeBasic();
                this.options = activityOptions;
            }
            ActivityOptionsApi34.configure(activityOptions);
        }
        if (Build.VERSION.SDK_INT >= 36) {
            if (((ActivityOptions) this.options) == null) {
                this.options = ActivityOptions.makeBasic();
            }
            // Background interaction is allowed unless the disable extra is true; a missing extra
            // reads as false, so interaction is allowed.
            boolean backgroundInteractionAllowed = !intent.getBooleanExtra("androidx.browser.customtabs.extra.DISABLE_BACKGROUND_INTERACTION", false);
            ActivityOptionsApi36.setBackgroundInteractionAllowed((ActivityOptions) this.options, backgroundInteractionAllowed);
        }
        Object obj = this.options;
        // Calls toBundle only when options exist; otherwise the launch carries a null bundle.
        return new TabsLaunchIntent(intent, obj != null ? ((ActivityOptions) obj).toBundle() : null);
    }

    /**
     * Kind 1: options keeps the controller, and intent holds a listener built from this instance
     * and the controller.
     */
    public CustomTabsBuilder(AdPlaybackController2 ima) {
        this.kind = (byte) 1;
        this.options = ima;
        this.intent = new AdPlaybackListener(this, ima);
    }

    /**
     * Kind 2: options is a new plain Object and the flag starts true.
     */
    public CustomTabsBuilder(ImageReader imageReader) {
        super();
        this.kind = 2;
        this.options = new Object();
        this.shareMenuEnabled = true;
        this.intent = imageReader;
    }

    public CustomTabsBuilder(SpecProvider specProvider) {
        this.kind = 4;
        this.intent = specProvider;
        this.options = new CellSignalReporter((byte) 8);
    }

    /**
     * Kind 0 with a context and an observer that is not yet registered; getInstance registers it.
     */
    public CustomTabsBuilder(Context context) {
        this.kind = 0;
        this.shareMenuEnabled = false;
        this.intent = context;
        this.options = new GservicesObserver(null);
    }

    public CustomTabsBuilder(boolean shareMenuEnabled, Object intent, Object options, byte kind) {
        this.kind = kind;
        this.shareMenuEnabled = shareMenuEnabled;
        this.intent = intent;
        this.options = options;
    }

    /**
     * Returns true for equal terms. Otherwise both heads must be RequestKey instances that the
     * shared type checker finds equal, using the flag as the strict argument and the two stored
     * hooks. A head of any other type makes unequal terms non-equivalent.
     */
    @Override
    public final boolean areEquivalent(TypeTerm first, TypeTerm second) {
        boolean strict = this.shareMenuEnabled;
        EquivalenceHook firstHook = (EquivalenceHook) this.intent;
        EquivalenceHook secondHook = (EquivalenceHook) this.options;
        if (first.equals(second)) {
            return true;
        }
        ControllerView firstHead = first.getHead();
        ControllerView secondHead = second.getHead();
        return (firstHead instanceof RequestKey) && (secondHead instanceof RequestKey) && IoKt.typeChecker.equalTypes((RequestKey) firstHead, (RequestKey) secondHead, strict, new EquivalenceCheck(firstHook, secondHook, (byte) 2));
    }

    /**
     * Compares the selector offsets: start 2 and end 5 give NOT_CROSSED, start 5 and end 2 give
     * CROSSED, and equal offsets give COLLAPSED.
     */
    public final CrossedState getCrossing() {
        TextSelector textSelector = (TextSelector) this.options;
        int startOffset = textSelector.startOffset;
        int endOffset = textSelector.endOffset;
        return startOffset < endOffset ? CrossedState.NOT_CROSSED : startOffset > endOffset ? CrossedState.CROSSED : CrossedState.COLLAPSED;
    }

    /**
     * Also sets the flag, so build later writes share state 1 next to the menu-item extra.
     */
    public final void enableShareMenu() {
        Intent intent = (Intent) this.intent;
        this.shareMenuEnabled = true;
        intent.putExtra("android.support.customtabs.extra.SHARE_MENU_ITEM", true);
    }

    public final void showTitle() {
        ((Intent) this.intent).putExtra("android.support.customtabs.extra.TITLE_VISIBILITY", 1);
    }

    /**
     * Reads one Gservices value by key. It returns null when there is no context, when the user is
     * still locked, or when the read fails. Once the unlock check passes, the static
     * unlockResolved flag skips the check in all later calls.
     */
    public final String readGservicesString(String str) {
        Context context = (Context) this.intent;
        if (context != null) {
            boolean unlockResolved = UserUnlockState.unlockResolved;
            // ready starts at 1, so a state that is already resolved goes straight to the read.
            int ready = 1;
            if (!unlockResolved) {
                synchronized (UserUnlockState.class) {
                    if (!UserUnlockState.unlockResolved) {
                        // attempt limits the loop to two tries: after a second
                        // NullPointerException, attempt becomes 3, ready stays 0, and null is
                        // returned.
                        int attempt = 1;
                        while (true) {
                            ready = 0;
                            if (attempt <= 2) {
                                UserManager userManager = UserUnlockState.cachedUserManager;
                                if (userManager == null) {
                                    userManager = context.getSystemService(UserManager.class);
                                    UserUnlockState.cachedUserManager = userManager;
                                }
                                // Without a UserManager service the check cannot be made, so the
                                // read goes ahead.
                                if (userManager == null) {
                                    ready = 1;
                                    break;
                                }
                                try {
                                    // Ready when the user is unlocked or is not running. A running
                                    // user who is still locked leaves ready at 0, and the read is
                                    // skipped.
                                    if (userManager.isUserUnlocked() || !userManager.isUserRunning(android.os.Process.myUserHandle())) {
                                        ready = 1;
                                    }
                                } catch (NullPointerException unused) {
                                    // The cached manager may be stale; drop it and retry once more
                                    UserUnlockState.cachedUserManager = null;
                                    attempt++;
                                    continue;
                                }
                            }
                            // The cached manager is dropped once the check passes, since later
                            // calls skip the check.
                            if (ready != 0) {
                                UserUnlockState.cachedUserManager = null;
                            }
                            break;
                        }
                        // Only a passing check is remembered; a locked result is checked again on
                        // the next call.
                        if (ready != 0) {
                            UserUnlockState.unlockResolved = true;
                        }
                    }
                }
            }
            if (ready != 0) {
                // The outer try covers both read attempts, so an IllegalStateException,
                // SecurityException or NullPointerException from either attempt returns null
                // instead of propagating.
                try {
                    TypedHolder reader = new TypedHolder(this, str, (byte) 27);
                    Object value;
                    try {
                        value = reader.execute();
                    } catch (SecurityException e) {
                        // After a SecurityException the read runs once more with the caller's
                        // binder identity cleared; finally restores the identity even if the retry
                        // throws.
                        long clearCallingIdentity = Binder.clearCallingIdentity();
                        try {
                            value = reader.execute();
                        } finally {
                            Binder.restoreCallingIdentity(clearCallingIdentity);
                        }
                    }
                    return (String) value;
                } catch (IllegalStateException | SecurityException | NullPointerException unused2) {
                    "Unable to read GServices for: ".concat(str);
                    return null;
                }
            }
        }
        return null;
    }

    @Override
    public final String toString() {
        // Only kind 6 has its own description, and it includes the crossing computed from the
        // selector offsets.
        switch (this.kind) {
            case 6:
                return "SingleSelectionLayout(isStartHandle=" + this.shareMenuEnabled + ", crossed=" + getCrossing() + ", info=\n\t" + ((TextSelector) this.options) + ')';
            default:
                return super.toString();
        }
    }
}
