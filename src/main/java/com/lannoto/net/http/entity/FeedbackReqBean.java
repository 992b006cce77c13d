/*
 * Feedback request carrying free-text content and a contact string on top of HttpReqData; both
 * stay null unless set.
 */
package com.lannoto.net.http.entity;

public class FeedbackReqBean extends HttpReqData {
    private String content;
    private String contact;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getContact() {
        return contact;
    }

    public void setContact(String contact) {
        this.contact = contact;
    }

}
