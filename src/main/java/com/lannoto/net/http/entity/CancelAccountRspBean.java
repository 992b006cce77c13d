/*
 * Adds nothing to StatusRspBean; the result is read entirely through its inherited fields.
 */
package com.lannoto.net.http.entity;

public class CancelAccountRspBean extends StatusRspBean {
}
