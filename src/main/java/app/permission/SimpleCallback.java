/*
 * Single no-argument callback for code that only needs to signal an event, with nothing passed
 * back.
 */
package app.permission;

public interface SimpleCallback {
    void callback();
}
