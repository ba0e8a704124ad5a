/*
 * Video track candidate that records whether its format support satisfies the selection
 * parameters, and the pixel count used to order candidates.
 */
package unnamed;

public final class VideoFormatCandidate extends TrackCandidate implements Comparable {

        public final int encodedDataType;

        public final int pixelCount;

        public VideoFormatCandidate(int rendererIndex, TrackGroupInfo group, int trackIndex, SelectionParameters parameters, int formatSupport) {
            super(rendererIndex, group, trackIndex);
            // Eligibility is 1 when FormatSupport.isSupported accepts the support value against
            // the parameters' flags, and 0 otherwise; getSelectionEligibility returns it
            // unchanged.
            this.encodedDataType = FormatSupport.isSupported(formatSupport, parameters.supportFlags) ? 1 : 0;
            androidx.media3.common.Format manifestFormatFromDecodedFormatIndex = this.format;
            // Product of the format's v and w, or -1 when either is -1. For example, v=1920 and
            // w=1080 give 2073600.
            this.pixelCount = (manifestFormatFromDecodedFormatIndex.v == -1 || manifestFormatFromDecodedFormatIndex.w == -1) ? -1 : manifestFormatFromDecodedFormatIndex.v * manifestFormatFromDecodedFormatIndex.w;
        }

        @Override
        public final int getSelectionEligibility() {
            return this.encodedDataType;
        }

        @Override
        public final int compareTo(Object obj) {
            // Orders candidates by ascending pixel count, so a candidate with unknown dimensions
            // (-1) sorts before any known size. The argument must also be a VideoFormatCandidate,
            // or the cast throws.
            return Integer.compare(this.pixelCount, ((VideoFormatCandidate) obj).pixelCount);
        }
}
