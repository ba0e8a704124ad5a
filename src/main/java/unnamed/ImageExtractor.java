/*
 * Acts as a RouteEntry by forwarding each call to one g6d built in the constructor. Format 1
 * builds it with 35152 and "image/png"; every other format value builds it with 16973 and
 * "image/bmp"; both builds pass 2. The switches in read, sniff, init and seek make the same call
 * in every branch, so after construction the format byte changes nothing. release and the private
 * flush and reset have empty bodies.
 */
package unnamed;

import java.io.IOException;

public final class ImageExtractor implements RouteEntry {
    public final byte format;
    public final g6d reader;

    public ImageExtractor(byte format) {
        this.format = format;
        // Only 1 selects PNG; 0 and every other byte select BMP.
        switch (format) {
            case 1:
                this.reader = new g6d(35152, 2, "image/png");
                return;
            default:
                this.reader = new g6d(16973, 2, "image/bmp");
                return;
        }
    }

    @Override // unnamed.RouteEntry
    public final int read(dq4 input, ValueHolder8 seekPosition) throws IOException {
        byte b = this.format;
        g6d g6dVar = this.reader;
        switch (b) {
            case 0:
                return g6dVar.a(input, seekPosition);
            default:
                return g6dVar.a(input, seekPosition);
        }
    }

    @Override // unnamed.RouteEntry
    public final void release() {
        byte b = this.format;
    }

    private final void flush() {
    }

    private final void reset() {
    }

    @Override // unnamed.RouteEntry
    public final boolean sniff(dq4 extractorInput) throws IOException {
        byte b = this.format;
        g6d g6dVar = this.reader;
        switch (b) {
            case 0:
                return g6dVar.b(extractorInput);
            default:
                return g6dVar.b(extractorInput);
        }
    }

    @Override // unnamed.RouteEntry
    public final void init(FormatSupport output) {
        byte b = this.format;
        g6d g6dVar = this.reader;
        switch (b) {
            case 0:
                g6dVar.f(output);
                return;
            default:
                g6dVar.f(output);
                return;
        }
    }

    @Override // unnamed.RouteEntry
    public final void seek(long position, long seekTimeUs) {
        byte b = this.format;
        g6d g6dVar = this.reader;
        switch (b) {
            case 0:
                g6dVar.c(position, seekTimeUs);
                return;
            default:
                g6dVar.c(position, seekTimeUs);
                return;
        }
    }
}
