/*
 * Holds one homework record parsed from JSON, together with the Answer objects nested in it. parse
 * reads each scalar key separately, then hands each element of the answers array to Answer.parse.
 * The start and end dates can be replaced afterwards.
 */
package com.garreria.pizuoye.model;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class Homework implements Serializable {
    private int id;
    private int userId;
    private String subjectType;
    private String createTime;
    private String startDate;
    private String endDate;
    /**
     * Holds Answer instances. The list returned by getAnswers is this same object, so changes a
     * caller makes to it show up here.
     */
    private ArrayList answers = new ArrayList();
    private int weekly;
    private String imageUrl;


    /**
     * A key that getInt or getString rejects only prints a stack trace and leaves that field at
     * its prior value. The answers list is appended to, never cleared.
     */
    public final void parse(JSONObject row) {
        try {
            id = row.getInt("id");
        } catch (JSONException e1) {
            e1.printStackTrace();
        }
        try {
            userId = row.getInt("userId");
        } catch (JSONException e1) {
            e1.printStackTrace();
        }
        try {
            subjectType = row.getString("subjectType");
        } catch (JSONException e1) {
            e1.printStackTrace();
        }
        try {
            createTime = row.getString("createTime");
        } catch (JSONException e1) {
            e1.printStackTrace();
        }
        try {
            imageUrl = row.getString("imageUrl");
        } catch (JSONException e1) {
            e1.printStackTrace();
        }
        try {
            startDate = row.getString("startDate");
        } catch (JSONException e1) {
            e1.printStackTrace();
        }
        try {
            endDate = row.getString("endDate");
        } catch (JSONException e1) {
            e1.printStackTrace();
        }
        try {
            weekly = row.getInt("weekly");
        } catch (JSONException e1) {
            e1.printStackTrace();
        }
        try {
            // As in Assignment, the answers array arrives as a JSON string and is parsed a second
            // time here.
            JSONArray answerArray = new JSONArray(row.getString("answers"));
            for (int i = 0; i < answerArray.length(); i++) {
                Answer answer = new Answer();
                // Answer.parse swallows its own key errors, so an element missing fields is still
                // added. Only a non-object element makes getJSONObject throw, which stops the loop
                // after the answers already added.
                answer.parse(answerArray.getJSONObject(i));
                answers.add(answer);
            }
        } catch (JSONException e1) {
            e1.printStackTrace();
        }
    }

    public final ArrayList getAnswers() {
        return answers;
    }

    public final String getEndDate() {
        return endDate;
    }

    public final String getStartDate() {
        return startDate;
    }

    public final void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public final void setEndDate(String endDate) {
        this.endDate = endDate;
    }

}
