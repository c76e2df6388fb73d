// Stands in for the WeChat SDK's send-message request (com.tencent.mm.sdk.modelmsg.SendMessageToWX).
package com.tencent.mm.sdk.modelmsg;

public class SendMessageToWX {

	public static class Req {
		/** A chat session. */
		public static final int WXSceneSession = 0;
		/** Moments. */
		public static final int WXSceneTimeline = 1;

		public String transaction;
		public WXMediaMessage message;
		public int scene;
	}
}
