/*
 * Shares a fixed app web page to WeChat friends, WeChat timeline or Weibo from three tappable
 * views. onCreate registers both SDK clients, which the click handler then uses to send a webpage
 * message with title, description and the app logo as thumbnail; the Weibo share result comes back
 * through a(...), which maps it to a toast.
 */
package com.garreria.pizuoye.activity.personal;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.garreria.pizuoye.R;
import com.garreria.pizuoye.base.BaseActivity;
import com.sina.weibo.sdk.api.WebpageObject;
import com.sina.weibo.sdk.api.a.q;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.util.UUID;

public class ShareAppActivity extends BaseActivity implements View.OnClickListener, com.sina.weibo.sdk.api.a.h {
	public static String TAG = "ShareAppActivity";
	private String shareTitle = "作业分享";
	private String shareDescription = "http://www.share-site.example/";

	private IWXAPI wxApi;
	private com.sina.weibo.sdk.api.a.i weiboApi;

	private TextView wxTimelineView; // 微信朋友圈
	private TextView wxFriendView; // 微信朋友
	private TextView weiboView; // 微博
	private String shareUrl = "http://www.share-site.example/";

	/**
	 * shareType 0 sends to a single WeChat chat session and any other value to the timeline;
	 * onClick passes 1 for the timeline view and 0 for the friend view.
	 */
	private void shareToWx(int shareType) {
		WXWebpageObject webpage = new WXWebpageObject();
		webpage.webpageUrl = "http://www.share-site.example/";
		WXMediaMessage msg = new WXMediaMessage(webpage);
		msg.title = shareTitle;
		msg.description = shareDescription;
		Bitmap thumb = BitmapFactory.decodeResource(this.getResources(), R.drawable.app_logo);
		msg.setThumbImage(thumb);

		SendMessageToWX.Req req = new SendMessageToWX.Req();
		// The current time in milliseconds serves as the request's transaction id.
		req.transaction = String.valueOf(System.currentTimeMillis());
		req.message = msg;
		req.scene = shareType == 0 ? SendMessageToWX.Req.WXSceneSession
				: SendMessageToWX.Req.WXSceneTimeline;
		wxApi.sendReq(req);
	}

	@Override
	public final void initData() {
		setContentView(R.layout.activity_share);
		setTitle(R.string.text_share);
		wxTimelineView = (TextView) this.findViewById(R.id.tv_share_wx_pyq);
		wxFriendView = (TextView) this.findViewById(R.id.tv_share_wx_friend);
		weiboView = (TextView) this.findViewById(R.id.tv_share_wb);
	}
	
	/**
	 * 微博分享结果回调
	 */
	@Override
	public final void a(com.sina.weibo.sdk.api.a.e response) {
		// Codes 0, 1 and 2 show the share ok, cancel and fail toasts; any other code shows
		// nothing.
		switch (response.b) {
		case 0:
			showToastById(R.string.text_share_ok);
			break;
		case 1:
			showToastById(R.string.text_share_cancel);
			break;
		case 2:
			showToastById(R.string.text_share_fail);
			break;
		}
	}

	@Override
	public final void initView() {
		wxTimelineView.setOnClickListener(this);
		wxFriendView.setOnClickListener(this);
		weiboView.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_share_wx_pyq:
			shareToWx(1);
			break;
		case R.id.tv_share_wx_friend:
			shareToWx(0);
			break;
		case R.id.tv_share_wb:
			// webpageObject.c gets a random UUID with its four dashes removed, 32 hex characters;
			// the same shareTitle, shareDescription and logo as the WeChat share are also set.
			com.sina.weibo.sdk.api.h message = new com.sina.weibo.sdk.api.h();
			// 创建网页Object
			WebpageObject webpageObject = new WebpageObject();
			// 设置唯一标识
			webpageObject.c = UUID.randomUUID().toString().replace("-", "");
			webpageObject.d = shareTitle;
			webpageObject.e = shareDescription;
			webpageObject.a(BitmapFactory.decodeResource(this.getResources(),
					R.drawable.app_logo));
			webpageObject.a = shareUrl;
			webpageObject.g = shareTitle;
			message.a = webpageObject;
			
			// 创建消息请求Req对象
			com.sina.weibo.sdk.api.a.j sendReq = new com.sina.weibo.sdk.api.a.j();
			// sendReq.a gets the current time in milliseconds as a string, as the WeChat request
			// does.
			sendReq.a = String.valueOf(System.currentTimeMillis());
			sendReq.b = message;
			weiboApi.a(sendReq);
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// 微信
		wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
		wxApi.registerApp("YOUR_WECHAT_APP_ID");

		weiboApi = q.a(this, "YOUR_WEIBO_APP_KEY");
		weiboApi.a();
		
		// Only when the activity is recreated with saved state are the launching intent and this
		// activity handed to weiboApi.
		if (savedInstanceState != null) {
			weiboApi.a(getIntent(), this);
		}
		
	}

	@Override
	public void onPause() {
		super.onPause();
		com.d.a.b_2.b(TAG);
		com.d.a.b_2.a(this);
	}

	@Override
	public void onResume() {
		super.onResume();
		com.d.a.b_2.a(TAG);
		com.d.a.b_2.b(this);
	}
	
	
}
