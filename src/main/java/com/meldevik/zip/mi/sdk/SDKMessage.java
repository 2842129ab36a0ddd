/*
 * Public string fields carrying order data; the pay call reads four of them.
 */
package com.meldevik.zip.mi.sdk;

public class SDKMessage{
	public String price;
	public String orderInfo;
	public String userId;
	public String payCode;
	public String billingIndex;
	public String uri;
	public String file;
	public String maxTime;
}
