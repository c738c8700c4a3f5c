/*
 * Concrete binding for the remove-ads layout: it finds the root ConstraintLayout and the four
 * views with ids in one pass, hands the four to the abstract parent, and tracks a dirty flag. The
 * layout binds no expressions, so executeBindings only clears the flag and setHandler only stores
 * the fragment. The constructor marks the binding dirty and requests a rebind, which later runs
 * executeBindings.
 */
package br.com.caldanex.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import br.com.caldanex.R;
import br.com.caldanex.modules.account.removeads.RemoveAdsFragment;

import com.google.android.material.button.MaterialButton;

public class FragmentRemoveAdsBindingImpl extends FragmentRemoveAdsBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the array that mapBindings returns; slot 0 is kept for
        // the root, so R.id.message_text_view goes to bindings[3] and becomes messageTextView.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.nImage, 1);
        sViewsWithIds.put(R.id.title_text_view, 2);
        sViewsWithIds.put(R.id.message_text_view, 3);
        sViewsWithIds.put(R.id.remove_ads_button, 4);
    }
    // views
    @NonNull
    private final ConstraintLayout mboundView0;

    public FragmentRemoveAdsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 5 sizes that array: the root at index 0 plus the four id-bearing views at
        // indices 1 to 4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private FragmentRemoveAdsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observed fields, which is why onFieldChange has nothing to handle; the view
        // arguments follow the parent constructor's parameter order, not the slot order.
        super(bindingComponent, root, 0
            , (TextView) bindings[3]
            , (ImageView) bindings[1]
            , (MaterialButton) bindings[4]
            , (TextView) bindings[2]
            );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        // Clears the root view's plain tag once mapBindings has read it, and setRootTag then links
        // this binding to the root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Field initializers run after super returns and before this body, so mDirtyFlags starts
        // with all bits set and invalidateAll replaces it with 0x2 before any read.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        // Schedules executeBindings for later rather than running it now, so hasPendingBindings
        // reports true until that run clears the flag.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 2 is accepted; any other id returns false and leaves the handler
        // unchanged.
        if (2 == variableId) {
            setHandler((RemoveAdsFragment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setHandler(@Nullable RemoveAdsFragment Handler) {
        // Stores the fragment without touching mDirtyFlags or requesting a rebind, so setting a
        // handler schedules no work.
        this.mHandler = Handler;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // No view depends on the handler, so running the bindings only resets the flag to 0.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
