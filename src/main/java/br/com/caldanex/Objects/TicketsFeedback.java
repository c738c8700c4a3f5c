/*
 * A mutable holder for a support ticket; its getters and setters are its only behavior.
 */
package br.com.caldanex.Objects;

import java.util.List;

/** A support ticket: subject, description, type (task, question or problem) and device tags. */
public class TicketsFeedback {
    private String subject;
    private String description;
    private String type;
    /**
     * setTags stores the given list as it is, without a copy. UtilHT.getAllDeviceInfos returns a
     * List<String> of the kind this field holds.
     */
    private List<String> tags;

    public String getSubject() {
        return subject;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public List<String> getTags() {
        return tags;
    }

    public void setTags(List<String> tags) {
        this.tags = tags;
    }
}
