/*
 * Holds one answer record that parse fills from a JSON object. Each of the six keys is read on its
 * own, so a key that getInt or getString rejects only prints a stack trace and leaves that field
 * unchanged, while the other keys still load. Callers read only the answer key and the content
 * back.
 */
package com.garreria.pizuoye.model;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public final class Answer implements Serializable {
    private int id;
    private int userId;
    private String answerKey;
    private int subjectId;
    private String imageUrl;
    private String content;
    /**
     * On a fresh instance, an int that fails to load stays 0 and a string that fails stays null.
     */
    public final void parse(JSONObject row) {
        try {
            id = row.getInt("id");
        } catch (JSONException e1) {
            e1.printStackTrace();
        }
        try {
            subjectId = row.getInt("subjectId");
        } catch (JSONException e1) {
            e1.printStackTrace();
        }
        try {
            userId = row.getInt("userId");
        } catch (JSONException e1) {
            e1.printStackTrace();
        }
        try {
            answerKey = row.getString("answerKey");
        } catch (JSONException e1) {
            e1.printStackTrace();
        }
        try {
            content = row.getString("content");
        } catch (JSONException e1) {
            e1.printStackTrace();
        }
        try {
            imageUrl = row.getString("imageUrl");
        } catch (JSONException e1) {
            e1.printStackTrace();
        }
    }

    public final String getAnswerKey() {
        return answerKey;
    }

    public final String getContent() {
        return content;
    }
}
