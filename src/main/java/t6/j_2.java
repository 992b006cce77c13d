/*
 * An unchecked exception whose four constructors pass message and cause straight to
 * RuntimeException.
 */
package t6;

public class j_2 extends RuntimeException {
    public j_2() {
    }

    public j_2(String message) {
        super(message);
    }

    public j_2(String message, Throwable cause) {
        super(message, cause);
    }

    public j_2(Throwable cause) {
        super(cause);
    }
}
