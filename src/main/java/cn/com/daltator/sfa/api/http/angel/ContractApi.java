/*
 * Wraps the contract endpoints under bmhr-control/contract as static calls that each build a
 * string form map and post it through OkHttpDelegate.postAngleWithOkHttp, passing a label, the
 * map, the endpoint path and the caller's handler. Every method first checks its required
 * arguments; when a check fails it passes the handler to the inherited onError and returns without
 * sending anything, so the handler receives both outcomes. The methods share no state, and the
 * caller supplies the token, and in most cases a contract ID, on each call. Only doContractSign
 * reads local data, loading a signature file and embedding it Base64-encoded in the form.
 */
package cn.com.daltator.sfa.api.http.angel;

import android.text.TextUtils;
import android.util.Base64;

import cn.com.daltator.sfa.api.http.BaseApi;
import cn.com.daltator.sfa.api.http.OkHttpDelegate;
import cn.com.daltator.sfa.api.http.WithContextTextHttpResponseHandler;

import com.daltator.lib_sdk.utils.LibFileUtil;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

/**
 * Holds no fields; all members are static request builders that rely on the inherited isEmpty and
 * onError helpers.
 */
public class ContractApi extends BaseApi {
    /**
     * 5.发送短信后，进行银行四要素认证
     *
     * @param token      token
     * @param contractId 合同id
     * @param validCode  短信验证码
     * @param responseHandler
     */
    public static void doBankCardCheck(String token, String contractId, String validCode, WithContextTextHttpResponseHandler responseHandler) {

        // TextUtils.isEmpty is true for null or a zero-length string, so any missing value among
        // the three stops the request here.
        if (TextUtils.isEmpty(token) || TextUtils.isEmpty(contractId) || TextUtils.isEmpty(validCode)) {
            onError(responseHandler);
            return;
        }
        // A new map is built per call, so requests share nothing, and its keys are sent as the
        // server's parameter names.
        Map<String, String> map = new HashMap<>();
        map.put("token", token);
        map.put("contractId", contractId);//合同ID
        map.put("validCode", validCode);//短信验证码
        OkHttpDelegate.postAngleWithOkHttp("5.发送短信后，进行银行四要素认证", map, "bmhr-control/contract/doBankCardCheck", responseHandler);
    }

    /**
     * 实名认证
     * @param token      token
     * @param contractId 合同id
     * @param responseHandler
     */
    public static void doRealNameCheck(String token, String contractId, WithContextTextHttpResponseHandler responseHandler) {
        if (TextUtils.isEmpty(token) || TextUtils.isEmpty(contractId)) {
            onError(responseHandler);
            return;
        }
        Map<String, String> map = new HashMap<>();
        map.put("token", token);
        map.put("contractId", contractId);//合同ID
        OkHttpDelegate.postAngleWithOkHttp("进行实名认证", map, "bmhr-control/contract/doRealNameCheck", responseHandler);
    }

    /**
     * 检查人员是否已经实名认证
     *
     * @param token      token
     * @param contractId 合同id
     * @param responseHandler
     */
    public static void checkPersonReal(String token, String contractId, WithContextTextHttpResponseHandler responseHandler) {
        // Only the token is checked; contractId is put into the map as given, so a null or empty
        // ID still reaches the server.
        if (TextUtils.isEmpty(token)) {
            onError(responseHandler);
            return;
        }
        Map<String, String> map = new HashMap<>();
        map.put("token", token);
        map.put("contractId", contractId);
        OkHttpDelegate.postAngleWithOkHttp("检查人员是否已经实名认证", map, "bmhr-control/contract/checkPersonReal", responseHandler);
    }

    /**
     * 获取合同详情
     * @param token      token
     * @param contractId 合同id
     * @param responseHandler
     */
    public static void getContractDetail(String token, String contractId, WithContextTextHttpResponseHandler responseHandler) {
        // Uses the inherited isEmpty helper rather than TextUtils, checking both values in one
        // call.
        if (isEmpty(token, contractId)) {
            onError(responseHandler);
            return;
        }
        Map<String, String> map = new HashMap<>();
        map.put("token", token);
        map.put("contractId", contractId);
        OkHttpDelegate.postAngleWithOkHttp("获取合同详情", map, "bmhr-control/contract/getContractDetail", responseHandler);
    }


    /**
     * 获得pdf的签名的定位信息
     *
     * @param token      token
     * @param contractId 合同id
     * @param responseHandler
     */
    public static void getPDFPosition(String token, String contractId, WithContextTextHttpResponseHandler responseHandler) {
        if (isEmpty(token, contractId)) {
            onError(responseHandler);
            return;
        }
        Map<String, String> map = new HashMap<>();
        map.put("token", token);
        map.put("contractId", contractId);
        OkHttpDelegate.postAngleWithOkHttp("获得pdf的签名的定位信息", map, "bmhr-control/contract/getPDFPosition", responseHandler);
    }


    /**
     * 合同签署发送短信验证码
     *
     * @param token    token
     * @param responseHandler 回调句柄
     */
    public static void sendSmsBySign(String token, WithContextTextHttpResponseHandler responseHandler) {
        // Requesting the code needs only the token; no contract ID is sent with it.
        if (isEmpty(token)) {
            onError(responseHandler);
            return;
        }
        Map<String, String> map = new HashMap<>();
        map.put("token", token);
        OkHttpDelegate.postAngleWithOkHttp("合同签署发送短信验证码", map, "bmhr-control/contract/sendSmsBySign", responseHandler);

    }

    /**
     * 合同签署
     *
     * @param contractId
     * @param token
     * @param validCode
     * @param filePath
     * @param responseHandler
     */
    public static void doContractSign(String contractId, String token, String validCode, String filePath, WithContextTextHttpResponseHandler responseHandler) {
        // All four values, including the file path, must pass before any map is built or file is
        // touched.
        if (isEmpty(contractId, token, validCode, filePath)) {
            onError(responseHandler);
            return;
        }

        Map<String, String> map = new HashMap<>();
        map.put("token", token);
        map.put("contractId", contractId);
        map.put("validCode", validCode);

        // A path that passes the string check may still name no file; a missing file ends in
        // onError instead of reaching the read below.
        File file = new File(filePath);
        if (!file.exists()) {
            onError(responseHandler);
            return;
        }
        // The whole file is read into memory and encoded with NO_WRAP, so the Base64 text has no
        // line breaks inside the form value; Base64 grows the data by a third, e.g. a 30 000-byte
        // image becomes 40 000 characters in the request.
        String encodeUseBase64 = Base64.encodeToString(LibFileUtil.getBytes(file), Base64.NO_WRAP);
        map.put("signFile", encodeUseBase64);
        OkHttpDelegate.postAngleWithOkHttp("合同签署", map, "bmhr-control/contract/doContractSign", responseHandler);
    }

    /**
     * ios专用获取合同详情
     * @param token      token
     * @param contractId 合同id
     * @param responseHandler
     */
    public static void getContractDetailToIOS(String token, String contractId, WithContextTextHttpResponseHandler responseHandler) {
        if (isEmpty(token, contractId)) {
            onError(responseHandler);
            return;
        }
        Map<String, String> map = new HashMap<>();
        map.put("token", token);
        map.put("contractId", contractId);
        OkHttpDelegate.postAngleWithOkHttp("ios专用获取合同详情", map, "bmhr-control/contract/getContractDetailToIOS", responseHandler);
    }

    /**
     * 获取合同签署员工不同意验证码
     * @param token      token
     * @param type 验证类型
     * @param responseHandler
     */

    public static void getEmpRejectRand(String token,String type, WithContextTextHttpResponseHandler responseHandler) {
        // type is sent as a plain string and its allowed values are not checked here; only
        // presence is required.
        if (isEmpty(token, type)) {
            onError(responseHandler);
            return;
        }
        Map<String, String> map = new HashMap<>();
        map.put("token", token);
        map.put("type", type);
        OkHttpDelegate.postAngleWithOkHttp("获取合同签署员工不同意验证码", map, "bmhr-control/contract/getEmpRejectRand", responseHandler);
    }

    /**
     * 保存员工不同意原因和验证码
     * @param token      token
     * @param contractId 合同id
     * @param empReason 不同意原因
     * @param rand   验证码
     * @param responseHandler
     */

    public static void saveEmpRejectInfo(String token,String contractId, String empReason,String rand, WithContextTextHttpResponseHandler responseHandler) {
        // All four values must pass, so a rejection is never sent without both a reason and a
        // code.
        if (isEmpty(token, contractId,empReason, rand)) {
            onError(responseHandler);
            return;
        }
        Map<String, String> map = new HashMap<>();
        map.put("token", token);
        map.put("contractId", contractId);
        map.put("empReason", empReason);
        map.put("rand", rand);
        OkHttpDelegate.postAngleWithOkHttp("获取合同签署员工不同意验证码", map, "bmhr-control/contract/saveEmpRejectInfo", responseHandler);
    }


}
