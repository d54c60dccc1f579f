// Stand-in for the vendor's card recognition engine (ID card and bank card OCR), which no registry serves.
// It "reads" a card from the text of the photo's JPEG comment segments (lines "field=value"), not from its pixels.
package cn.com.daltator.cardocr.engine;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import cn.com.daltator.cardocr.lib.bean.BankInfo;
import cn.com.daltator.cardocr.lib.bean.IdCardInfo;

public final class CardRecognizer {

    private CardRecognizer() {
    }

    /** 人像面须认出 idNumber，国徽面须认出 validDate，否则返回 null（未识别） */
    public static IdCardInfo recognizeIdCard(byte[] jpeg, boolean isFront) {
        Map<String, String> f = fields(jpeg);
        if (!f.containsKey(isFront ? "idNumber" : "validDate")) return null;
        IdCardInfo info = new IdCardInfo();
        if (isFront) {
            info.setName(f.get("name"));
            info.setSex(f.get("sex"));
            info.setNation(f.get("nation"));
            info.setBirth(f.get("birth"));
            info.setAddress(f.get("address"));
            info.setIdNumber(f.get("idNumber"));
        } else {
            info.setAuthority(f.get("authority"));
            info.setValidDate(f.get("validDate"));
        }
        return info;
    }

    /** 须认出 bankCardNumber，否则返回 null */
    public static BankInfo recognizeBankCard(byte[] jpeg) {
        Map<String, String> f = fields(jpeg);
        if (!f.containsKey("bankCardNumber")) return null;
        BankInfo info = new BankInfo();
        info.setBankCardNumber(f.get("bankCardNumber"));
        info.setBankName(f.get("bankName"));
        info.setBankCardType(f.get("bankCardType"));
        return info;
    }

    /** JPEG 各 COM 段（FF FE）中的 field=value 行 */
    private static Map<String, String> fields(byte[] jpeg) {
        Map<String, String> map = new HashMap<>();
        int i = 2;
        while (jpeg != null && i + 4 <= jpeg.length && (jpeg[i] & 0xFF) == 0xFF) {
            int marker = jpeg[i + 1] & 0xFF;
            int len = ((jpeg[i + 2] & 0xFF) << 8) | (jpeg[i + 3] & 0xFF);
            if (marker == 0xDA || len < 2 || i + 2 + len > jpeg.length) break;
            if (marker == 0xFE) {
                for (String line : new String(jpeg, i + 4, len - 2, StandardCharsets.UTF_8).split("\n")) {
                    int eq = line.indexOf('=');
                    if (eq > 0) map.put(line.substring(0, eq).trim(), line.substring(eq + 1).trim());
                }
            }
            i += 2 + len;
        }
        return map;
    }
}
