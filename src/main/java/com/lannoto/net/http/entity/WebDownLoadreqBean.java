/*
 * Adds no fields to HttpReqData; the shared device fields make up the request.
 */
package com.lannoto.net.http.entity;

public class WebDownLoadreqBean extends HttpReqData {
    // no property
}
