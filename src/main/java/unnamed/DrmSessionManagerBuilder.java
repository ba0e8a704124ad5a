/*
 * Collects settings for a zi3 and creates it in build. build passes the current uuid, key request
 * map, multi-session flag, clear-content track types, clear-sample flag and listener, along with
 * the given callback. The defaults are uuid om1.e, no track types, clear samples played,
 * multiSession false, and a Listener made with -1.
 */
package unnamed;

import java.util.HashMap;
import java.util.UUID;

public final class DrmSessionManagerBuilder {
    public boolean multiSession;
    public final HashMap keyRequestParameters;
    public UUID uuid;
    public int[] clearContentTrackTypes;
    public boolean playClearSamplesWithoutKeys;
    public final Listener loadErrorHandlingPolicy;

    public DrmSessionManagerBuilder() {
        this.keyRequestParameters = new HashMap();
        this.uuid = om1.e;
        this.clearContentTrackTypes = new int[0];
        this.playClearSamplesWithoutKeys = true;
        this.loadErrorHandlingPolicy = new Listener(-1);
    }

    /**
     * build can be called more than once; each zi3 receives the builder's own map and listener
     * references.
     */
    public final zi3 build(xd5 callback) {
        return new zi3(this.uuid, callback, this.keyRequestParameters, this.multiSession, this.clearContentTrackTypes, this.playClearSamplesWithoutKeys, this.loadErrorHandlingPolicy);
    }

    public final void setMultiSession(boolean multiSession) {
        this.multiSession = multiSession;
    }

    public final void setPlayClearSamplesWithoutKeys(boolean playClearSamplesWithoutKeys) {
        this.playClearSamplesWithoutKeys = playClearSamplesWithoutKeys;
    }

    /**
     * Each track type must be 1 or 2, and this is checked before anything is stored. The array is
     * cloned, so later edits by the caller do not reach the builder.
     */
    public final void setUseDrmSessionsForClearContent(int... trackTypes) {
        for (int trackType : trackTypes) {
            Assert.checkState(trackType == 2 || trackType == 1);
        }
        this.clearContentTrackTypes = (int[]) trackTypes.clone();
    }

    public final void setUuid(UUID uuid) {
        uuid.getClass();
        this.uuid = uuid;
    }
}
