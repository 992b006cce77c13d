/*
 * No payload beyond HttpResult, so success is judged by ret_code alone.
 */
package com.lannoto.net.http.entity;

public class UploadWebBrowseRspBean extends HttpResult {
    // no property
}
