/*
 * Same shape as StatusRspBean: ret holds the status and message.
 */
package com.lannoto.net.http.entity;

public class LoginRspBean extends StatusRspBean {
}
