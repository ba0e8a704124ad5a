package vigo.sdk;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** The SDK's background thread for locale lookups and sends. */
public final class VigoExecutors {
    public static final ExecutorService executor = Executors.newSingleThreadExecutor();

    private VigoExecutors() {
    }
}
