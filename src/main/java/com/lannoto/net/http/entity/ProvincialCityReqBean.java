/*
 * Carries a province or city lookup request: a level type choosing province or city, and the
 * parent province's id. Both are strings stored as set.
 */
package com.lannoto.net.http.entity;

/**
 * 省市查询请求实体
 *
 */
public class ProvincialCityReqBean extends HttpReqData {
    private String levelType; //省或市
    private String parentId; //省的id

    public ProvincialCityReqBean() {

    }

    public String getLevelType() {
        return levelType;
    }

    public String getParentId() {
        return parentId;
    }

    public void setLevelType(String levelType) {
        this.levelType = levelType;
    }

    public void setParentId(String parentId) {
        this.parentId = parentId;
    }
}
