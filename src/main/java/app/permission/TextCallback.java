/*
 * Callback that reports either success with a content string or failure with a message.
 */
package app.permission;

public interface TextCallback {
    void onSuccess(String content);
    void onFailure(String msg);
}
