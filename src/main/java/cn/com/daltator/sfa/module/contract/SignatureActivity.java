/*
 * Supplies the signature pad's title layout and wires its save button to the base class's
 * onSaveClick; PactSignPDFActivity reads the saved path from the result.
 */
package cn.com.daltator.sfa.module.contract;

import android.view.View;

import cn.com.daltator.sfa.R;

import com.daltator.signature.lib.AbstractSignatureActivity;

/**
 * 合同签名板：标题栏的确定保存签名，文件路径以 filePath 回传
 */
public class SignatureActivity extends AbstractSignatureActivity {

    @Override
    public void initView(View mainView) {
        mainView.findViewById(R.id.btn_save).setOnClickListener(v -> onSaveClick());
    }

    @Override
    public int getTitleLayoutId() {
        return R.layout.layout_signature_title;
    }
}
