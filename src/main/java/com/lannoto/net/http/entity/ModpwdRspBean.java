/*
 * Declares no fields; the status and message come from StatusRspBean's ret.
 */
package com.lannoto.net.http.entity;

public class ModpwdRspBean extends StatusRspBean {
}
