/*
 * Track output with enabled, playing and volume state, plus one static table of four sample-rate
 * values, 5512 to 44100.
 */
package unnamed;

public final class SampleRateConfig extends TrackOutputBase {
    public static final int[] sampleRates = {5512, 11025, 22050, 44100};
    public boolean enabled;
    public int volumeLevel;
    public boolean playing;

    public SampleRateConfig(TrackOutput trackOutput) {
        super(trackOutput);
    }
}
