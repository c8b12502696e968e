/*
 * Supplies the timeout and retry settings and builds the captcha image and validation URLs from a
 * fixed base address and handler path.
 */
package belmevo.app.commonbusinesslayer.captcha;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import belmevo.app.fundamental.configuration.ModuleConfiguration;
import belmevo.app.fundamental.configuration.ModuleName;
import belmevo.app.fundamental.configuration.PropertyName;

@ModuleName("CaptchaVerificationConfiguration")
public class CaptchaConfig extends ModuleConfiguration {

    @SuppressWarnings("unused")
    @PropertyName("requestTimeout")
    private int requestTimeout = 150 * 1000;/**<请求超时 毫秒单位*/

    @SuppressWarnings("unused")
    @PropertyName("requestRetryCount")
    private int requestRetryCount = 1;/**<超时后重试的次数*/

    private  String baseUrl = "https://www.parcel.example";/**<基础地址*/
    private  String handlerPath = "/v5r/f/firewallcaptchahandler.ashx";/**<接口地址*/

    /**
     * 获取请求超时
     */
    public int getRequestTimeout() {
        return requestTimeout;
    }

    /**
     * 获取请求超时后的重试次数
     */
    public int getRequestRetryCount() {
        return requestRetryCount;
    }

    /**
     * With token abc the URL ends in ?get=image&t=abc; the token is appended without encoding.
     */
    public String buildImageUrl(String token) {
        return baseUrl + handlerPath + "?get=image&t=" + token;
    }

    /**
     * Only the user's text is URL-encoded, not the token. For example, input a b with token abc
     * ends in ?get=validationresult&i=a+b&t=abc.
     */
    public String buildValidationUrl(String Captcha, String token) {
        return baseUrl + handlerPath + "?get=validationresult&i=" + encodeQueryValue(Captcha) + "&t=" + token;
    }

    /**
     * 对用户输入的查询参数进行URL编码，null保持不变
     */
    private static String encodeQueryValue(String value) {
        if (value == null) {
            return null;
        }
        try {
            return URLEncoder.encode(value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return value;
        }
    }

}
