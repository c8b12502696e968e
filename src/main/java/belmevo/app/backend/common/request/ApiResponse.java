/*
 * Holder that Gson fills from a reply's Code, Message and Json fields. The Json part is wrapped in
 * a Payload so a custom deserializer can produce the typed value. getData unwraps it and gives
 * null when the reply had no Json field.
 */
package belmevo.app.backend.common.request;

import com.google.gson.annotations.SerializedName;

/**
 * ApiRequest 的响应内容容器类。
 * <br/>
 * 表征请求响应信息。包含三个部分：request代码，内部错误信息，有效数据。
 */
public class ApiResponse<T> {
    @SerializedName("Code")
    private int code;
    @SerializedName("Message")
    private String message;
    @SerializedName("Json")
    private Payload<T> json;

    public ApiResponse(int code, String message) {
        this.code = code;
        this.message = message;
    }

    /**
     * 获取数据，如果有请求则是请求的返回结果。
     *
     * @return 请求的数据
     */
    public T getData() {
        return json != null ? json.getValue() : null;
    }

    /**
     * 获取请求返回代码。
     *
     * @return 服务器返回错误代码。
     */
    public int getCode() {
        return code;
    }

    /**
     * 获取服务器返回错误信息。
     *
     * @return 服务器返回错误信息
     */
    public String getMessage() {
        return message;
    }

    /**
     * Payload is a type of its own, so a Gson adapter can be registered for it alone while Code
     * and Message keep default mapping.
     */
    public static class Payload<T> {
        private T value;

        public static <T> Payload<T>  of(T value) {
            return new Payload<>(value);
        }

        public Payload(T value) {
            this.value = value;
        }

        public T getValue() {
            return value;
        }
    }
}
