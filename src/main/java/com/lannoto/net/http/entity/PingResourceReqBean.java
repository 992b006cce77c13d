/*
 * Request with no fields of its own, sending only what HttpReqData carries.
 */
package com.lannoto.net.http.entity;

public class PingResourceReqBean extends HttpReqData {
    // no property
}
