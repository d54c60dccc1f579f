package cn.com.daltator.sfa.wxapi;

import android.app.Activity;
import android.os.Bundle;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelbiz.ChooseCardFromWXCardPackage;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;

import bluemoon.com.lib_x5.event.GetWXInoviceEvent;
import cn.com.daltator.sfa.utils.Constants;

/**
 * 微信回调：WeChat answers the app here (the SDK finds this class by its name). The invoice choice
 * asked for by the bridge's getInvoice goes to the page as GetWXInoviceEvent.
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WXAPIFactory.createWXAPI(this, Constants.APP_ID).handleIntent(getIntent(), this);
        finish();
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        if (resp instanceof ChooseCardFromWXCardPackage.Resp) {
            EventBus.getDefault().post(new GetWXInoviceEvent(((ChooseCardFromWXCardPackage.Resp) resp).cardItemList));
        }
    }
}
