/*
 * Bundles one stream's input, sample index and parser with a mutable stream index and format;
 * trueHdParser is created only when the string read from the input format equals audio/true-hd,
 * otherwise it is null.
 */
package unnamed;

public final class CodecSession {
    public final CodecInput input;
    public final SampleIndex output;
    public final wpe parser;
    public final TrueHdParser trueHdParser;
    public int streamIndex;
    public androidx.media3.common.b format;

    public CodecSession(CodecInput input, SampleIndex output, wpe parser) {
        this.input = input;
        this.output = output;
        this.parser = parser;
        String mime = input.format.o;
        this.trueHdParser = "audio/true-hd".equals(mime) ? new TrueHdParser() : null;
    }
}
