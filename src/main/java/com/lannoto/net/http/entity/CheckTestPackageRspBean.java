/*
 * Holds the reply to a check on whether a test package has finished. The outer bean wraps a Ret.
 * Ret carries an overall status, a c_status, a list of package ids and a list of Data entries, and
 * each Data pairs a c_id with its own c_status. Every type here only stores and returns values,
 * with no logic of its own.
 */
package com.lannoto.net.http.entity;

import java.util.List;

/**
 * 检测测试包是否完成的返回实体
 *
 */
public class CheckTestPackageRspBean extends HttpResult {
    private Ret ret;//返回实体

    public Ret getRet() {
        return ret;
    }

    public void setRet(Ret ret) {
        this.ret = ret;
    }

    /**
     * status and c_status are ints that start at 0, and p_ids and datas start null until their
     * setters run, so a caller must null-check both lists before iterating.
     */
    public static class Ret {
        private int status;
        private int c_status;
        private List<Long> p_ids;
        private List<Data> datas;

        public int getC_status() {
            return c_status;
        }

        public List<Data> getDatas() {
            return datas;
        }

        public List<Long> getP_ids() {
            return p_ids;
        }

        public int getStatus() {
            return status;
        }

        public void setC_status(int c_status) {
            this.c_status = c_status;
        }

        public void setDatas(List<Data> datas) {
            this.datas = datas;
        }

        public void setP_ids(List<Long> p_ids) {
            this.p_ids = p_ids;
        }

        public void setStatus(int status) {
            this.status = status;
        }
    }

    /**
     * Data's c_status belongs to one c_id and is kept apart from the c_status in Ret.
     */
    public static class Data {
        private long c_id;
        private int c_status;

        public long getC_id() {
            return c_id;
        }

        public int getC_status() {
            return c_status;
        }

        public void setC_id(long c_id) {
            this.c_id = c_id;
        }

        public void setC_status(int c_status) {
            this.c_status = c_status;
        }

    }
}
