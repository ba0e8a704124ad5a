package ru.renritec.oauth.manager;

import android.content.ComponentName;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.browser.customtabs.CustomTabsCallback;
import androidx.browser.customtabs.CustomTabsClient;
import androidx.browser.customtabs.CustomTabsIntent;
import androidx.browser.customtabs.CustomTabsServiceConnection;
import androidx.browser.customtabs.CustomTabsSession;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import net.openid.appauth.browser.CustomTabManager;
import net.openid.appauth.internal.Logger;
import net.openid.appauth.internal.UriUtil;

/**
 * Custom tab manager that waits up to one second for the browser service connection before
 * creating sessions. A failed warmup does not stop the client from being used.
 */
public class RtCustomTabManager extends CustomTabManager {

    /**
     * Set to true when warmup throws during connection. Nothing in this class resets it, so it
     * stays true for the rest of the process.
     */
    public static boolean hasSecurityCrash;

    private final AtomicReference<CustomTabsClient> mClient;
    /**
     * Count of one, released once by a connection, a failed bind or an interrupt. After that,
     * getClient returns at once with whatever client is set, or null after a disconnect.
     */
    private final CountDownLatch mClientLatch;
    private final WeakReference<Context> mContextRef;
    private CustomTabsServiceConnection mConnection;

    /**
     * Creates a new instance for the provided context.
     *
     * @param context the context. this is retained as a weak reference.
     */
    public RtCustomTabManager(@NonNull Context context) {
        super(context);
        mContextRef = new WeakReference<>(context);
        mClient = new AtomicReference<>();
        mClientLatch = new CountDownLatch(1);
    }

    /**
     * Binds to the custom tabs service, allowing a session to be created. This occurs
     * asynchronously, and the binding may not be complete the first time a request is made.
     *
     * @param packageName The Package name of the browser that should be bound to.
     */
    @Override
    public synchronized void bind(@NonNull String packageName) {
        // Only the first call binds. Later calls, even with another package name, are ignored.
        if (mConnection != null) {
            return;
        }

        mConnection = new CustomTabsServiceConnection() {
            private void setClient(CustomTabsClient client) {
                mClient.set(client);
                mClientLatch.countDown();
            }

            @Override
            public void onCustomTabsServiceConnected(
                    @NonNull ComponentName componentName,
                    @NonNull CustomTabsClient customTabsClient) {
                Logger.debug("CustomTabsService is connected");
                // The warmup failure is caught so the client is still published. Otherwise the
                // latch would stay closed and each getClient call would wait the full second and
                // return null.
                try {
                    customTabsClient.warmup(0L);
                } catch(Exception ex) {
                    hasSecurityCrash = true;
                    Log.e("RtCustomTabManager", ex.toString());
                }
                setClient(customTabsClient);
            }

            @Override
            public void onServiceDisconnected(ComponentName componentName) {
                Logger.debug("CustomTabsService is disconnected");
                setClient(null);
            }
        };

        Context context = mContextRef.get();
        if (context == null
                || !CustomTabsClient.bindCustomTabsService(context, packageName, mConnection)) {
            Logger.info("Unable to bind custom tabs service");
            // Releases waiters at once when binding cannot happen, so getClient returns null
            // without the one-second wait.
            mClientLatch.countDown();
        }
    }

    /**
     * Creates a new custom tabs session.
     *
     * @param sessionCallback an optional callback, for receiving updates on a newly created
     *                        session.
     * @param mayLaunchUris   an optional range of URLs that may be launched during the session,
     *                        to warm up the browser.
     */
    public CustomTabsSession createSession(@Nullable CustomTabsCallback sessionCallback,
            @Nullable Uri... mayLaunchUris) {
        CustomTabsClient client = getClient();
        if (client == null) {
            return null;
        }

        CustomTabsSession session = client.newSession(sessionCallback);
        if (session == null) {
            Logger.warn("Failed to create custom tabs session through custom tabs client");
            return null;
        }

        // The first URI is reported as the most likely one. The rest are passed as other likely
        // URLs, starting from index 1.
        if (mayLaunchUris != null && mayLaunchUris.length > 0) {
            List<Bundle> otherLikelyBundles = UriUtil.toCustomTabUriBundle(mayLaunchUris, 1);
            session.mayLaunchUrl(mayLaunchUris[0], null, otherLikelyBundles);
        }

        return session;
    }

    /**
     * Creates a new {@link CustomTabsIntent.Builder} with a session prepared for the provided URIs.
     *
     * @param mayLaunchUris an optional range of URLs that may be launched during the session
     */
    @Override
    public CustomTabsIntent.Builder createTabBuilder(@Nullable Uri... mayLaunchUris) {
        // The session may be null when no client is available, and the builder then works without
        // one.
        return new CustomTabsIntent.Builder(createSession(null, mayLaunchUris));
    }

    /**
     * Retrieves the current customs tab client, but will allow up to one second for this to
     * become available to handle the asynchronous nature of establishing the service connection.
     * If the connection was not yet established, this will return null.
     */
    public CustomTabsClient getClient() {
        try {
            // The await result is ignored. After a timeout the method still returns the current
            // client, which may be null.
            mClientLatch.await(1, TimeUnit.SECONDS);
        } catch (InterruptedException ex) {
            Logger.info("Interrupted while waiting for browser connection");
            // Opens the latch so later calls do not block again after an interrupt.
            mClientLatch.countDown();
        }

        return mClient.get();
    }
}
