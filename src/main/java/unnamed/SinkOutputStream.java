/*
 * Casts stream on each call according to kind. The held object must therefore be a Buffer2 for
 * kind 0 and a BufferedSinkImpl for any other kind. The sink variant rejects writes after close
 * with an IOException. It writes into the sink's buffer and then calls emitCompleteSegments. The
 * buffer variant ignores flush and close.
 */
package unnamed;

import java.io.OutputStream;

/**
 * An {@link OutputStream} that writes to a buffer (kind 0) or to a buffered sink (other kinds).
 */
public final class SinkOutputStream
		extends OutputStream
{
	

	public final byte kind;

	public final hg1 stream;

	public SinkOutputStream(final hg1 stream, byte kind)
	{
		super();
		this.kind = kind;
		this.stream = stream;
	}

	@Override
	public void close()
	{
		switch (kind)
		{
			case 0:
				// Closing the buffer kind does nothing, so later writes still reach the buffer.
				break;
			default:
				((BufferedSinkImpl) stream).close();
		}
	}

	@Override
	public void flush()
	{
		switch (kind)
		{
			case 0:
				break;
			default:
				BufferedSinkImpl sinkImpl = (BufferedSinkImpl) stream;
				// Flushing a closed sink is skipped without error, unlike write.
				if (!sinkImpl.closed)
				{

					sinkImpl.flush();
				}
		}
	}

	@Override
	public String toString()
	{
		switch (kind)
		{
			case 0:
				return (Buffer2)stream + ".outputStream()";
			default:
				return (BufferedSinkImpl)stream + ".outputStream()";
		}
	}

	@Override
	public void write(final byte[] payload, final int offset, final int byteCount)
	{
		// Forces a null check on payload before either branch, so a null array fails for the
		// buffer kind too.
		payload.getClass();
		switch (kind)
		{
			case 0:
				((Buffer2) stream).write(payload, offset, byteCount);
				break;
			default:
				BufferedSinkImpl impl = (BufferedSinkImpl) stream;
				if (impl.closed)
				{

					StreamErrors.throwIOException("closed");
				}
				else
				{

					impl.buffer.write(payload, offset, byteCount);
					impl.emitCompleteSegments();
				}
		}
	}

	@Override
	public void write(final int b)
	{
		switch (kind)
		{
			case 0:

				((Buffer2) stream).writeByte(b);
				break;
			default:
				BufferedSinkImpl impl = (BufferedSinkImpl) stream;
				if (impl.closed)
				{

					StreamErrors.throwIOException("closed");
				}
				else
				{
					// The int is narrowed to its low eight bits, as OutputStream.write(int)
					// specifies, so 0x1FF writes 0xFF.
					impl.buffer.writeByte((byte) b);
					impl.emitCompleteSegments();
				}
		}
	}

}
