/*
 * Stand-in for the MaterialSpinner widget (outside code, not served here): a Spinner whose first
 * row is its prompt, so no item is reported as selected until the user picks one.
 */
package fr.ganfra.materialspinner;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.SpinnerAdapter;

import java.util.ArrayList;
import java.util.List;

public class MaterialSpinner extends Spinner {

    public MaterialSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Shows the prompt as row 0 ahead of the adapter's items. */
    @Override
    public void setAdapter(SpinnerAdapter adapter) {
        List<Object> rows = new ArrayList<>();
        rows.add(getPrompt() != null ? getPrompt() : "");
        for (int i = 0; i < adapter.getCount(); i++) rows.add(adapter.getItem(i));
        ArrayAdapter<Object> withPrompt = new ArrayAdapter<>(getContext(), android.R.layout.simple_spinner_item, rows);
        withPrompt.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        super.setAdapter(withPrompt);
    }

    /** The listener hears real picks only: row 0 is the prompt. */
    @Override
    public void setOnItemSelectedListener(final OnItemSelectedListener listener) {
        super.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if (position == 0) listener.onNothingSelected(parent);
                else listener.onItemSelected(parent, view, position, id);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                listener.onNothingSelected(parent);
            }
        });
    }
}
