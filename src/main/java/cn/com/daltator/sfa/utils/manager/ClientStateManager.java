/*
 * Keeps small pieces of client state in the app's default SharedPreferences: client and device
 * ids, login token, user name, menu count, user agent, and two JSON-encoded values, the card
 * search history and the user rights. Every setter writes synchronously with commit() and returns
 * false only when an exception is thrown. Every plain string getter falls back to an empty string
 * when its key is absent. The two JSON values are turned back into objects with fastjson.
 * clearData blanks the login token here and in lib_module's ClientStateManager and passes null to
 * MenuFragment.setUser, leaving every other key in place.
 */
package cn.com.daltator.sfa.utils.manager;

import android.preference.PreferenceManager;
import android.text.TextUtils;

import cn.com.daltator.liblog.LogUtils;
import cn.com.daltator.sfa.AppContext;
import cn.com.daltator.sfa.MenuFragment;
import cn.com.daltator.sfa.api.model.UserRight;
import cn.com.daltator.sfa.api.model.card.ResultWorkPlaceList;
import cn.com.daltator.sfa.api.model.card.Workplace;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ClientStateManager {
	
	private static final String CLIENT_ID = "client_id";
    private static final String DEVICE_ID = "device_id";
	
	/**
	 * The token is overwritten with an empty string rather than removed, so getLoginToken
	 * afterwards returns an empty string, the same result as before any login.
	 */
	public static void clearData() {
		    setLoginToken("");
		    cn.com.daltator.lib_module.ClientStateManager.setLoginToken("");
		    MenuFragment.setUser(null);
    }

    public static String getClientId() {
        return PreferenceManager.getDefaultSharedPreferences(AppContext.getInstance()).getString(CLIENT_ID, "");
    }

    /**
     * commit() finishes the write before returning, but its own boolean result is not checked, so
     * true means only that no exception was thrown; the other setters follow the same pattern.
     */
    public static boolean setClientId(String clientId) {
        try {
            PreferenceManager.getDefaultSharedPreferences(AppContext.getInstance()).edit().putString(CLIENT_ID, clientId).commit();
            return true;
        } catch (Exception e) {
            return false;
        }
    }
	

    public static String getDeviceId() {
        return PreferenceManager.getDefaultSharedPreferences(AppContext.getInstance()).getString(DEVICE_ID, "");
    }

    public static boolean setDeviceId(String deviceId) {
        try {
            PreferenceManager.getDefaultSharedPreferences(AppContext.getInstance()).edit().putString(DEVICE_ID, deviceId).commit();
            return true;
        } catch (Exception e) {
            return false;
        }
    }

	private static final String LOGIN_TOKEN_KEY = "LOGIN_TOKEN_KEY";

	public static boolean setLoginToken(String token) {
		try {
			PreferenceManager.getDefaultSharedPreferences(AppContext.getInstance()).edit().putString(LOGIN_TOKEN_KEY, token).commit();
			return true;
		} catch (Exception e) {
			return false;
		}
	}

	public static String getLoginToken() {
		return PreferenceManager.getDefaultSharedPreferences(AppContext.getInstance()).getString(LOGIN_TOKEN_KEY, "");
	}

	private static final String USER_NAME_KEY = "USER_NAME_KEY";

	public static String getUserName() {
		return PreferenceManager.getDefaultSharedPreferences(AppContext.getInstance()).getString(USER_NAME_KEY, "");
	}

	public static boolean setUserName(String userName) {
		try {
			PreferenceManager.getDefaultSharedPreferences(AppContext.getInstance()).edit().putString(USER_NAME_KEY, userName).commit();
			return true;
		} catch (Exception e) {
			return false;
		}
	}

	private static final String CARD_SEARCH_HISTORY = "CARD_SEARCH_HISTORY";

	/**
	 * Wraps the list in a map under "workplaceList", e.g. one workplace is stored as
	 * {"workplaceList":[{...}]}; getCardSearchHistory parses this text as ResultWorkPlaceList and
	 * takes its workplace list.
	 */
	public static boolean setCardSearhHistory(List<Workplace> historys) {
		try {
			Map<String, List<Workplace>> map = new HashMap<>();
			map.put("workplaceList", historys);
			String strSearchHistorys = JSONObject.toJSONString(map);
			PreferenceManager.getDefaultSharedPreferences(AppContext.getInstance()).edit().putString(CARD_SEARCH_HISTORY, strSearchHistorys).commit();
			return true;
		} catch (Exception e) {
			return false;
		}
	}

	/**
	 * Never returns null: a missing key, text that fails to parse, or a parsed object without a
	 * list all end in a new empty list, and parse errors are logged rather than thrown.
	 */
	public static List<Workplace> getCardSearchHistory() {
		List<Workplace> historys = null;
		try {
			String strSearchHistorys = PreferenceManager.getDefaultSharedPreferences(AppContext.getInstance()).getString(CARD_SEARCH_HISTORY, "");
			if (!TextUtils.isEmpty(strSearchHistorys)) {
				ResultWorkPlaceList resultWorkPlaceList = JSON.parseObject(strSearchHistorys, ResultWorkPlaceList.class);
				if (resultWorkPlaceList != null) {
					historys = resultWorkPlaceList.getWorkplaceList();
				}
			}
		} catch (Exception e) {
		    LogUtils.e("ClientStateManager", e.getMessage());
		}
		if (historys == null) {
			historys = new ArrayList<>();
		}
		return historys;
	}

	public static final String USER_AGENT = "USER_AGENT";

	/**
	 * Returns 0 when no count has been stored yet.
	 */
	public static int getMenuNum() {
		return PreferenceManager.getDefaultSharedPreferences(AppContext.getInstance()).getInt(MENU_NUM, 0);
	}

	public static boolean setMenuNum(int num) {
		try {
			PreferenceManager.getDefaultSharedPreferences(AppContext.getInstance()).edit().putInt(MENU_NUM, num).commit();
			return true;
		} catch (Exception e) {
			return false;
		}
	}

	private static final String MENU_NUM = "MENU_NUM";

	public static String getUserAgent() {
		return PreferenceManager.getDefaultSharedPreferences(AppContext.getInstance()).getString(USER_AGENT, "");
	}

	public static boolean setUserAgent(String userAgent) {
		try {
			PreferenceManager.getDefaultSharedPreferences(AppContext.getInstance()).edit().putString(USER_AGENT, userAgent).commit();
			return true;
		} catch (Exception e) {
			return false;
		}
	}

	private static final String USER_RIGHT = "USER_RIGHT";

	/**
	 * A null userRight is stored as an empty string, which getUserRight turns back into null, so
	 * null round-trips.
	 */
	public static boolean setUserRight(UserRight userRight) {
		try {
			PreferenceManager.getDefaultSharedPreferences(AppContext.getInstance()).edit().putString(USER_RIGHT, userRight == null ? "" : JSON.toJSONString(userRight)).commit();
			return true;
		} catch (Exception e) {
			return false;
		}
	}

	/**
	 * Unlike getCardSearchHistory, this has no try block, so a fastjson parse exception on
	 * malformed stored text reaches the caller.
	 */
	public static UserRight getUserRight() {
		String str = PreferenceManager.getDefaultSharedPreferences(AppContext.getInstance()).getString(USER_RIGHT, "");
		if (TextUtils.isEmpty(str)) {
			return null;
		}
		return JSON.parseObject(str, UserRight.class);
	}

}
