package app.permission;

/**
 * Callback interface for returning two string values
 */
public interface StringPairCallback {
    /**
     * @param code First string result
     * @param message Second string result
     */
    void onResult(String code, String message);
}
