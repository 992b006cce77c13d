/*
 * Response model for a grouped resource list: ret holds a Datas wrapper whose list groups Resource
 * entries under Category names. Every level is filled and read only through plain setters and
 * getters, with no validation or derived values.
 */
package com.lannoto.net.http.entity;

import java.io.Serializable;
import java.util.List;

public class WebBrowseResourceRspBean extends HttpResult {
    private Datas ret;

    public Datas getRet() {
        return ret;
    }

    public void setRet(Datas ret) {
        this.ret = ret;
    }


    /**
     * Has no toString of its own, so the outer toString prints ret in the default
     * class-name-and-hash form rather than listing its categories.
     */
    public static class Datas {
        private List<Category> datas;

        public List<Category> getDatas() {
            return datas;
        }

        public void setDatas(List<Category> datas) {
            this.datas = datas;
        }
    }


    public static class Category {
        private String category;
        /**
         * Null until setResources is called; Category.toString then prints resources=null.
         */
        private List<Resource> resources;

        public String getCategory() {
            return category;
        }

        public List<Resource> getResources() {
            return resources;
        }

        public void setCategory(String category) {
            this.category = category;
        }

        public void setResources(List<Resource> resources) {
            this.resources = resources;
        }

        @Override
        public String toString() {
            return "Category{" +
                    "category='" + category + '\'' +
                    ", resources=" + resources +
                    '}';
        }
    }

    /**
     * Only this level implements Serializable; Category and Datas do not.
     */
    public static class Resource implements Serializable {
        private String s_name;
        private String s_logo;
        private String s_url;
        /**
         * The field name starts with a capital S, unlike getS_category and setS_category, which
         * read and write it explicitly.
         */
        private String S_category;
        private long s_id;
        /**
         * Starts false for every new Resource and changes only through setChoose.
         */
        private boolean isChoose = false;

        public String getS_category() {
            return S_category;
        }

        public long getS_id() {
            return s_id;
        }

        public String getS_logo() {
            return s_logo;
        }

        public String getS_name() {
            return s_name;
        }

        public String getS_url() {
            return s_url;
        }

        public boolean isChoose() {
            return isChoose;
        }

        public void setChoose(boolean choose) {
            isChoose = choose;
        }

        public void setS_category(String s_category) {
            this.S_category = s_category;
        }

        public void setS_id(long s_id) {
            this.s_id = s_id;
        }

        public void setS_logo(String s_logo) {
            this.s_logo = s_logo;
        }

        public void setS_name(String s_name) {
            this.s_name = s_name;
        }

        public void setS_url(String s_url) {
            this.s_url = s_url;
        }

        @Override
        public String toString() {
            return "Resource{" +
                    "s_name='" + s_name + '\'' +
                    ", s_logo='" + s_logo + '\'' +
                    ", s_url='" + s_url + '\'' +
                    ", S_category='" + S_category + '\'' +
                    ", s_id=" + s_id +
                    ", isChoose=" + isChoose +
                    '}';
        }
    }
	@Override
    public String toString() {
        return "WebBrowseResourceRspBean{" +
                "ret=" + ret +
                '}';
    }
}
