/*
 * Reports an HTTP response status as a data source exception, carrying the status code and
 * response headers; code 404 gives the message "Response code: 404", and the base class gets a
 * fixed error code.
 */
package unnamed;

import androidx.media3.datasource.DataSpec;
import androidx.media3.datasource.HttpDataSource;
import java.util.Map;

public final class HttpResponseException extends HttpDataSource.HttpDataSourceException {
    public final Map headers;
    public final int responseCode;

    public HttpResponseException(int responseCode, DataSpec requestInfo, Map headers) {
        super("Response code: " + responseCode, requestInfo, 2004);
        this.responseCode = responseCode;
        this.headers = headers;
    }
}
