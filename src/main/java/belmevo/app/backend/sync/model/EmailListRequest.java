/*
 * Gson model of an email list reply: the EmailEntry items under emails and the int under maxcount,
 * which stays 0 when that key is absent.
 */
package belmevo.app.backend.sync.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class EmailListRequest {
    @SerializedName("emails") private List<EmailEntry> emails;
    @SerializedName("maxcount") private int maxCount;

    public List<EmailEntry> getEmails() {
        return emails;
    }

    public int getMaxCount() {
        return maxCount;
    }
}
