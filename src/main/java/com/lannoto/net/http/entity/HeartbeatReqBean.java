package com.lannoto.net.http.entity;

public class HeartbeatReqBean extends HttpReqData {
    // no property
}
