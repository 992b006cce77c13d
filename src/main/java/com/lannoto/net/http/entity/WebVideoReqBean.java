package com.lannoto.net.http.entity;

public class WebVideoReqBean extends HttpReqData {
    // no property
}
