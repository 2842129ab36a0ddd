// Stand-in for the Xiaomi game center SDK's order.
package com.xiaomi.gamecenter.sdk.entry;

public class MiBuyInfo {
	public String cpOrderId;
	public String cpUserInfo;
	public String productCode;
	public String amount;
}
