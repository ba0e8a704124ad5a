/*
 * Runnable that acts on one jy4 according to taskType: 0 and 1 both call a(), and any other value
 * runs a refresh. The refresh reads the stored entry, computes an updated one, writes it back,
 * then reports the outcome through g or h. The read and the write each happen under the static
 * lock jy4.l and the object from vcg.c, released in finally. The later state changes use the jy4
 * instance as their monitor.
 */
package unnamed;

import android.text.TextUtils;

import com.google.firebase.installations.FirebaseInstallationsException;

import java.io.IOException;
import java.util.Iterator;

public final class InstallationRunnable implements Runnable {
    public final byte taskType;
    public final jy4 obj;

    public InstallationRunnable(jy4 continuation, byte taskType) {
        this.taskType = taskType;
        this.obj = continuation;
    }

    @Override
    public final void run() {
        byte taskType = this.taskType;
        jy4 installationManager = this.obj;

        switch (taskType) {
            case 0:
                installationManager.a();
                return;

            case 1:
                installationManager.a();
                return;

            default: {
                // Reads the stored entry, registers or refreshes it, stores the result and notifies.
                Object lock = jy4.l;
                cv0 entry;
                // Other code synchronizing on jy4.l waits while the entry is read. The lock is
                // dropped before b or f runs, so it is not held during the update.
                synchronized (lock) {
                    com.google.firebase.a app = installationManager.a;
                    app.a();
                    vcg processLock = vcg.c(app.a);
                    try {
                        entry = installationManager.c.H();
                    } finally {
                        if (processLock != null) {
                            // l() runs in finally even when H throws, and only when vcg.c returned
                            // an object.
                            processLock.l();
                        }
                    }
                }
                cv0 updatedEntry;
                try {
                    if (false) {
                        throw (FirebaseInstallationsException) null;
                    }
                    int status = entry.b;
                    // Statuses other than 5 and 3 go through d.a first, and a false result ends
                    // the task without writing or reporting anything. Statuses 5 and 3 go straight
                    // to f.
                    if (status != 5 && status != 3) {
                        if (!installationManager.d.a(entry)) {
                            return;
                        }
                        updatedEntry = installationManager.b(entry);
                    } else {
                        updatedEntry = installationManager.f(entry);
                    }
                } catch (FirebaseInstallationsException e) {
                    // A FirebaseInstallationsException from b or f is handed to g, and nothing is
                    // stored.
                    installationManager.g(e);
                    return;
                }
                synchronized (lock) {
                    com.google.firebase.a app = installationManager.a;
                    app.a();
                    vcg processLock = vcg.c(app.a);
                    try {
                        // The updated entry is written back under the same two locks used for the
                        // read.
                        installationManager.c.D(updatedEntry);
                    } finally {
                        if (processLock != null) {
                            processLock.l();
                        }
                    }
                }
                synchronized (installationManager) {
                    if (installationManager.j.size() != 0 && !TextUtils.equals(entry.a, updatedEntry.a)) {
                        Iterator iterator = installationManager.j.iterator();
                        if (iterator.hasNext()) {
                            TypeChecks.failCast(iterator.next());
                            throw null;
                        }
                    }
                }
                // Only status 4 records the entry's id in field i, under the jy4 monitor.
                if (updatedEntry.b == 4) {
                    String fid = updatedEntry.a;
                    synchronized (installationManager) {
                        installationManager.i = fid;
                    }
                }
                // Status 5 passes a new FirebaseInstallationsException to g, statuses 1 and 2 pass
                // an IOException with the message below, and every other status goes to h with the
                // entry.
                int status = updatedEntry.b;
                if (status == 5) {
                    installationManager.g(new FirebaseInstallationsException());
                } else if (status != 2 && status != 1) {
                    installationManager.h(updatedEntry);
                } else {
                    installationManager.g(new IOException("Installation ID could not be validated with the Firebase servers (maybe it was deleted). Firebase Installations will need to create a new Installation ID and auth token. Please retry your last request."));
                }
                return;
            }
        }
    }
}
