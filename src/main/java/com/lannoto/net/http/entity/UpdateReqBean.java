package com.lannoto.net.http.entity;

public class UpdateReqBean extends HttpReqData {
    // no property
}
