package exception;

/**
 * A backend answer whose ret_code is not "0"; the message is the answer's ret_msg.
 */
public class ApiException extends RuntimeException {
    public ApiException(String message) {
        super(message);
    }
}
