/*
 * Receives the push library's result for an alias set through WelcomeHandler message 1001. Only
 * code 6002 is acted on, and only while the network is connected. In that case the same alias is
 * posted again as 1001 after 60000 ms, so retries repeat for as long as that code comes back.
 * Every other code is ignored.
 */
package com.garreria.pizuoye.activity;

import cn.jpush.android.api.TagAliasCallback;

import com.garreria.pizuoye.util.MessageUtils;

import java.util.Set;

final class WelcomeAliasCallback implements TagAliasCallback
{

    @Override
    public final void gotResult(int code, String alias, Set tags)
    {
        switch (code)
        {
        default:
            return;
        case 6002: 
            if (MessageUtils.isNetworkConnected(activity.getApplicationContext()))
            {
                activity.handler.sendMessageDelayed(activity.handler.obtainMessage(1001, alias), 60000L);
            }
            break;
        }
    
    }

    final WelcomeActivity activity;

    WelcomeAliasCallback(WelcomeActivity activity)
    {
        this.activity = activity;
    }
}
