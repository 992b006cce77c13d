/*
 * Request body made only of HttpReqData's common fields and sign.
 */
package com.lannoto.net.http.entity;

public class WebBrowseResourceReqBean extends HttpReqData {
    // no property
}
