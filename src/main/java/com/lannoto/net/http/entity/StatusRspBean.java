package com.lannoto.net.http.entity;

/**
 * An answer whose ret carries a status (0 success) and the server's message.
 */
public class StatusRspBean extends HttpResult {
    private Ret ret;

    public Ret getRet() {
        return ret;
    }

    public void setRet(Ret ret) {
        this.ret = ret;
    }

    /**
     * status 0 means success; msg is the server's text otherwise.
     */
    public static class Ret {
        private int status;
        private String msg;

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

    }
}
