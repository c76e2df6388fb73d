/*
 * Runs on the main thread, since it is built while WelcomeActivity is constructed, and turns
 * messages into setAliasAndTags calls. A 1001 message sets the alias in obj with no tags, reported
 * to aliasCallback. A 1002 message sets the tag Set in obj with no alias, reported to tagCallback.
 */
package com.garreria.pizuoye.activity;

import android.os.Handler;
import android.os.Message;

import cn.jpush.android.api.JPushInterface;

import java.util.Set;

final class WelcomeHandler extends Handler
{

    @Override
    public final void handleMessage(Message message)
    {
        super.handleMessage(message);
        switch (message.what)
        {
        case 1001:
            JPushInterface.setAliasAndTags(activity.getApplicationContext(), (String)message.obj, null, activity.aliasCallback);
            break;
        case 1002:
            JPushInterface.setAliasAndTags(activity.getApplicationContext(), null, (Set)message.obj, activity.tagCallback);
            break;
        default:
            break;
        }
    }
    
    
    final WelcomeActivity activity;


    WelcomeHandler(WelcomeActivity activity)
    {
        super();
        this.activity = activity;
    }
}
