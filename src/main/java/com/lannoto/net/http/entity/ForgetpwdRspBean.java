/*
 * Adds nothing to StatusRspBean; its ret gives status and message.
 */
package com.lannoto.net.http.entity;

public class ForgetpwdRspBean extends StatusRspBean {
}
