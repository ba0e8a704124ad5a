/*
 * Stateless singleton event that InstalledAppHashesController sends to workerScope each time it
 * queues a batch.
 */
package com.misavel.prevention;

public final class StartAction extends Event {
    public static final StartAction instance = new StartAction();
}
