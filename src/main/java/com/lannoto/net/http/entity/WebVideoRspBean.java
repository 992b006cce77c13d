/*
 * Response model with the same ret, Datas, Category and Resource nesting as the browse-resource
 * response. Here Resource has no category field and carries a play flag instead of a selection
 * flag. Every member is a plain accessor, and none of these classes overrides toString.
 */
package com.lannoto.net.http.entity;

import java.io.Serializable;
import java.util.List;

public class WebVideoRspBean extends HttpResult {
    private Datas ret;

    public Datas getRet() {
        return ret;
    }

    public void setRet(Datas ret) {
        this.ret = ret;
    }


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
    }

    /**
     * Serializable like its browse counterpart; the enclosing Category and Datas are not.
     */
    public static class Resource implements Serializable {
        private String s_name;
        private String s_logo;
        private String s_url;
        private long s_id;
	    /**
	     * Starts true, so a Resource reads as successful until setPlaySucess(false) is called; the
	     * getter is getIsPlaySucess while the setter is setPlaySucess.
	     */
	    private boolean isPlaySucess = true;

	    public boolean getIsPlaySucess() {
		    return isPlaySucess;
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

	    public void setPlaySucess(boolean playSucess) {
		    isPlaySucess = playSucess;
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
    }
}
