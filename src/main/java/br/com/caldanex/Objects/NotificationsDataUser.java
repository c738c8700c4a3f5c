/*
 * One entry of the per-user list: the key used to look up a notification, and a status in which 0
 * shows the active bell.
 */
package br.com.caldanex.Objects;

public class NotificationsDataUser {

    private String keyNotification;
    private int status;

    public NotificationsDataUser() {
    }

    public String getKeyNotification() {
        return keyNotification;
    }

    public void setKeyNotification(String keyNotification) {
        this.keyNotification = keyNotification;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
