/*
 * Values for the "cardType" extra; CaptureActivity treats any other string like the portrait side.
 */
package cn.com.daltator.cardocr.lib.common;

/**
 * 识别的卡片类型
 */
public class CardType {
    public static final String TYPE_ID_CARD_FRONT = "id_card_front";   // 身份证人像面
    public static final String TYPE_ID_CARD_BACK = "id_card_back";     // 身份证国徽面
    public static final String TYPE_BANK = "bank";                     // 银行卡
}
