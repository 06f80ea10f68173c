/*
 * A bean holding one label's text in its cause field.
 */
package com.dorrera.wxy.domain;

/**
 * 评价标签
 */
public class PjCause {
    private String cause;

    public String getCause() {
        return cause;
    }

    public void setCause(String cause) {
        this.cause = cause;
    }
}
