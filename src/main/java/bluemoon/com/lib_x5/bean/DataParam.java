/*
 * Result with a nested Data payload, turned into JSON text by toString through fastjson. Data
 * takes the card list as a JSON string and parses it; a null or empty string leaves cardItemList
 * null.
 */
package bluemoon.com.lib_x5.bean;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;

import java.util.List;

/**
 * 通用JS返回参数
 */
public class DataParam extends BaseParam {
    private Data data;

    public DataParam(boolean isSuccess, String responesMsg, Data data) {
        this.isSuccess = isSuccess;
        this.responesMsg = responesMsg;
        this.data = data;
    }

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    @Override
    public String toString() {
        // fastjson builds this from public fields and getters, so data is written through getData.
        return JSON.toJSONString(this);
    }

    public static class Data {
        public List<CardItem> cardItemList;
        public int errCode;
        public String errStr;
        public int type;

        public Data(String cardItemList, int errCode, String errStr, int type) {
            // The string must hold a JSON array; it is parsed with the raw List class, so no
            // element type is given to the parser.
            this.cardItemList = TextUtils.isEmpty(cardItemList) ? null : JSON.parseObject(cardItemList, List.class);
            this.errCode = errCode;
            this.errStr = errStr;
            this.type = type;
        }
    }

    public class CardItem {
        public String app_id;
        public String card_id;
        public String encrypt_code;
    }
}
