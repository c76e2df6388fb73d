package com.garreria.pizuoye.util;

import android.content.Context;

import com.garreria.pizuoye.R;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Provinces and their cities with their administrative codes, read from res/raw/area.txt: a
 * "code name" line per province, each followed by its cities' lines indented by one space.
 */
public final class AreaHelper {
	/** Province names in file order. */
	public final List provinces = new ArrayList();
	/** The city names of each province, at the province's index. */
	private final List cities = new ArrayList();
	/** Code of every province and city by name. */
	private final Map areaIds = new HashMap();

	public AreaHelper(Context context) {
		try {
			BufferedReader reader = new BufferedReader(new InputStreamReader(
					context.getResources().openRawResource(R.raw.area), "UTF-8"));
			String line;
			while ((line = reader.readLine()) != null) {
				String[] parts = line.trim().split(" ");
				if (line.startsWith(" ")) {
					((List) cities.get(cities.size() - 1)).add(parts[1]);
				} else {
					provinces.add(parts[1]);
					cities.add(new ArrayList());
				}
				areaIds.put(parts[1], parts[0]);
			}
			reader.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * The code of a province or city, null for an unknown name.
	 */
	public String getAreaId(String name) {
		return (String) areaIds.get(name);
	}

	/**
	 * The index of a province, -1 for an unknown name.
	 */
	public int lookup(String province) {
		return provinces.indexOf(province);
	}

	/**
	 * The city names of the province at that index.
	 */
	public List valuesOf(int index) {
		return (List) cities.get(index);
	}
}
