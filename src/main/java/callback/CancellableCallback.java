/*
 * Callback contract for a request with success, result and cancellation hooks.
 */
package callback;

public interface CancellableCallback {
    void onSuccess(RequestCall call);

    void onResult(Object responseValue);

    void onCancel();
}
