package com.taldevex.xbed.bean;

/**
 * No field is read; a successful cancel carries no data.
 */
public class CancelOrderInfo {
}
