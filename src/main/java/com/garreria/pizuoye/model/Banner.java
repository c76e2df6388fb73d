/*
 * Holds one banner built from a JSON object by parse, with read-only getters afterwards.
 */
package com.garreria.pizuoye.model;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public final class Banner implements Serializable {
	private int id;
	private String imageUrl;
	private String subjectType;
	private String releaseTime;

	/**
	 * Each key has its own try block, so a missing key leaves only that field unset (0 or null on
	 * a fresh instance).
	 */
	public final void parse(JSONObject row) {
		try {
			id = row.getInt("id");
		} catch (JSONException e1) {
			e1.printStackTrace();
		}
		try {
			releaseTime = row.getString("releaseTime");
		} catch (JSONException e1) {
			e1.printStackTrace();
		}
		try {
			imageUrl = row.getString("imageUrl");
		} catch (JSONException e1) {
			e1.printStackTrace();
		}
		try {
			subjectType = row.getString("subjectType");
		} catch (JSONException e1) {
			e1.printStackTrace();
		}
	}

	public final int getId() {
		return id;
	}

	public final String getImageUrl() {
		return imageUrl;
	}

    public final String getSubjectType() {
        return subjectType;
    }

    public final String getReleaseTime() {
        return releaseTime;
    }
}
