/*
 * Groups fixed constants in one class: a scope string, integer codes, a namespace number, a group
 * path and a module name, with nothing computed at run time.
 */
package com.taltevo.rest.customer;

/**
 * 客户跟进消息模板
 */
public class CustomerTrackingTemplateCode {

    public static final String SCOPE = "customer.tracking";
    public static final int TELEPHONE = 1;
    public static final int MESSAGE = 2;
    public static final int EMAIL = 3;
    public static final int ELSE = 4;
    /**
     * These codes start at 10, so within this class they never overlap the codes 1 to 4 above.
     */
    public static final int ADD = 10;
    public static final int DELETE = 20;
    public static final int UPDATE = 30;
    public static final int TRANSFER = 60;
    public static final Integer NAMESPACE = 999971;
    public static final String GROUP_PATH = "/1";
    public static final String MODULE_NAME = "enterprise_customer";
}
