/*
 * Gson-mapped model of a user account whose JSON names differ from its field names, with a nested
 * list of typed UserMessage entries. findItemByType40 scans that list for a type-40 entry and
 * falls back to a placeholder. toJson2 serializes the model back with Gson for storage.
 */
package belmevo.app.backend.account;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import belmevo.app.fundamental.log.Logger;

/**
 * 该类为用户信息model
 */
public class UserInfo {
    public static final String TAG = "belmevo.app.backend.b.g";
    @SerializedName("FUserRole")
    private int role;
    @SerializedName("FNickname")
    private String nickname;
    @SerializedName("FEmail")
    private String email;
    @SerializedName("FLanguage")
    private String language;
    @SerializedName("FCountry")
    private int country;
    @SerializedName("gid")
    private String gid;
    @SerializedName("ms")
    private List<UserMessage> messages;

    public int getRole() {
        return role;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getLanguage() {
        return language;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public int getCountry() {
        return country;
    }

    public void setCountry(int country) {
        this.country = country;
    }

    public String getGid() {
        return gid;
    }

    /**
     * Returns the first message whose type is 40; when the list is null or has no match it returns
     * a new UserMessage(0, "", 0), so callers never get null.
     */
    public UserMessage findItemByType40() {
        if (messages == null) {
            return new UserMessage(0, "", 0);
        }
        for (UserMessage message : messages)
            if (message.getType() == 40) {
                return message;
            }
        return new UserMessage(0, "", 0);
    }


    /**
     * Message entry filled by Gson from "ml", "et" and "mt", or by the constructor when a
     * placeholder is needed.
     */
    public static class UserMessage {
        @SerializedName("ml")
        private int level;
        @SerializedName("et")
        private String text;
        @SerializedName("mt")
        private int type;

        public UserMessage(int level, String text, int type) {
            this.level = level;
            this.text = text;
            this.type = type;
        }

        public int getLevel() {
            return level;
        }

        public String getText() {
            return text;
        }

        public int getType() {
            return type;
        }
    }

    public String toJson2(){
        try {
            Gson gson = new Gson();
            // Passing getClass() serializes by the runtime type, so a subclass's fields are
            // written as well.
            return gson.toJson(this, getClass());
        } catch (IncompatibleClassChangeError e) {
            Logger.error(TAG, "请求模型格式转换失败 %s", e);
        }
        // Reached only after the caught error; an empty string is returned rather than null.
        return "";
    }

}
