package com.garreria.pizuoye.activity;

import cn.jpush.android.api.TagAliasCallback;

import com.garreria.pizuoye.util.MessageUtils;

import java.util.Set;

final class WelcomeTagCallback implements TagAliasCallback
{

    @Override
    public final void gotResult(int i, String s, Set set)
    {
        String s1;
        // Every result is shown as a message. On 6002 the same tag set is resent after 1000 * 60 =
        // 60000 ms, and only while the network is connected.
        switch (i)
        {
        case 0:
            s1 = "Set tag and alias success";
            break;
        case 6002:
            s1 = "Failed to set alias and tags due to timeout. Try again after 60s.";
            if(MessageUtils.isNetworkConnected(activity.getApplicationContext())){
                activity.handler.sendMessageDelayed(
                        activity.handler.obtainMessage(1002, set), 1000 * 60);
            }
            break;
        default:
            s1 = "Failed with errorCode = " + i;
            break;
        }
        MessageUtils.showMessage(s1, activity.getApplicationContext());
    }

    final WelcomeActivity activity;

    WelcomeTagCallback(WelcomeActivity welcomeactivity)
    {
        activity = welcomeactivity;
    }
}
