/*
 * A Material text-input layout that builds its own edit field in the constructor and, once
 * initialize has run, passes the full text after every edit first to a list Filter and then to a
 * caller-supplied function. Before initialize nothing reacts to typing, and each further call adds
 * another watcher, so every edit is then handled once per call.
 */
package br.com.caldanex.youtubeCaldaNexTV;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.widget.Filter;

import br.com.caldanex.Utilities.ExecutionPreferences;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import java.util.function.Function;

/** Search field over the playlist: the list is filtered as the text changes. */
public class SearchTopBar extends TextInputLayout {
    /**
     * Final and public; callers can read or set the query through it directly.
     */
    public final TextInputEditText searchInput;

    public SearchTopBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        searchInput = new TextInputEditText(getContext());
        addView(searchInput);
    }

    /**
     * Filter.filter publishes its results asynchronously, whereas onSearch is applied
     * synchronously with the same text, so the callback can run before the filtered list updates;
     * whatever onSearch returns is discarded.
     */
    public void initialize(final Filter filter, ExecutionPreferences preferences, final Function<String, ?> onSearch) {
        searchInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Deletions also count as edits, so clearing the field sends the cleared text to
                // both the filter and the callback.
                filter.filter(s.toString());
                onSearch.apply(s.toString());
            }
        });
    }
}
