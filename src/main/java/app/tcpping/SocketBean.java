/*
 * Holds the outcome of one timed TCP connect: whether it succeeded and the elapsed milliseconds.
 */
package app.tcpping;

public class SocketBean {
    public boolean success=false;
    public long timeMs=0;

    @Override
    public String toString() {
        return "socketBean{" +
                "isSuccess=" + success +
                ", time=" + timeMs +
                '}';
    }
}
