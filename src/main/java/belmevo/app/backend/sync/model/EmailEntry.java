/*
 * Gson model for one email list item, mapping the JSON keys id and e to the emailId and email
 * strings.
 */
package belmevo.app.backend.sync.model;

import com.google.gson.annotations.SerializedName;

/**
 * <pre>
 * 类说明: 邮箱列表的实体。
 * </pre>
 */
public class EmailEntry {
    @SerializedName("id") private String emailId;
    @SerializedName("e") private String email;

    public String getEmailId() {
        return emailId;
    }

    public String getEmail() {
        return email;
    }
}
