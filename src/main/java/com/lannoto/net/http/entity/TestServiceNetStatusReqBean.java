/*
 * Only the common HttpReqData fields and sign go out with this request.
 */
package com.lannoto.net.http.entity;

public class TestServiceNetStatusReqBean extends HttpReqData {
    // no property
}
