/*
 * Immutable snapshot of a playlist screen: title and thumbnail, author details, subscriber and
 * video counts, loading flags, and favorite, official and empty-list markers. New states come from
 * copy, which takes each field either from an existing state or from its argument according to a
 * bit mask. equals compares all twelve fields, and hashCode combines the same twelve in
 * constructor order, so equal states hash alike. The no-argument constructor gives the starting
 * state: empty strings, zero counts, both loading flags set and every other flag cleared.
 */
package unnamed;

public final class TvPlaylistScreenState {
    public final String authorName;
    public final boolean isFavoritePlaylist;
    public final boolean isOfficial;
    public final boolean isVideoListEmpty;
    public final boolean screenLoading;
    public final long subscribersCount;
    public final String thumbnailUrl;
    public final String title;
    public final int videoCount;
    public final boolean videosLoading;
    public final long authorId;
    public final String authorThumbnail;

    /**
     * No null check happens here, but hashCode calls hashCode on each of the four string fields,
     * so a null string makes hashing throw NullPointerException.
     */
    public TvPlaylistScreenState(String title, String thumbnailUrl, long subscribersCount, String authorName, long authorId, String authorThumbnail, boolean screenLoading, boolean videosLoading, boolean isFavoritePlaylist, int videoCount, boolean isOfficial, boolean isVideoListEmpty) {
        this.title = title;
        this.thumbnailUrl = thumbnailUrl;
        this.subscribersCount = subscribersCount;
        this.authorName = authorName;
        this.authorId = authorId;
        this.authorThumbnail = authorThumbnail;
        this.screenLoading = screenLoading;
        this.videosLoading = videosLoading;
        this.isFavoritePlaylist = isFavoritePlaylist;
        this.videoCount = videoCount;
        this.isOfficial = isOfficial;
        this.isVideoListEmpty = isVideoListEmpty;
    }

    // each set bit in mask keeps the value of state instead of the given argument
    public static TvPlaylistScreenState copy(TvPlaylistScreenState state, String title, String thumbnailUrl, long subscribersCount, String authorName, long authorId, String authorThumbnail, boolean screenLoading, boolean videosLoading, boolean isFavoritePlaylist, int videoCount, boolean isOfficial, boolean isVideoListEmpty, int mask) {
        String newTitle;
        String newThumbnailUrl;
        long newSubscribersCount;
        String newAuthorName;
        long newAuthorId;
        String newAuthorThumbnail;
        boolean newScreenLoading;
        boolean newVideosLoading;
        boolean newIsFavoritePlaylist;
        int newVideoCount;
        boolean newIsOfficial;
        boolean newIsVideoListEmpty;
        // Bits follow constructor parameter order, from 1 for title up to 2048 for
        // isVideoListEmpty; for example mask 5, bits 1 and 4, keeps title and subscribersCount
        // from state and takes the other ten from the arguments.
        if ((mask & 1) != 0) {
            newTitle = state.title;
        } else {
            newTitle = title;
        }
        if ((mask & 2) != 0) {
            newThumbnailUrl = state.thumbnailUrl;
        } else {
            newThumbnailUrl = thumbnailUrl;
        }
        if ((mask & 4) != 0) {
            newSubscribersCount = state.subscribersCount;
        } else {
            newSubscribersCount = subscribersCount;
        }
        if ((mask & 8) != 0) {
            newAuthorName = state.authorName;
        } else {
            newAuthorName = authorName;
        }
        if ((mask & 16) != 0) {
            newAuthorId = state.authorId;
        } else {
            newAuthorId = authorId;
        }
        if ((mask & 32) != 0) {
            newAuthorThumbnail = state.authorThumbnail;
        } else {
            newAuthorThumbnail = authorThumbnail;
        }
        if ((mask & 64) != 0) {
            newScreenLoading = state.screenLoading;
        } else {
            newScreenLoading = screenLoading;
        }
        if ((mask & 128) != 0) {
            newVideosLoading = state.videosLoading;
        } else {
            newVideosLoading = videosLoading;
        }
        if ((mask & 256) != 0) {
            newIsFavoritePlaylist = state.isFavoritePlaylist;
        } else {
            newIsFavoritePlaylist = isFavoritePlaylist;
        }
        if ((mask & 512) != 0) {
            newVideoCount = state.videoCount;
        } else {
            newVideoCount = videoCount;
        }
        if ((mask & 1024) != 0) {
            newIsOfficial = state.isOfficial;
        } else {
            newIsOfficial = isOfficial;
        }
        if ((mask & 2048) != 0) {
            newIsVideoListEmpty = state.isVideoListEmpty;
        } else {
            newIsVideoListEmpty = isVideoListEmpty;
        }
        // These calls throw NullPointerException if state or any resulting string is null; with
        // mask 0 no field of state is read, so only this line rejects a null state.
        state.getClass();
        newTitle.getClass();
        newThumbnailUrl.getClass();
        newAuthorName.getClass();
        newAuthorThumbnail.getClass();
        return new TvPlaylistScreenState(newTitle, newThumbnailUrl, newSubscribersCount, newAuthorName, newAuthorId, newAuthorThumbnail, newScreenLoading, newVideosLoading, newIsFavoritePlaylist, newVideoCount, newIsOfficial, newIsVideoListEmpty);
    }

    /**
     * Returns authorId, the fifth constructor parameter.
     */
    public final long component5() {
        return this.authorId;
    }

    @Override // java.lang.Object
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof TvPlaylistScreenState)) {
            return false;
        }
        TvPlaylistScreenState tvPlaylistScreenState = (TvPlaylistScreenState) obj;
        // Strings go through EqualityUtils.areEqual and primitives through !=; the first differing
        // field ends the check.
        if (!EqualityUtils.areEqual(this.title, tvPlaylistScreenState.title) || !EqualityUtils.areEqual(this.thumbnailUrl, tvPlaylistScreenState.thumbnailUrl) || this.subscribersCount != tvPlaylistScreenState.subscribersCount || !EqualityUtils.areEqual(this.authorName, tvPlaylistScreenState.authorName) || this.authorId != tvPlaylistScreenState.authorId || !EqualityUtils.areEqual(this.authorThumbnail, tvPlaylistScreenState.authorThumbnail) || this.screenLoading != tvPlaylistScreenState.screenLoading || this.videosLoading != tvPlaylistScreenState.videosLoading || this.isFavoritePlaylist != tvPlaylistScreenState.isFavoritePlaylist || this.videoCount != tvPlaylistScreenState.videoCount || this.isOfficial != tvPlaylistScreenState.isOfficial || this.isVideoListEmpty != tvPlaylistScreenState.isVideoListEmpty) {
            return false;
        }
        return true;
    }

    public final String getAuthorName() {
        return this.authorName;
    }

    @Override
    public final int hashCode() {
        // Each step multiplies the running value by 31 and adds the next field's hash, starting
        // from title, so swapping two field values generally changes the result.
        int h = ((Boolean.hashCode(this.isFavoritePlaylist) + (((Boolean.hashCode(this.videosLoading) + (((Boolean.hashCode(this.screenLoading) + (((this.authorThumbnail.hashCode() + (((Long.hashCode(this.authorId) + (((this.authorName.hashCode() + (((Long.hashCode(this.subscribersCount) + (((this.thumbnailUrl.hashCode() + (this.title.hashCode() * 31)) * 31))) * 31))) * 31))) * 31))) * 31))) * 31))) * 31))) * 31);
        // videoCount is folded in through DataClassHelpers.hashCombine with h and 31, then
        // isOfficial is added and multiplied by 31, and isVideoListEmpty is added last without a
        // further multiply.
        int h2 = ((Boolean.hashCode(this.isOfficial) + (DataClassHelpers.hashCombine(this.videoCount, h, 31))) * 31);
        return Boolean.hashCode(this.isVideoListEmpty) + h2;
    }

    @Override
    public final String toString() {
        // Output starts with the label TvPlayListScreenViewState and lists all twelve fields in
        // constructor order.
        StringBuilder sb = new StringBuilder("TvPlayListScreenViewState(title=");
        sb.append(this.title);
        sb.append(", thumbnailUrl=");
        sb.append(this.thumbnailUrl);
        sb.append(", subscribersCount=");
        sb.append(this.subscribersCount);
        sb.append(", authorName=");
        sb.append(this.authorName);
        sb.append(", authorId=");
        sb.append(this.authorId);
        sb.append(", authorThumbnail=");
        sb.append(this.authorThumbnail);
        sb.append(", screenLoading=");
        sb.append(this.screenLoading);
        sb.append(", videosLoading=");
        sb.append(this.videosLoading);
        sb.append(", isFavoritePlaylist=");
        sb.append(this.isFavoritePlaylist);
        sb.append(", videoCount=");
        sb.append(this.videoCount);
        sb.append(", isOfficial=");
        sb.append(this.isOfficial);
        sb.append(", isVideoListEmpty=");
        sb.append(this.isVideoListEmpty);
        sb.append(")");
        return sb.toString();
    }

    public TvPlaylistScreenState() {
        // Both loading flags start true and stay so until a copy clears them.
        this("", "", 0L, "", 0L, "", true, true, false, 0, false, false);
    }
}
