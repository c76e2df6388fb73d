/*
 * When a subject is tapped, sends a checkSubject request asking whether the current user may
 * submit for that subject. The reply goes to SubjectCheckCallback, which decides whether the
 * subject becomes selected.
 */
package com.garreria.pizuoye.activity.topic;

import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

import com.garreria.pizuoye.R;
import com.garreria.pizuoye.app.KeKeApplication;
import com.garreria.pizuoye.app.RequestBuilder;
import com.garreria.pizuoye.util.Requester;

final class SubjectItemClickListener implements OnItemClickListener 
{
	SubjectItemClickListener(SubmitActivity activity) {
		super();
		this.activity = activity;
	}
	final SubmitActivity	activity;     

	@Override
	public final void onItemClick(AdapterView<?> parent, View view,final int position,long id) 
	{
		// The subject name is read from consecutive string resources starting at R.string.chinese,
		// so the grid positions must follow the same order as those resources.
		final String subjectName	= activity.getApplicationContext().getString(
				R.string.chinese + position);
		RequestBuilder builder = new RequestBuilder();
		builder.setAction("checkSubject");
		builder.addParam("userId", KeKeApplication.getInstance().getUserInfo()
				.getUserId());
		builder.addParam("subjectType", subjectName);
		String url = builder.build();
		System.out.println("SubmitActivity : " + url);
		Requester.get(url, new SubjectCheckCallback(
				activity, 
				position,
				subjectName));
	}		
	
}
