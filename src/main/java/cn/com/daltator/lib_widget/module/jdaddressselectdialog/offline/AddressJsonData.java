/*
 * Loads the bundled offline region lists from app assets and turns them into AreaNew lists for the
 * address pickers. province.json is read as a top-level JSON array. city.json and area.json are
 * read as objects whose keys are parent ids, each mapping to an array of children. The city and
 * area objects are parsed once and kept in fields; provinces are re-read on every call. Every
 * failure ends in an empty or partly filled list rather than an exception.
 */
package cn.com.daltator.lib_widget.module.jdaddressselectdialog.offline;

import android.content.Context;
import android.content.res.AssetManager;
import android.text.TextUtils;

import com.google.gson.Gson;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class AddressJsonData {
    /**
     * Type codes that parseData(int, String) compares by equality; any other int gives an empty
     * list.
     */
    public static final int PROVINCE_TYPE = 1911;
    public static final String PROVINCE_FILE_NAME = "province.json";
    public static final int CITY_TYPE = 2184;
    public static final String CITY_FILE_NAME = "city.json";
    public static final int AREA_TYPE = 2457;
    public static final String AREA_FILE_NAME = "area.json";

    private Context mContext;

    /**
     * Filled on the first city lookup and reused by every later one; the area object below works
     * the same way for area lookups.
     */
    private JSONObject cityJSONObject;
    private JSONObject areaJSONObject;

    public AddressJsonData(Context context) {
        mContext = context;
    }

    /**
     * Any name other than the city or area file, including null, falls back to provinces.
     */
    public ArrayList<AreaNew> parseData(String assetFileName, String parentId) {
        if (CITY_FILE_NAME.equals(assetFileName))
            return parseData(CITY_TYPE, parentId);
        else if (AREA_FILE_NAME.equals(assetFileName))
            return parseData(AREA_TYPE, parentId);
        else
            return parseData(PROVINCE_TYPE, parentId);
    }

    /**
     * For the city and area types, returns the children listed under parentId; for the province
     * type, parentId is ignored and all provinces are returned.
     */
    public ArrayList<AreaNew> parseData(int type, String parentId) {
        ArrayList<AreaNew> detail = new ArrayList<>();
        try {
            JSONArray data;
            if (type == CITY_TYPE) {
                if (cityJSONObject == null) {
                    String cityJson = getJson(CITY_FILE_NAME);
                    if (TextUtils.isEmpty(cityJson)) {
                        return detail;
                    }
                    cityJSONObject = new JSONObject(cityJson);
                }
                // A parentId with no key in the object makes getJSONArray throw JSONException,
                // which the catch turns into an empty list.
                data = cityJSONObject.getJSONArray(parentId);
            } else if (type == AREA_TYPE) {
                if (areaJSONObject == null) {
                    String areaJson = getJson(AREA_FILE_NAME);
                    if (TextUtils.isEmpty(areaJson)) {
                        return detail;
                    }
                    areaJSONObject = new JSONObject(areaJson);
                }
                data = areaJSONObject.getJSONArray(parentId);
            } else if (type == PROVINCE_TYPE) {
                String provinceJson = getJson(PROVINCE_FILE_NAME);
                if (TextUtils.isEmpty(provinceJson)) {
                    return detail;
                }
                data = new JSONArray(provinceJson);
            } else {
                return detail;
            }
            Gson gson = new Gson();
            for (int i = 0; i < data.length(); i++) {
                // Each element is round-tripped through its JSON text so Gson can map it onto
                // AreaNew. A non-object element makes optJSONObject return null, and the resulting
                // exception keeps only the entries added before it.
                AreaNew entity = gson.fromJson(data.optJSONObject(i).toString(), AreaNew.class);
                detail.add(entity);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return detail;
    }

    /**
     * Lines are joined with no separator, which leaves JSON content intact. On IOException,
     * whatever was read so far is returned, which is empty when the asset cannot be opened;
     * callers treat empty as no data.
     */
    public String getJson(String fileName) {
        StringBuilder stringBuilder = new StringBuilder();
        try {
            AssetManager assetManager = mContext.getAssets();
            BufferedReader bf = new BufferedReader(new InputStreamReader(
                    assetManager.open(fileName)));
            String line;
            while ((line = bf.readLine()) != null) {
                stringBuilder.append(line);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return stringBuilder.toString();
    }
}
