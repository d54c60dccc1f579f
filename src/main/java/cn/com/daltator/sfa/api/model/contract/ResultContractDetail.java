/*
 * Contract-detail result with public fields: signer name, ID card, phone and bank card, the PDF
 * address, and a list of notes.
 */
package cn.com.daltator.sfa.api.model.contract;

import java.util.List;

import cn.com.daltator.lib_module.bean.ResultBase;

/**
 * 合同详情：签署人信息、注意事项与合同 pdf 地址
 */
public class ResultContractDetail extends ResultBase {

	public String empName;
	public String idCard;
	public String phone;
	public String bankCard;
	public String pdfUrl;
	public List<String> remarks;
}
