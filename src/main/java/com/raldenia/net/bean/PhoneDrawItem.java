package com.raldenia.net.bean;

import com.github.mikephil.charting.data.Entry;

import java.util.List;

/**
 * One signal measure in the SIM pages' chart picker: its name, latest value (text, "0" until
 * measured), the chart entries gathered so far and the x index of the last one.
 */
public class PhoneDrawItem {
    private String name;
    private String value = "0";
    private int index;
    private List<Entry> values;
    private boolean seleced;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public List<Entry> getValues() {
        return values;
    }

    public void setValues(List<Entry> values) {
        this.values = values;
    }

    public boolean isSeleced() {
        return seleced;
    }

    public void setSeleced(boolean seleced) {
        this.seleced = seleced;
    }
}
