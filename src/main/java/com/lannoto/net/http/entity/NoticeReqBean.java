package com.lannoto.net.http.entity;

/**
 * Declares no fields, so any request content comes from HttpReqData.
 */
public class NoticeReqBean extends HttpReqData {
    // no property
}
