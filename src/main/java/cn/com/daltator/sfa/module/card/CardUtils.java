/*
 * Builds a workplace's full address by joining province, city, county and street address in that
 * order, with no separators.
 */
package cn.com.daltator.sfa.module.card;

import android.text.TextUtils;

import cn.com.daltator.sfa.api.model.card.Workplace;

public class CardUtils {

    public static String getWorkPlaceAddress(Workplace workplace) {
        // Null input gives an empty string.
        if (workplace == null) {
            return "";
        }
        StringBuffer buffer = new StringBuffer();
        // Null or empty parts are skipped, so province A, an empty city and county C give AC.
        if (!TextUtils.isEmpty(workplace.getProvinceName())) {
            buffer.append(workplace.getProvinceName());
        }
        if (!TextUtils.isEmpty(workplace.getCityName())) {
            buffer.append(workplace.getCityName());
        }
        if (!TextUtils.isEmpty(workplace.getCountyName())) {
            buffer.append(workplace.getCountyName());
        }
        if (!TextUtils.isEmpty(workplace.getAddress())) {
            buffer.append(workplace.getAddress());
        }
        return buffer.toString();
    }

}
