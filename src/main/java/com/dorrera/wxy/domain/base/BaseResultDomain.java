/*
 * Plain data holder for a status code and an employee string returned by the interface; the fields
 * are protected so subclasses can set them directly, and both stay null until their setters run.
 */
package com.dorrera.wxy.domain.base;

/**
 * 接口数据封装基类
 */
public class BaseResultDomain {
    // 状态码
    protected String status;
    // 员工信息
    protected String svusername;

    /**
     * 获取状态码
     */
    public String getStatus() {
        return status;
    }

    /**
     * 获取员工信息
     */
    public String getSvusername() {
        return svusername;
    }

    /**
     * 设置状态码
     */
    public void setStatus(String status) {
        this.status = status;
    }

    /**
     * 设置员工信息
     */
    public void setSvusername(String svusername) {
        this.svusername = svusername;
    }

    @Override
    public String toString() {
        // A null field prints as the text null inside the quotes.
        return "BaseResultDomain{" +
                "status='" + status + '\'' +
                ", svusername='" + svusername + '\'' +
                '}';
    }
}
