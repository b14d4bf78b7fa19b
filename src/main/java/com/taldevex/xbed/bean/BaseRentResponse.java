package com.taldevex.xbed.bean;

/**
 * 租房Rent请求接口responseBean的基类
 */
public class BaseRentResponse extends BaseResponse {
}
