// Stand-in for the app-update library's update settings (not served): plain holder read by update.UpdateManager.
package config;

public class UpdateConfig {

    private boolean force;
    private boolean ignoreDownloadError;

    public void setForce(boolean force) {
        this.force = force;
    }

    public void setIgnoreDownloadError(boolean ignoreDownloadError) {
        this.ignoreDownloadError = ignoreDownloadError;
    }

    public boolean isForce() {
        return force;
    }

    public boolean isIgnoreDownloadError() {
        return ignoreDownloadError;
    }
}
