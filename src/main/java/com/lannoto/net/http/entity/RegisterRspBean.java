/*
 * Empty subclass, so its answer reads ret.status and ret.msg from StatusRspBean.
 */
package com.lannoto.net.http.entity;

public class RegisterRspBean extends StatusRspBean {
}
