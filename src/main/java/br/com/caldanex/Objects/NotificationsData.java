/*
 * Holds the eight string fields of one notification record, named after the database children they
 * are read from. MyNotifications creates one with the no-argument constructor and fills every
 * field through its setters from a single matching snapshot child. It does this once per bound
 * row. The object has no behaviour beyond storing and returning these values.
 */
package br.com.caldanex.Objects;

public class NotificationsData {
    private String uid;
    private String title;
    private String custom_image;
    private String external_url;
    /**
     * The only field the list screen reads. It is capitalized and shown as the row text, and an
     * empty or null value sends the row to the failure path.
     */
    private String message;
    private String call_action;
    private String full_message;
    private String message_to_anime;

    public NotificationsData() {
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getCustom_image() {
        return custom_image;
    }

    public void setCustom_image(String custom_image) {
        this.custom_image = custom_image;
    }

    public String getExternal_url() {
        return external_url;
    }

    public void setExternal_url(String external_url) {
        this.external_url = external_url;
    }

    public String getCall_action() {
        return call_action;
    }

    public void setCall_action(String callaction) {
        this.call_action = callaction;
    }

    public String getFull_message() {
        return full_message;
    }

    public void setFull_message(String full_message) {
        this.full_message = full_message;
    }

    public String getMessage_to_anime() {
        return message_to_anime;
    }

    public void setMessage_to_anime(String message_to_anime) {
        this.message_to_anime = message_to_anime;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
