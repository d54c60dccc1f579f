/*
 * Plain holder for a bank card result: card number, bank name and card type, kept as strings, each
 * null until its setter runs and never checked or formatted here. Serializable lets it be put in
 * an Intent extra.
 */
package cn.com.daltator.cardocr.lib.bean;

import java.io.Serializable;

/**
 * 银行卡识别结果
 */
public class BankInfo implements Serializable {
    private String bankCardNumber;  // 卡号
    private String bankName;        // 银行名称
    private String bankCardType;    // 卡类型

    public String getBankCardNumber() {
        return bankCardNumber;
    }

    public void setBankCardNumber(String bankCardNumber) {
        this.bankCardNumber = bankCardNumber;
    }

    public String getBankName() {
        return bankName;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public String getBankCardType() {
        return bankCardType;
    }

    public void setBankCardType(String bankCardType) {
        this.bankCardType = bankCardType;
    }
}
