/*
 * Answer whose ret is a list of region records. Each record is a flat Ret with string id,
 * parentId, name, shortName and levelType, and the list is null until set.
 */
package com.lannoto.net.http.entity;

import java.util.List;

public class ProvincialCityRspBean extends HttpResult {
    /**
     * ret is a List here, unlike the single-object ret of StatusRspBean.
     */
    private List<Ret> ret;

    public List<Ret> getRet() {
        return ret;
    }

    public void setRet(List<Ret> ret) {
        this.ret = ret;
    }

    /**
     * Every field is a String, including id, parentId and levelType, so comparisons need equals
     * rather than ==. An unset field is null.
     */
    public static class Ret {
        private String id;
        private String parentId;
        private String name;
        private String shortName;
        private String levelType;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getParentId() {
            return parentId;
        }

        public void setParentId(String parentId) {
            this.parentId = parentId;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getShortName() {
            return shortName;
        }

        public void setShortName(String shortName) {
            this.shortName = shortName;
        }

        public String getLevelType() {
            return levelType;
        }

        public void setLevelType(String levelType) {
            this.levelType = levelType;
        }

    }
}
