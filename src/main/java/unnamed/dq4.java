/*
 * Extends the media3 DataReader with methods that take lengths or byte-array ranges, some with an
 * allowEnd flag, plus getLength, getPosition and readFully, all able to throw IOException where
 * declared. Only signatures are declared, so each implementation defines the behavior.
 */
package unnamed;

import androidx.media3.common.DataReader;
import java.io.IOException;

public interface dq4 extends DataReader {
    boolean f(int length, boolean allowEnd) throws IOException;

    long getLength();

    long getPosition();

    boolean h(byte[] buffer, int offset, int length, boolean allowEnd) throws IOException;

    void k();

    boolean n(byte[] buffer, int offset, int length, boolean allowEnd) throws IOException;

    long p();

    void q(int length) throws IOException;

    int r(int length) throws IOException;

    void readFully(byte[] buffer, int offset, int length) throws IOException;

    int u(byte[] buffer, int offset, int length) throws IOException;

    void v(int length) throws IOException;

    void x(byte[] buffer, int offset, int length) throws IOException;
}
