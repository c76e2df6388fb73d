/*
 * Holds one product parsed from a JSON object, exposed read-only through getters.
 */
package com.garreria.pizuoye.model;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public final class Product implements Serializable {
    private int id;
    private String price;
    private String endTime;
    private String description;
    /**
     * A boxed Integer, so it stays null when the status key fails to load. Unboxing the result of
     * getStatus into an int would then throw.
     */
    private Integer status;
    /**
     * Each key is read on its own. A failure leaves that field at its prior value and does not
     * stop the keys that follow.
     */
    public final void parse(JSONObject row) {
        try {
            id = row.getInt("id");
        } catch (JSONException e1) {
            e1.printStackTrace();
        }
        try {
            status = row.getInt("status");
        } catch (JSONException e1) {
            e1.printStackTrace();
        }
        try {
            description = row.getString("description");
        } catch (JSONException e1) {
            e1.printStackTrace();
        }
        try {
            price = row.getString("price");
        } catch (JSONException e1) {
            e1.printStackTrace();
        }
        try {
            endTime = row.getString("endTime");
        } catch (JSONException e1) {
            e1.printStackTrace();
        }
    }

    public final String getPrice() {
        return price;
    }

    public final String getEndTime() {
        return endTime;
    }

    public final String getDescription() {
        return description;
    }

    public final Integer getStatus() {
        return status;
    }
}
