/*
 * Models one row of a two-level test list: a parent category row, or a ping or web-test child row,
 * with the row kind held in dataType. Through MultiItemEntity, getItemType passes dataType to the
 * list adapter, which uses it to pick the row layout. The ping fields belong to ping rows and the
 * web fields to web-test rows, but the class does not stop either set from being filled on any
 * row.
 */
package com.lannoto.dao.bean;

import java.io.Serializable;
import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * 测试项，dataType 即列表项类型
 */
public class TestItem implements MultiItemEntity, Serializable {
/*通过ItemType这个属性即可判断是哪种类型的布局*/

    public static final int TYPE_PARENT_LCASS=1;
    /**
     * Together with TYPE_PARENT_LCASS = 1, these are the intended dataType values; the constructor
     * accepts any int, and a value outside 1 to 3 reaches the adapter unchanged.
     */
    public static final int TYPE_SUN_PING=2;
    public static final int TYPE_SUN_WEBTEST=3;

    /**
     * The static accessors return the constants unchanged.
     */
    public static int getTypeParentLcass() {
        return TYPE_PARENT_LCASS;
    }

    public static int getTypeSunPing() {
        return TYPE_SUN_PING;
    }

    public static int getTypeSunWebtest() {
        return TYPE_SUN_WEBTEST;
    }



    /**
     * Package-private, so code in this package can change it directly without setDataType;
     * getDataType and getItemType both read it.
     */
    int dataType;

    /**
     * Public and also reachable through isItemIsSelect and setItemIsSelect, so writes may come
     * from either route.
     */
    public boolean itemIsSelect;




    //一级目录中
    public String dataName;

    //二级目录中ping内容
    private int testFrequency ; //ping检测频率
    private String packgeSize;  //包大小
    private String pingServcer;//ping服务商
    private String agreementType; //协议类型

    //二级目录中webTest内容
    private int testWebDuration;  //检测时长
    private String weburl;   //网页地址


    /**
     * Public, so it can be flipped directly as well as through setCheckbox; it starts false for
     * every new item.
     */
    public  boolean isCheckbox = false;  //检测的默认状态，为false


    public String getAgreementType() {
        return agreementType;
    }

    public String getDataName() {
        return dataName;
    }

    public int getDataType() {
        return dataType;
    }

    /**
     * Returns the same value as getDataType, so changing dataType later changes the layout the
     * adapter chooses the next time it asks.
     */
    @Override
    public int getItemType() {
        return dataType;
    }

    public String getPackgeSize() {
        return packgeSize;
    }

    public String getPingServcer() {
        return pingServcer;
    }

    public int getTestFrequency() {
        return testFrequency;
    }

    public int getTestWebDuration() {
        return testWebDuration;
    }

    public String getWeburl() {
        return weburl;
    }

    public boolean isCheckbox() {
        return isCheckbox;
    }

    public boolean isItemIsSelect() {
        return itemIsSelect;
    }

    public void setAgreementType(String agreementType) {
        this.agreementType = agreementType;
    }

    public void setCheckbox(boolean checkbox) {
        isCheckbox = checkbox;
    }

    public void setDataName(String dataName) {
        this.dataName = dataName;
    }

    public void setDataType(int dataType) {
        this.dataType = dataType;
    }

    public void setItemIsSelect(boolean itemIsSelect) {
        this.itemIsSelect = itemIsSelect;
    }

    public void setPackgeSize(String packgeSize) {
        this.packgeSize = packgeSize;
    }

    public void setPingServcer(String pingServcer) {
        this.pingServcer = pingServcer;
    }

    public void setTestFrequency(int testFrequency) {
        this.testFrequency = testFrequency;
    }

    public void setTestWebDuration(int testWebDuration) {
        this.testWebDuration = testWebDuration;
    }

    public void setWeburl(String weburl) {
        this.weburl = weburl;
    }

    /**
     * The only constructor, so every item must be created with a type; every other field starts
     * null, 0 or false.
     */
    public TestItem(int dataType) {
        this.dataType=dataType;
    }











}
