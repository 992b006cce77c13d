/*
 * Plain mutable holder for one row of wireless network data: channel, network name, frequency,
 * signal intensity and a brand-or-address label, each kept as text.
 */
package com.raldenia.net.bean;

public class HotData {
    /**
     * Fields are package-private with no defaults, so each getter returns null until its setter
     * runs. Values are stored exactly as given, without parsing or validation.
     */
    String channel;
    String wifiName;
    String frequency;
    String signalIntensity;
    String brandNameOrAddress;

    public String getBrandNameOrAddress() {
        return brandNameOrAddress;
    }

    public String getChannel() {
        return channel;
    }

    public String getFrequency() {
        return frequency;
    }

    public String getSignalIntensity() {
        return signalIntensity;
    }

    public String getWifiName() {
        return wifiName;
    }
    public void setBrandNameOrAddress(String brandNameOrAddress) {
        this.brandNameOrAddress = brandNameOrAddress;
    }
    public void setChannel(String channel) {
        this.channel = channel;
    }

    public void setFrequency(String frequency) {
        this.frequency = frequency;
    }
    public void setSignalIntensity(String signalIntensity) {
        this.signalIntensity = signalIntensity;
    }

    public void setWifiName(String wifiName) {
        this.wifiName = wifiName;
    }
}
