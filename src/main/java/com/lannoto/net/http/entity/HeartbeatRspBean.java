package com.lannoto.net.http.entity;

public class HeartbeatRspBean extends HttpResult {
    // no property
}
