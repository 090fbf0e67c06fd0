/*
 * Three server targets, named DEV, PROD and HUAWEI_PROD.
 */
package com.welroza.flipflop;

public enum  FFLServer {
    DEV,
    PROD,
    HUAWEI_PROD;
}
