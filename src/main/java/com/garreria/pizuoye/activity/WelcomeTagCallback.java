/*
 * Receives the push library's result for tags set through WelcomeHandler message 1002. It shows a
 * text for every code through MessageUtils.showMessage.
 */
package com.garreria.pizuoye.activity;

import cn.jpush.android.api.TagAliasCallback;

import com.garreria.pizuoye.util.MessageUtils;

import java.util.Set;

final class WelcomeTagCallback implements TagAliasCallback
{

    @Override
    public final void gotResult(int code, String alias, Set tags)
    {
        String message;
        switch (code)
        {
        case 0:
            message = "Set tag and alias success";
            break;
        case 6002:
            message = "Failed to set alias and tags due to timeout. Try again after 60s.";
            // Retries only with a network connection, reposting the same tags as 1002 after 1000 *
            // 60 = 60000 ms. Without a connection the failure text is still shown and nothing more
            // happens.
            if(MessageUtils.isNetworkConnected(activity.getApplicationContext())){
                activity.handler.sendMessageDelayed(
                        activity.handler.obtainMessage(1002, tags), 1000 * 60);
            }
            break;
        default:
            message = "Failed with errorCode = " + code;
            break;
        }
        MessageUtils.showMessage(message, activity.getApplicationContext());
    }

    final WelcomeActivity activity;

    WelcomeTagCallback(WelcomeActivity activity)
    {
        this.activity = activity;
    }
}
