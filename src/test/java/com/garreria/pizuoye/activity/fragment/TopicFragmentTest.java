/*
 * Checks that the camera button on the topic tab starts the camera screen in two cases. The first
 * is the fragment built during activity setup. The second is a fresh TopicFragment with no
 * arguments swapped into the main container, which is how the system rebuilds it. Both checks read
 * the next started intent from the activity's shadow.
 */
package com.garreria.pizuoye.activity.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import com.garreria.pizuoye.R;
import com.garreria.pizuoye.activity.MainFragmentActivity;
import com.garreria.pizuoye.activity.topic.MyCameraActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TopicFragmentTest {
	@Test
	public void topicTabOpensTheCamera() {
		MainFragmentActivity main = Robolectric.buildActivity(MainFragmentActivity.class).setup().get();
		main.findViewById(R.id.btn_topic_camera).performClick();
		assertEquals(MyCameraActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
		// as the system makes it again after a rotation: with no arguments
		TopicFragment recreated = new TopicFragment();
		main.getSupportFragmentManager().beginTransaction().replace(R.id.fragment_main, recreated).commit();
		// executePendingTransactions applies the replace now; without it getView on the new
		// fragment would still be null.
		main.getSupportFragmentManager().executePendingTransactions();
		recreated.getView().findViewById(R.id.btn_topic_camera).performClick();
		assertEquals(MyCameraActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
	}
}
