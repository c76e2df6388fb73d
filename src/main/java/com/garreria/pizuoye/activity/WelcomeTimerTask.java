/*
 * Timer task scheduled by WelcomeActivity that picks the next screen from its showGuide and
 * userState fields, then finishes the welcome screen. It runs on the Timer's own background
 * thread.
 */
package com.garreria.pizuoye.activity;

import android.content.Intent;

import com.garreria.pizuoye.activity.login.LoginActivity;

import java.util.TimerTask;

final class WelcomeTimerTask extends TimerTask
{

	//根据判断结果跳转界面
    @Override
    public final void run()
    {
    	Intent intent;
        if(activity.showGuide)
        {
            intent = new Intent(activity, NavigateActivity.class);
            activity.startActivity(intent);
        } else
        {
            // Only states 0 and 1 start a screen. Any other value, such as 2, starts nothing, and
            // the activity is still finished below.
            switch(activity.userState)
            {
            case 0: 	
            	//未登录状态
                Intent loginIntent = new Intent(activity, LoginActivity.class);
                activity.startActivity(loginIntent);
                break;

            case 1: //已登录状态
                Intent mainIntent = new Intent(activity, MainFragmentActivity.class);
                activity.startActivity(mainIntent);
                break;
            }
        }
        activity.finish();
    }
    final WelcomeActivity activity;


    WelcomeTimerTask(WelcomeActivity activity)
    {
        super();
        this.activity = activity;
    }
}
