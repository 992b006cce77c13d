/*
 * Answer to a code request. Its own Ret adds token to the status and msg that StatusRspBean's Ret
 * has, which is why it extends HttpResult directly.
 */
package com.lannoto.net.http.entity;

public class SmsRspbean extends HttpResult {
    private Ret ret;

    public Ret getRet() {
        return ret;
    }

    public void setRet(Ret ret) {
        this.ret = ret;
    }

    /**
     * status 0 means the code was sent; token goes back with the reset request.
     */
    public static class Ret {
        /**
         * Primitive int: a Ret whose status was never set reads 0.
         */
        private int status;
        private String msg;
        /**
         * token stays null until it is set.
         */
        private String token;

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

        public String getToken() {
            return token;
        }

        public void setToken(String token) {
            this.token = token;
        }

    }
}
