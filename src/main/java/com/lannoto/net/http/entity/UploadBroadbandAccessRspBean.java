/*
 * Carries only ret_code and ret_msg from HttpResult; no payload is read.
 */
package com.lannoto.net.http.entity;

public class UploadBroadbandAccessRspBean extends HttpResult {
    // no property
}
