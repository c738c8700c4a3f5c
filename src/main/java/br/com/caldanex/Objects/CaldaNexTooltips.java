/*
 * Shows styled help tooltips through the com.tooltip library, anchored either to a menu item
 * (below it) or to an image button (above it). Both methods build the same look: cancelable,
 * dismissed on click, rounded corners, 5f margin, and colours read from the context's resources.
 * The builder is kept in a field that each call overwrites. Any exception while building or
 * showing is logged and not rethrown, so a failed tooltip never reaches the caller.
 */
package br.com.caldanex.Objects;

import android.content.Context;
import android.util.Log;
import android.view.Gravity;
import android.view.MenuItem;
import android.widget.ImageButton;

import br.com.caldanex.R;

import com.tooltip.Tooltip;

public class CaldaNexTooltips {

    /**
     * Context given at construction, used only to resolve the tooltip colour resources.
     */
    private Context mContext;
    /**
     * Holds the most recently built tooltip builder; each openHelp or openHelpButton call replaces
     * it.
     */
    private Tooltip.Builder builder;

    public CaldaNexTooltips(Context context) {
        this.mContext = context;
        Log.i("Hand Talk Debug ->", "CaldaNexTooltips init: "+this.mContext);
    }

    /**
     * Anchors the tooltip to the menu item with Gravity.BOTTOM, so it opens below the item; msg
     * becomes the tooltip text.
     */
    public void openHelp(MenuItem menuItem, String msg) {
        try {
            Log.i("Hand Talk Debug ->", "CaldaNexTooltips openHelp: "+menuItem);

            builder = new Tooltip.Builder(menuItem, R.style.Tooltip)
                    .setCancelable(true)
                    .setDismissOnClick(true)
                    .setCornerRadius(20f)
                    .setBackgroundColor(mContext.getResources().getColor(R.color.bgColorTooltip))
                    .setGravity(Gravity.BOTTOM)
                    .setMargin(5f)
                    .setTextColor(mContext.getResources().getColor(R.color.textDark))
                    .setText(msg);

            builder.show();
        } catch (Exception e) {
            Log.i("Hand Talk Debug ->", "initRepeatHelp() ERROR: " + e.getMessage());
        }
    }

    /**
     * Same styling as openHelp, but anchored to the image button with Gravity.TOP, so it opens
     * above the button.
     */
    public void openHelpButton(ImageButton imgbt, String msg) {
        try {
            Log.i("Hand Talk Debug ->", "CaldaNexTooltips openHelpButton: "+imgbt);

            builder = new Tooltip.Builder(imgbt, R.style.Tooltip)
                    .setCancelable(true)
                    .setDismissOnClick(true)
                    .setCornerRadius(20f)
                    .setBackgroundColor(mContext.getResources().getColor(R.color.bgColorTooltip))
                    .setGravity(Gravity.TOP)
                    .setMargin(5f)
                    .setTextColor(mContext.getResources().getColor(R.color.textDark))
                    .setText(msg);

            builder.show();
        } catch (Exception e) {
            Log.i("Hand Talk Debug ->", "initRepeatHelp() ERROR: " + e.getMessage());
        }
    }

}
