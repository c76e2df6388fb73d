/*
 * Handles the server's reply after a subject is tapped. The loading indicator is dismissed first.
 * On HTTP 200, a code of 1000 means this subject was already uploaded today; any other code
 * selects the subject only at index 0 and reports any other subject as not yet open.
 */
package com.garreria.pizuoye.activity.topic;

import com.loopj.android.http.JsonHttpResponseHandler;

import org.json.JSONException;
import org.json.JSONObject;

final class SubjectCheckCallback extends JsonHttpResponseHandler 
{
	SubjectCheckCallback(
			SubmitActivity activity,
			int subjectIndex,
			String subjectName) {
		super();
		this.activity = activity;
		this.subjectIndex = subjectIndex;
		this.subjectName = subjectName;
	}
	final SubmitActivity activity;
	private final int subjectIndex;
	private final String subjectName;
	
	@Override
	public final void onSuccess(int statusCode, JSONObject json) 
	{
		activity.dismissLoading();
		if (statusCode == 200) {
			try {
				System.out.println(json.toString());
				if (json.getInt("code") != 1000) {
					if(subjectIndex!=0){
						activity.showToast("该科目暂未开放");
					}else{
						activity.subjectType = subjectName;
						activity.selectedSubject = subjectIndex;
						activity.subjectAdapter.setSelected(subjectIndex);
					}
				} else {
					activity.showToast("该科目今天已经上传过了");
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}
}
