/*
 * Request with no fields of its own; it sends only what HttpReqData holds.
 */
package com.lannoto.net.http.entity;

public class BroadbandAccessReqBean extends HttpReqData {
    // no property
}
