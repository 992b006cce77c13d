package com.lannoto.net.http.entity;

public class UploadPingRspBean extends HttpResult {
    // no property
}
