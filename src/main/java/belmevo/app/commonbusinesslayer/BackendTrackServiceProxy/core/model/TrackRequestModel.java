/*
 * Builds the JSON body of a batch tracking query. The constructor stores the request id and the
 * item list, then derives the token from both at once, so the token matches the data given at
 * construction. toJson3 serializes token, guid and data with Gson.
 */
package belmevo.app.commonbusinesslayer.BackendTrackServiceProxy.core.model;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

import belmevo.app.commonbusinesslayer.BackendTrackServiceProxy.core.RequestSigner;
import belmevo.app.fundamental.log.Logger;

/**
 * 后台查询的请求参数模型
 */
public class TrackRequestModel {
    //验证码，由guid和data生成
    @SerializedName("token")
    private String token;

    //请求号
    @SerializedName("guid")
    private String guid;

    @SerializedName("data")
    private List<TrackNumberItem> data;

    public TrackRequestModel (String guid, List<TrackNumberItem> data) {
        this.guid = guid;
        this.data = data;

        // Must run after guid and data are assigned, because the sign source reads both; a null
        // data list throws here in the for-each loop.
        signToken();
    }

    public String toJson3() {
        return new Gson().toJson(this, TrackRequestModel.class);
    }

    private void signToken() {
        token = RequestSigner.sign(buildSignSource());
    }

    private String buildSignSource() {
        List<String> numberList = new ArrayList<>();
        List<String> firstCarrierList = new ArrayList<>();
        List<String> secondCarrierList = new ArrayList<>();
        for (TrackNumberItem item : data) {
            String number = item.getNumber();
            // A missing number is logged and signed as an empty string, so it still holds its
            // position in the comma list.
            if (TextUtils.isEmpty(number)) {
                Logger.error("BackendTrackRequestModel", "单号为空");
                number = "";
            }
            numberList.add(number);

            String firstCarrier = item.getFirstCarrier();
            firstCarrierList.add(TextUtils.isEmpty(firstCarrier)?"0":firstCarrier);

            //非空的第二运输商以"0"参与签名
            String secondCarrier= item.getSecondCarrier();
            secondCarrierList.add(!TextUtils.isEmpty(secondCarrier)?"0":secondCarrier);
        }

        // Parts are concatenated with no separator between them. For example, guid g with numbers
        // N1,N2 and first carriers 100 and none gives gN1,N2100,0, followed by the joined
        // second-carrier list.
        return guid
                + TextUtils.join(",", numberList.toArray())
                + TextUtils.join(",", firstCarrierList.toArray())
                + TextUtils.join(",", secondCarrierList.toArray());
    }
}
