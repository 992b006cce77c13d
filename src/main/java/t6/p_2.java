/*
 * A ClassCastException subtype offering its superclass's no-argument and message constructors.
 */
package t6;

public class p_2 extends ClassCastException{
    public p_2() {
    }

    public p_2(String message) {
        super(message);
    }
}
