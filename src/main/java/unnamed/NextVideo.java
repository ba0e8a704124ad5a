/*
 * Immutable value record for a video entry, holding author, thumbnail, title, flags and optional
 * counts. Equality, hashing and text form each cover all eleven fields in declaration order. Two
 * instances built from the same arguments are therefore equal and hash alike.
 */
package unnamed;

import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;

public final class NextVideo {
    public final String id;
    public final String authorName;
    public final boolean isAdult;
    public final boolean isLivestream;
    public final String thumbnailUrl;
    public final String title;
    public final Long duration;
    public final Long hits;
    public final String publicationTs;
    public final Integer ageRestriction;
    public final boolean isOfficial;

    /**
     * id, authorName, thumbnailUrl and title are required, and a null for any of them throws
     * NullPointerException. duration, hits, publicationTs and ageRestriction may be null.
     */
    public NextVideo(String id, String authorName, boolean isAdult, boolean isLivestream, String thumbnailUrl, String title, Long duration, Long hits, String publicationTs, Integer ageRestriction, boolean isOfficial) {
        Objects.requireNonNull(id);
        Objects.requireNonNull(authorName);
        Objects.requireNonNull(thumbnailUrl);
        Objects.requireNonNull(title);
        this.id = id;
        this.authorName = authorName;
        this.isAdult = isAdult;
        this.isLivestream = isLivestream;
        this.thumbnailUrl = thumbnailUrl;
        this.title = title;
        this.duration = duration;
        this.hits = hits;
        this.publicationTs = publicationTs;
        this.ageRestriction = ageRestriction;
        this.isOfficial = isOfficial;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof NextVideo)) {
            return false;
        }
        NextVideo nextVideo = (NextVideo) obj;
        // Intrinsics.areEqual is null-safe, so two null optional fields count as equal.
        return Intrinsics.areEqual(this.id, nextVideo.id) && Intrinsics.areEqual(this.authorName, nextVideo.authorName) && this.isAdult == nextVideo.isAdult && this.isLivestream == nextVideo.isLivestream && Intrinsics.areEqual(this.thumbnailUrl, nextVideo.thumbnailUrl) && Intrinsics.areEqual(this.title, nextVideo.title) && Intrinsics.areEqual(this.duration, nextVideo.duration) && Intrinsics.areEqual(this.hits, nextVideo.hits) && Intrinsics.areEqual(this.publicationTs, nextVideo.publicationTs) && Intrinsics.areEqual(this.ageRestriction, nextVideo.ageRestriction) && this.isOfficial == nextVideo.isOfficial;
    }

    @Override
    public final int hashCode() {
        // Builds h = h*31 + fieldHash over the fields in declaration order, starting from id. The
        // required fields are hashed directly because the constructor rejects null for them.
        int prefixHash = ((this.thumbnailUrl.hashCode() + (((Boolean.hashCode(this.isLivestream) + (((Boolean.hashCode(this.isAdult) + (((this.authorName.hashCode() + (this.id.hashCode() * 31)) * 31))) * 31))) * 31))) * 31);
        int titleHash = ((this.title.hashCode() + prefixHash) * 31);
        Long l = this.duration;
        // A null optional adds 0, so a null duration leaves titleHash unchanged before the next
        // multiply by 31.
        int hashCode = (titleHash + (l == null ? 0 : l.hashCode())) * 31;
        Long l2 = this.hits;
        int hashCode2 = (hashCode + (l2 == null ? 0 : l2.hashCode())) * 31;
        String str = this.publicationTs;
        int hashCode3 = (hashCode2 + (str == null ? 0 : str.hashCode())) * 31;
        Integer num = this.ageRestriction;
        int hashCode4 = (hashCode3 + (num != null ? num.hashCode() : 0)) * 31;
        // The last field is added without a trailing multiply.
        return Boolean.hashCode(this.isOfficial) + hashCode4;
    }

    @Override
    public final String toString() {
        // Text form is NextVideo(id=..., authorName=..., ...), with null fields printed as null.
        StringBuilder sb = new StringBuilder("NextVideo(id=");
        sb.append(this.id);
        sb.append(", authorName=");
        sb.append(this.authorName);
        sb.append(", isAdult=");
        sb.append(this.isAdult);
        sb.append(", isLivestream=");
        sb.append(this.isLivestream);
        sb.append(", thumbnailUrl=");
        sb.append(this.thumbnailUrl);
        sb.append(", title=");
        sb.append(this.title);
        sb.append(", duration=");
        sb.append(this.duration);
        sb.append(", hits=");
        sb.append(this.hits);
        sb.append(", publicationTs=");
        sb.append(this.publicationTs);
        sb.append(", ageRestriction=");
        sb.append(this.ageRestriction);
        sb.append(", isOfficial=");
        sb.append(this.isOfficial);
        sb.append(")");
        return sb.toString();
    }
}
