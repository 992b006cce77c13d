package probe;

/**
 * Outcome of a video play probe: whether the player got ready, and the video's length in ms.
 */
public class ProbeResult {
    private boolean success;
    private long playDuration;

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public long getPlayDuration() {
        return playDuration;
    }

    public void setDuration(int duration) {
        this.playDuration = duration;
    }
}
