package com.lannoto.net.http.entity;

public class IpInfoReqBean extends HttpReqData {
    // no property
}
