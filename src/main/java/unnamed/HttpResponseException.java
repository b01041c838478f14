package unnamed;

import java.util.Map;

/**
 * Raised for an HTTP status the caller treats as failure. It keeps the code and the response
 * headers for inspection.
 */
public final class HttpResponseException extends TransportException {
    public final Map headers;
    public final int responseCode;

    public HttpResponseException(int responseCode, RequestInfo requestInfo, Map headers) {
        super(Messages.withPrefix(responseCode, "Response code: "), requestInfo, 2004);
        this.responseCode = responseCode;
        this.headers = headers;
    }
}
