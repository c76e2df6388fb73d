/*
 * Holds one assignment that parse builds from a JSON object, including the image URLs of its
 * attached answers. Each scalar key loads in its own try block, so a bad key leaves only that
 * field at its prior value. The release time can be overwritten and the record can be flagged as
 * default after parsing.
 */
package com.garreria.pizuoye.model;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class Assignment implements Serializable {
    private int id;
    private String subjectType;
    private String releaseTime;
    private String toUserId;
    private int defaultFlag;
    private String createTime;
    private String groupId;
    /**
     * Holds plain image URL strings, not Answer objects, and only parse adds to it.
     */
    private List answers = new ArrayList();



    /**
     * Appends to answers without clearing the list, so parsing twice into one instance lists each
     * URL twice.
     */
    public final void parse(JSONObject row) {
        try {
            id = row.getInt("id");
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
            releaseTime = row.getString("releaseTime");
        } catch (JSONException e1) {
            e1.printStackTrace();
        }
        try {
            groupId = row.getString("groupId");
        } catch (JSONException e1) {
            e1.printStackTrace();
        }
        try {
            toUserId = row.getString("toUserId");
        } catch (JSONException e1) {
            e1.printStackTrace();
        }
        try {
            defaultFlag = row.getInt("defaultFlag");
        } catch (JSONException e1) {
            e1.printStackTrace();
        }
        try {
            // The answers value is read as a string and then parsed again as a JSON array, so the
            // server must send the array encoded as text.
            JSONArray answerArray = new JSONArray(row.getString("answers"));
            for (int i = 0; i < answerArray.length(); i++) {
                // An element whose imageUrl is empty is skipped. An element with no imageUrl makes
                // getString throw, which ends the loop but keeps the URLs already added.
                if (!TextUtils.isEmpty(answerArray.getJSONObject(i).getString("imageUrl"))) {
                    answers.add(answerArray.getJSONObject(i).getString("imageUrl"));
                }
            }
        } catch (JSONException e1) {
            e1.printStackTrace();
        }
    }

    public final void setReleaseTime(String releaseTime) {
        this.releaseTime = releaseTime;
    }

    public final String getReleaseTime() {
        return releaseTime;
    }
    public final List getAnswerImages() {
        return answers;
    }

    public final int getId() {
        return id;
    }

    public final int getDefaultFlag() {
        return defaultFlag;
    }

    /**
     * Sets defaultFlag to 1, the value getDefaultFlag then returns. Nothing here resets it.
     */
    public final void markAsDefault() {
        defaultFlag = 1;
    }

    public final String getGroupId() {
        return groupId;
    }

    public final String getToUserId() {
        return toUserId;
    }
}
