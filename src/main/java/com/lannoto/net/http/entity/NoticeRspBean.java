/*
 * Holds the reply for a notice. The outer bean wraps a Ret, which holds a success flag and one
 * Notice. The Notice carries content, an image URL, a type string, an int state, an id and start,
 * create and end times. The times are kept as strings and nothing here parses them or checks their
 * order.
 */
package com.lannoto.net.http.entity;

public class NoticeRspBean extends HttpResult {
    private Ret ret;

    public Ret getRet() {
        return ret;
    }

    public void setRet(Ret ret) {
        this.ret = ret;
    }

    public static class Ret {
        /**
         * Starts true, so a Ret on which setSuccess is never called reports success.
         */
        private boolean isSuccess = true;
        private Notice notice;

        public Notice getNotice() {
            return notice;
        }

        public boolean isSuccess() {
            return isSuccess;
        }

        public void setNotice(Notice notice) {
            this.notice = notice;
        }

        /**
         * The property is named success, but it writes the isSuccess field, which is read back
         * through isSuccess().
         */
        public void setSuccess(boolean success) {
            isSuccess = success;
        }

    }

    /**
     * Notice is an inner, non-static class, so a new Notice can only be made through an existing
     * NoticeRspBean, as in outer.new Notice(). Ret is static and needs no outer instance.
     */
    public class Notice {
        private String content;    // 公告内容
        private String create_time; // 公告创建时间
        private String end_time;   // 公告结束时间
        private int id;
        private String image_url;
        private String notice_type;
        private String start_time;
        /**
         * state and id are ints that start at 0; the string fields start null until set.
         */
        private int state;

        public String getContent() {
            return content;
        }

        public String getCreate_time() {
            return create_time;
        }

        public String getEnd_time() {
            return end_time;
        }

        public int getId() {
            return id;
        }

        public String getImage_url() {
            return image_url;
        }

        public String getNotice_type() {
            return notice_type;
        }

        public String getStart_time() {
            return start_time;
        }

        public int getState() {
            return state;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setCreate_time(String create_time) {
            this.create_time = create_time;
        }

        public void setEnd_time(String end_time) {
            this.end_time = end_time;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setImage_url(String image_url) {
            this.image_url = image_url;
        }

        public void setNotice_type(String notice_type) {
            this.notice_type = notice_type;
        }

        public void setStart_time(String start_time) {
            this.start_time = start_time;
        }

        public void setState(int state) {
            this.state = state;
        }

    }
}
