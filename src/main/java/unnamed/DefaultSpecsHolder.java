/*
 * Builds a SpecSet of four Progress entries from codec and timing constants and wraps it in a
 * SpecsState when the holder is constructed.
 */
package unnamed;

public abstract class DefaultSpecsHolder implements SpecsProvider {
    public final SpecsState specs;

    public DefaultSpecsHolder() {
        SpecSet specs = createSpecs();
        this.specs = new SpecsState(specs);
    }

    /**
     * This runs from the constructor, so an override sees subclass fields before their
     * initializers have run. Entries one and three share PRIMARY with SHORT and LONG timing, while
     * entries two and four are both SECONDARY with MEDIUM timing.
     */
    public SpecSet createSpecs() {
        int mode = CodecConstants.MODE;
        int timingMode = TimingConstants.MODE;
        long primary = CodecConstants.PRIMARY;
        return new SpecSet(new Progress(primary, TimingConstants.SHORT, CodecConstants.BASE), new Progress(CodecConstants.SECONDARY, TimingConstants.MEDIUM, CodecConstants.BASE), new Progress(primary, TimingConstants.LONG, CodecConstants.BASE), new Progress(CodecConstants.SECONDARY, TimingConstants.MEDIUM, CodecConstants.BASE));
    }
}
