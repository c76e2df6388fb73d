/*
 * Holds a user profile parsed from a JSON object. parse copies eleven keys, each in its own try
 * block so one missing key does not block the rest, and getters expose the id, name, avatar URL,
 * grade, province and city.
 */
package com.garreria.pizuoye.model;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public final class UserInfo implements Serializable {
    private int userId;
    private int type;
    private String name;
    private String phoneNumber;
    private String avatarUrl;
    private String createTime;
    private String school;
    private String grade;
    private String address;
    private String province;
    private String city;

    /**
     * Fields keep their prior value when a key fails. On a fresh instance that means userId and
     * type are 0 and every string is null.
     */
    public final void parse(JSONObject row) {
        try {
            userId = row.getInt("userId");
        } catch (JSONException e1) {
            e1.printStackTrace();
        }
        try {
            type = row.getInt("type");
        } catch (JSONException e1) {
            e1.printStackTrace();
        }
        try {
            name = row.getString("name");
        } catch (JSONException e1) {
            e1.printStackTrace();
        }
        try {
            phoneNumber = row.getString("phoneNumber");
        } catch (JSONException e1) {
            e1.printStackTrace();
        }
        try {
            avatarUrl = row.getString("avatarUrl");
        } catch (JSONException e1) {
            e1.printStackTrace();
        }
        try {
            createTime = row.getString("createTime");
        } catch (JSONException e1) {
            e1.printStackTrace();
        }
        try {
            grade = row.getString("grade");
        } catch (JSONException e1) {
            e1.printStackTrace();
        }
        try {
            school = row.getString("school");
        } catch (JSONException e1) {
            e1.printStackTrace();
        }
        try {
            address = row.getString("address");
        } catch (JSONException e1) {
            e1.printStackTrace();
        }
        try {
            province = row.getString("province");
        } catch (JSONException e1) {
            e1.printStackTrace();
        }
        try {
            city = row.getString("city");
        } catch (JSONException e1) {
            e1.printStackTrace();
        }
    }

    public final int getUserId() {
        return userId;
    }

    public final String getName() {
        return name;
    }

    public final String getAvatarUrl() {
        return avatarUrl;
    }

    public final String getGrade() {
        return grade;
    }

    public final String getProvince() {
        return province;
    }

    public final String getCity() {
        return city;
    }
}
