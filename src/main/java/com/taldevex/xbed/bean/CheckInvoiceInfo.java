package com.taldevex.xbed.bean;

/**
 * No field is read.
 */
public class CheckInvoiceInfo {
}
