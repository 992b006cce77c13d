/*
 * Declares nothing, leaving ret_code and ret_msg from HttpResult as its whole content.
 */
package com.lannoto.net.http.entity;

public class UploadWebVideoRspBean extends HttpResult {
    // no property
}
