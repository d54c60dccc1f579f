/*
 * Packs a bank-card recognition result into a ResultBase for the H5 page.
 */
package cn.com.daltator.sfa.api.model.scan;

import cn.com.daltator.cardocr.lib.bean.BankInfo;
import cn.com.daltator.lib_module.bean.ResultBase;

/**
 * 银行卡识别结果（回传给H5）；没有识别结果时isSuccess为false
 */
public class ResultBankInfo extends ResultBase {

    private String bankCardNumber;  // 卡号
    private String bankName;        // 银行名称
    private String bankCardType;    // 卡类型

    /**
     * Success is set from whether a bean was given; with a null bean the three fields stay null.
     */
    public ResultBankInfo(BankInfo bean) {
        setSuccess(bean != null);
        if (bean != null) {
            bankCardNumber = bean.getBankCardNumber();
            bankName = bean.getBankName();
            bankCardType = bean.getBankCardType();
        }
    }

    public String getBankCardNumber() {
        return bankCardNumber;
    }

    public String getBankName() {
        return bankName;
    }

    public String getBankCardType() {
        return bankCardType;
    }
}
