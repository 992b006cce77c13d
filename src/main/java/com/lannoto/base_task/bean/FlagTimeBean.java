/*
 * Plain public-field holder pairing an elapsed time with text and a flag.
 */
package com.lannoto.base_task.bean;

public class FlagTimeBean {
    public long elapsedTime;
    public String content;
    public boolean enabled;
}
