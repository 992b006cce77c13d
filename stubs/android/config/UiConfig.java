// Stand-in for the app-update library's dialog look (not served): plain holder read by update.UpdateManager.
package config;

public class UiConfig {

    private Integer themeColor;
    private int topResId;

    public void setThemeColor(int themeColor) {
        this.themeColor = themeColor;
    }

    /** The stand-in has one dialog layout, so the type chooses nothing. */
    public void setUiType(String uiType) {
    }

    public void setTopResId(int topResId) {
        this.topResId = topResId;
    }

    public Integer getThemeColor() {
        return themeColor;
    }

    public int getTopResId() {
        return topResId;
    }
}
