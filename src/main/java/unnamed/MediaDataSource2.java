/*
 * Media source contract built on DataReader: open a DataSpec, which returns a long, read through
 * DataReader, report the Uri, accept transfer listeners and close. Response headers default to an
 * empty map for sources that have none.
 */
package unnamed;
import androidx.media3.datasource.TransferListener;
import androidx.media3.common.DataReader;

import android.net.Uri;

import androidx.media3.common.ParserException;
import androidx.media3.datasource.AssetDataSource;
import androidx.media3.datasource.ContentDataSource;
import androidx.media3.datasource.DataSourceException;
import androidx.media3.datasource.FileDataSource;
import androidx.media3.datasource.HttpDataSource;
import androidx.media3.datasource.RawResourceDataSource;

import java.io.UnsupportedEncodingException;
import java.util.Collections;
import java.util.Map;
import androidx.media3.datasource.DataSpec;

public interface MediaDataSource2 extends DataReader {
    /**
     * Implementations may throw any of the parser, data-source or encoding exceptions declared
     * here.
     */
    long open(DataSpec dataSpec) throws ParserException, DataSourceException, UnsupportedEncodingException;

    default Map getResponseHeaders() {
        return Collections.EMPTY_MAP;
    }

    /**
     * close declares the failure types of the asset, content, file, HTTP and raw-resource sources,
     * so one contract covers all of them.
     */
    void close() throws AssetDataSource.AssetDataSourceException,
            ContentDataSource.ContentDataSourceException,
            FileDataSource.FileDataSourceException,
            HttpDataSource.HttpDataSourceException,
            RawResourceDataSource.RawResourceDataSourceException;

    Uri getUri();

    void addTransferListener(TransferListener listener);
}
