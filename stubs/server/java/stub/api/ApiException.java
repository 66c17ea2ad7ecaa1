/*
 * Stand-in API server (stubs/): an error answer. It stands in for the error envelopes of the
 * real ordering server, which can't be had.
 */
package stub.api;

/** An action's refusal: the HTTP status and envelope code it is answered with. */
public class ApiException extends Exception {

    final int status;
    final String code;

    public ApiException(int status, String code, String message) {
        super(message);
        this.status = status;
        this.code = code;
    }

    /** A refused request (bad or missing data): HTTP 200, code 101, read by the callers' success check. */
    public static ApiException fail(String message) {
        return new ApiException(200, ApiServer.CODE_FAIL, message);
    }

    /** An unknown or expired session key: HTTP 401, so the app's networkFailure handles it. */
    public static ApiException session() {
        return new ApiException(401, "401", "登录已失效，请重新登录");
    }
}
