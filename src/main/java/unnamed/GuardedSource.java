/*
 * Wraps a source and, depending on which constructor ran, records read failures on an owner object
 * or closes an extra resource along with itself. Mode 0 keeps any read exception in owner, mode 2
 * stores I/O exceptions on a FailureRecorder, and mode 1 closes the ResourceHolder's resource on
 * close. Every mode still rethrows read failures and delegates to the parent.
 */
package unnamed;

import java.io.IOException;

public final class GuardedSource extends DelegatingSource {
    /**
     * Set once by whichever constructor runs: 0, 1 or 2.
     */
    public final byte mode;
    public Object owner;

    @Override
    public long read(Buffer2 buffer, long byteCount) {
        switch (this.mode) {
            case 0:
                try {
                    return super.read(buffer, byteCount);
                } catch (Exception e) {
                    // In this mode owner starts null and is overwritten with the latest exception
                    // before it propagates.
                    this.owner = e;
                    throw e;
                }
            case 2:
                try {
                    return super.read(buffer, byteCount);
                } catch (Exception e) {
                    // Only I/O failures are recorded on the owner.
                    if (e instanceof IOException) {
                        ((FailureRecorder) this.owner).exception = (IOException) e;
                    }
                    throw e;
                }
            default:
                return super.read(buffer, byteCount);
        }
    }

    @Override
    public void close() {
        switch (this.mode) {
            // The held resource is closed first; if that close throws, super.close is not reached.
            case 1:
                ((ResourceHolder) this.owner).resource.close();
                super.close();
                return;
            default:
                super.close();
                return;
        }
    }

    public GuardedSource(InputSource source) {
        super(source);
        this.mode = (byte) 0;
    }

    public GuardedSource(FailureRecorder recorder, BufferSource bufferSource) {
        super(bufferSource);
        this.mode = (byte) 2;
        this.owner = recorder;
    }

    public GuardedSource(InputSource source, ResourceHolder holder) {
        super(source);
        this.mode = (byte) 1;
        this.owner = holder;
    }
}
