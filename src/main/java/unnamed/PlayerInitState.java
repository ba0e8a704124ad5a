/*
 * Value holder for a player initialisation request: a video id plus failure and success factories,
 * printed as Init(...).
 */
package unnamed;

public final class PlayerInitState extends ActionHolder2 {
    public final String videoId;
    public final SingletonFactory onFailure;
    public final SingletonFactory onSuccess;

    public PlayerInitState(String videoId, SingletonFactory onFailure, SingletonFactory onSuccess) {
        super();
        this.videoId = videoId;
        this.onFailure = onFailure;
        this.onSuccess = onSuccess;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // The id is compared through jh6.g, while both factories must be the very same instances,
        // not merely equal ones.
        if (obj instanceof PlayerInitState) {
            PlayerInitState playerInitState = (PlayerInitState) obj;
            if (jh6.g(videoId, playerInitState.videoId)) {
                if (onFailure != playerInitState.onFailure) {
                    return false;
                }
                return onSuccess == playerInitState.onSuccess;
            }
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Combines the three hashes with multiplier 31; every field is dereferenced, so a null
        // field throws NullPointerException.
        return (((videoId.hashCode() * 31) + onFailure.hashCode()) * 31) + onSuccess.hashCode();
    }

    @Override
    public String toString() {
        return "Init(videoId=" + videoId + ", onFailure=" + onFailure + ", onSuccess=" + onSuccess + ")";
    }
}
