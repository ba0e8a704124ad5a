package unnamed;

public abstract class DelegatingSink implements ByteSink {

    public final ByteSink delegate;

    @Override
    public void write(Buffer2 source, long byteCount) {
        this.delegate.write(source, byteCount);
    }

    @Override
    public void flush() {
        this.delegate.flush();
    }

    @Override
    public final SinkTimeout timeout() {
        return this.delegate.timeout();
    }

    @Override
    public void close() {
        this.delegate.close();
    }

    @Override
    public final String toString() {
        return this.getClass().getSimpleName() + '(' + this.delegate + ')';
    }

    public DelegatingSink(ByteSink delegate) {
        this.delegate = delegate;
    }
}
