package br.com.caldanex.Objects;

/** Posted on the EventBus when the history tab changes. */
public class historyFragmentChangedEvent {
    public final String newText;

    public historyFragmentChangedEvent(String newText) {
        this.newText = newText;
    }
}
