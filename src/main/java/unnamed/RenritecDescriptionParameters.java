/*
 * Value holder for a video id, a playlist id, a pepper string and a successful play info result.
 * equals, hashCode and toString are built from all four fields. The playlist id and pepper may be
 * null; the video id and play info are dereferenced.
 */
package unnamed;

import ru.renritec.player.playinfoprovider.PlayInfo;

public final class RenritecDescriptionParameters {
    public final PlayInfo.Success playInfo;
    public final String pepper;
    public final String playlistId;
    public final String videoId;

    /**
     * Arguments arrive in the order video id, playlist id, pepper, play info.
     */
    public RenritecDescriptionParameters(String videoId, String str, String str2, PlayInfo.Success success) {
        this.videoId = videoId;
        this.playlistId = str;
        this.pepper = str2;
        this.playInfo = success;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof RenritecDescriptionParameters) {
                RenritecDescriptionParameters renritecDescriptionParameters = (RenritecDescriptionParameters) obj;
                // playInfo.equals is called directly, so this object's playInfo must be non-null.
                // The string fields use the null-tolerant Objects2.equal.
                if (Objects2.equal(this.videoId, renritecDescriptionParameters.videoId) && Objects2.equal(this.playlistId, renritecDescriptionParameters.playlistId) && Objects2.equal(this.pepper, renritecDescriptionParameters.pepper) && this.playInfo.equals(renritecDescriptionParameters.playInfo)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Combines the fields as ((videoId*31 + playlistId)*31 + pepper)*31 + playInfo, where a
        // null string counts as 0. videoId is dereferenced, so it must be non-null.
        int iHashCode = this.videoId.hashCode() * 31;
        String str = this.playlistId;
        int iHashCode2 = (iHashCode + (str == null ? 0 : str.hashCode())) * 31;
        String str2 = this.pepper;
        return this.playInfo.hashCode() + ((iHashCode2 + (str2 != null ? str2.hashCode() : 0)) * 31);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("RenritecDescriptionParameters(videoId=");
        sb.append(this.videoId);
        sb.append(", playlistId=");
        sb.append(this.playlistId);
        sb.append(", pepper=");
        sb.append(this.pepper);
        sb.append(", playInfo=");
        sb.append(this.playInfo);
        sb.append(")");
        return sb.toString();
    }
}
