/*
 * Pairs a UserFeedback with a TicketsFeedback as one object. The constructor sets both, and the
 * getters and setters read or replace either one.
 */
package br.com.caldanex.Objects;

public class OSFeedback {
    UserFeedback user;
    TicketsFeedback ticket;

    public OSFeedback(UserFeedback user, TicketsFeedback ticket) {
        this.user = user;
        this.ticket = ticket;
    }

    public TicketsFeedback getTicket() {
        return ticket;
    }

    public UserFeedback getUser() {
        return user;
    }

    public void setTicket(TicketsFeedback ticket) {
        this.ticket = ticket;
    }

    public void setUser(UserFeedback user) {
        this.user = user;
    }
}
