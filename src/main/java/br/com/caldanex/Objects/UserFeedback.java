/*
 * A mutable holder for the sender of a support ticket, with getters and setters only.
 */
package br.com.caldanex.Objects;

/** The user who sends a support ticket. */
public class UserFeedback {
    private String name;
    private String email;
    /**
     * False until setVerified is called.
     */
    private boolean verified;
    private String external_id;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public boolean isVerified() {
        return verified;
    }

    public void setVerified(boolean verified) {
        this.verified = verified;
    }

    public String getExternal_id() {
        return external_id;
    }

    public void setExternal_id(String external_id) {
        this.external_id = external_id;
    }
}
