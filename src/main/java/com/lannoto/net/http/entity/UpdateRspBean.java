/*
 * Version-check answer: ret carries an int status code, the server's msg and a down_url string.
 */
package com.lannoto.net.http.entity;

public class UpdateRspBean extends HttpResult {
    private Ret ret;

    public Ret getRet() {
        return ret;
    }

    public void setRet(Ret ret) {
        this.ret = ret;
    }

    /**
     * status 0 forced update, 1 optional update, 2 already the latest version.
     */
    public static class Ret {
        /**
         * Primitive int, so an unset status reads 0, the same value as the first case listed
         * above.
         */
        private int status;
        private String msg;
        /**
         * down_url is kept as a raw string and is never parsed here.
         */
        private String down_url;

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public String getMsg() {
            return msg;
        }

        public void setMsg(String msg) {
            this.msg = msg;
        }

        public String getDown_url() {
            return down_url;
        }

        public void setDown_url(String down_url) {
            this.down_url = down_url;
        }

    }
}
