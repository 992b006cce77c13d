package com.lannoto.net.http.entity;

/**
 * Files for the download test, in the same answer layout as the ping resource list.
 */
public class WebDownLoadrspBean extends PingResourceRspBean {
}
