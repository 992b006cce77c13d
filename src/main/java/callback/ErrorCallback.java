/*
 * Callback contract that reports a request's outcome through one method per case: success with the
 * requester, a parsed JSON body, JSON errors, response errors, connect and socket timeouts,
 * malformed URLs, I/O errors and a general Exception.
 */
package callback;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.SocketTimeoutException;

import org.apache.http.conn.ConnectTimeoutException;
import org.json.JSONException;
import org.json.JSONObject;

import network.RequestTask;

public interface ErrorCallback {
    void onSuccess(RequestTask.Requester requester);

    void onFailure(Exception e);

    void onJsonError(JSONException jsonException);

    void onResponseError(RequestTask.ResponseException responseException);

    void onConnectTimeout(ConnectTimeoutException  connectTimeOutException);

    void onJsonResponse(JSONObject jsonResponse);

    void onMalformedUrl(MalformedURLException  malformedURLException);

    void onSocketTimeout(SocketTimeoutException  socketTimeoutException);

    void onIoError(IOException  ioException);
}
