/*
 * Answer without a ret field; only HttpResult's ret_code and ret_msg apply.
 */
package com.lannoto.net.http.entity;

public class UploadWebDownLoadRspBean extends HttpResult {
    // no property
}
