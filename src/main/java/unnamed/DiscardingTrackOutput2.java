/*
 * Wraps a SampleOutput and routes sample reads, sample data and metadata either to it or to a
 * DiscardingSink, chosen by an atomic state. Format changes always go to the wrapped output. Once
 * code outside these methods sets the state to DISCARD_AFTER_NEXT_SAMPLE_METADATA, the next
 * metadata call still reaches the wrapped output. That output is then reset, and all later routed
 * calls are discarded.
 */
package unnamed;

import java.io.IOException;
import java.util.concurrent.atomic.AtomicReference;

public final class DiscardingTrackOutput2 implements SampleSink {
    public final DiscardingSink discardBuffer;
    public final SampleOutput output;
    public final AtomicReference state;
    public final SampleOutput passthroughOutput;

    public DiscardingTrackOutput2(SampleOutput output) {
        this.output = output;
        // output and passthroughOutput hold the same object; setFormat uses the first and the
        // routed calls use the second.
        this.passthroughOutput = output;
        this.discardBuffer = new DiscardingSink();
        this.state = new AtomicReference(OutputState.PASS_THROUGH);
    }

    @Override
    public final int readSample(InputReader input, int length, boolean allowEndOfInput) throws IOException {
        return getActiveOutput().readSample(input, length, allowEndOfInput);
    }

    @Override
    public final int readSampleData(InputReader input, int length, boolean allowEndOfInput) throws IOException {
        return getActiveOutput().readSampleData(input, length, allowEndOfInput);
    }

    @Override
    public final void setFormat(androidx.media3.common.b format) {
        this.output.setFormat(format);
    }

    @Override
    public final void appendSampleData(Mp4BoxReader data, int length, int part) {
        getActiveOutput().appendSampleData(data, length, part);
    }

    /**
     * Sample offsets are ignored and reach neither target.
     */
    @Override
    public final void setSampleOffset(long offset) {
    }

    @Override
    public final void appendSampleMetadata(long timeUs, int flags, int size, int offset, SampleMetadata sampleMetadata) {
        // Metadata is forwarded before the state check, so the sample completed by this call
        // reaches the wrapped output before it is reset.
        getActiveOutput().appendSampleMetadata(timeUs, flags, size, offset, sampleMetadata);
        AtomicReference atomicReference = this.state;
        if (atomicReference.get() == OutputState.DISCARD_AFTER_NEXT_SAMPLE_METADATA) {
            this.passthroughOutput.reset(false);
            atomicReference.set(OutputState.DISCARDING);
        }
    }

    @Override
    public final void writeSample(int length, Mp4BoxReader data) {
        getActiveOutput().writeSample(length, data);
    }

    public final SampleSink getActiveOutput() {
        // The state is read on every call, so a change takes effect on the next routed call.
        return this.state.get() == OutputState.DISCARDING ? this.discardBuffer : this.passthroughOutput;
    }
}
