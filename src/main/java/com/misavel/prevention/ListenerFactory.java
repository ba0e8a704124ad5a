/*
 * Supplies Listener instances, with each call returning a new ScreenshotFolderWatcher.
 */
package com.misavel.prevention;

public abstract class ListenerFactory {

    public static final Listener createListener() {
        return new ScreenshotFolderWatcher();
    }
}
