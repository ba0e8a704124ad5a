/*
 * Chooses which Surface a capture pipeline writes to. A private ImageReader is created when all
 * three hold: a CaptureOutputSurfaceOccupiedQuirk is registered or the caller asks for an image
 * writer, and the API level is 29 or higher. Its surface is then exposed, an ImageWriter is opened
 * on the caller's input surface, and an ImageAvailableDispatcher is installed on the reader. That
 * dispatcher is built from the reader holder, an executor provider and a TaggedCallback bound to
 * this object, and runs on the main-looper handler. In every other case the input surface is
 * exposed directly and no reader or writer exists. close2 marks the object closed and, on the
 * reader path, closes the listener, the reader and then the writer in that order.
 */
package unnamed;

import android.media.ImageReader;
import android.media.ImageWriter;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.Size;
import android.view.Surface;

import androidx.camera.extensions.internal.compat.quirk.CaptureOutputSurfaceOccupiedQuirk;

import java.util.Iterator;

public final class CaptureOutputSurface {
    public final Object lock = new Object();
    public final SelectionRequest imageReaderHolder;
    public final Surface surface;
    public final boolean writerRequested;
    public final boolean imageWriterEnabled;
    public final ImageWriter imageWriter;
    public boolean closed = false;
    public long latestTimestamp = -1;

    public CaptureOutputSurface(Surface inputSurface, Size size, boolean requestImageWriter) {
        writerRequested = requestImageWriter;
        // Linear scan of the registered quirks. It compares getClass() exactly, so a subclass of
        // the quirk does not match.
        Iterator iterator = QuirkRegistry.quirks.items.iterator();
        pta occupiedQuirk;
        while (true) {
            if (!iterator.hasNext()) {
                occupiedQuirk = null;
                break;
            }
            occupiedQuirk = (pta) iterator.next();
            if (occupiedQuirk.getClass() == CaptureOutputSurfaceOccupiedQuirk.class) {
                break;
            }
        }
        boolean useImageWriter;
        // The writer path stays off only when the quirk is absent and the caller did not request a
        // writer.
        if (occupiedQuirk == null && !requestImageWriter) {
            useImageWriter = false;
        } else {
            useImageWriter = true;
        }
        imageWriterEnabled = useImageWriter;
        // imageWriterEnabled can be true below API 29; the fallback branch then still uses the
        // input surface. close2 repeats this version check, so it never reaches the null holder
        // there.
        if (Build.VERSION.SDK_INT >= 29 && useImageWriter) {
            ErrorLogger3.log("CaptureOutputSurface");
            // Format 35 is ImageFormat.YUV_420_888. A maxImages of 2 lets the reader hold two
            // images at once.
            ImageReader newImgRdr = ImageReader.newInstance(size.getWidth(), size.getHeight(), 35, 2);
            SelectionRequest holder = new SelectionRequest(newImgRdr);
            imageReaderHolder = holder;
            synchronized (holder.lock) {
                surface = newImgRdr.getSurface();
            }
            imageWriter = ImageWriterFactory.create(inputSurface);
            TaggedCallback callback = new TaggedCallback(this, (byte) 2);
            ExecutorProvider provider = ExecutorProvider.get();
            // released is cleared under the holder lock before the listener is installed, and
            // close2 sets it back to true under the same lock.
            synchronized (holder.lock) {
                holder.released = false;
                ImageAvailableDispatcher dispatcher = new ImageAvailableDispatcher(holder, provider, callback);
                Handler handler;
                // Lazy double-checked creation of the shared main-looper handler.
                if (ComposeUtils2.mainHandler != null) {
                    handler = ComposeUtils2.mainHandler;
                } else {
                    synchronized (ComposeUtils2.class) {
                        if (ComposeUtils2.mainHandler == null) {
                            ComposeUtils2.mainHandler = DnsProbe.create(Looper.getMainLooper());
                        }
                    }
                    handler = ComposeUtils2.mainHandler;
                }
                newImgRdr.setOnImageAvailableListener(dispatcher, handler);
            }

        } else {
            surface = inputSurface;
            imageReaderHolder = null;
            imageWriter = null;
        }
    }

    public final void close2() {
        synchronized (lock) {
            closed = true;
            // This is the same condition as the constructor's reader path, so the holder and
            // writer are non-null here.
            if (Build.VERSION.SDK_INT >= 29 && imageWriterEnabled) {
                SelectionRequest holder = imageReaderHolder;
                // The listener is detached and released is set before the reader is closed. The
                // writer is closed last.
                synchronized (holder.lock) {
                    holder.released = true;
                    ((ImageReader) holder.reader).setOnImageAvailableListener(null, null);
                }
                SelectionRequest reader = imageReaderHolder;
                synchronized (reader.lock) {
                    ((ImageReader) reader.reader).close();
                }
                imageWriter.close();
            }
        }
    }
}
