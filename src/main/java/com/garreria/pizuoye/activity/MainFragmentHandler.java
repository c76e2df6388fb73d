/*
 * Handles messages for MainFragmentActivity and reaches into its package-private fields. A 2000
 * message puts the String in obj on the daily button, and obj must be a String or the cast throws.
 * A 100 message shows the daily fragment, creating it if needed. Other what values are ignored.
 */
package com.garreria.pizuoye.activity;

import android.os.Handler;
import android.os.Message;

import com.garreria.pizuoye.R;
import com.garreria.pizuoye.activity.fragment.DailyFragment;

final class MainFragmentHandler extends Handler 
{
    MainFragmentHandler(MainFragmentActivity activity)
    {
        super();
        this.activity = activity;
    }

    @Override
    public final void handleMessage(Message message)
    {
        switch(message.what)
        {
        case 2000: 
            activity.dailyButton.setText((String)message.obj);
            break;

        case 100: 
            if(activity.dailyFragment == null)
            {
                activity.dailyFragment = new DailyFragment(activity.app, activity, activity, activity.handler);
            }
            activity.transaction = activity.fragmentManager.beginTransaction();
            activity.transaction.replace(R.id.fragment_main, activity.dailyFragment);
            activity.transaction.addToBackStack(null);
            activity.transaction.commit();
            // performClick runs the activity's onClick, which commits a second replace with the
            // same fragment and updates the button colour and enabled states.
            activity.dailyButton.performClick();
            break;
        }
    }


    final MainFragmentActivity activity;
}
