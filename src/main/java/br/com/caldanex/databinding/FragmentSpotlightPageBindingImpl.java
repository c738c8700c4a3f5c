/*
 * Concrete binding for the spotlight page layout, which binds no expressions. It collects the root
 * FrameLayout and the title view, passes them to the parent constructor, and keeps a dirty flag
 * that invalidateAll sets and executeBindings clears. setHandler only records the fragment.
 */
package br.com.caldanex.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import br.com.caldanex.R;
import br.com.caldanex.modules.tutorial.spotlights.pages.SpotlightPageFragment;

public class FragmentSpotlightPageBindingImpl extends FragmentSpotlightPageBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Only the title needs an id entry because the root always takes slot 0, so mapBindings
        // fills an array of two with the FrameLayout at index 0 and the title at index 1.
        sViewsWithIds.put(R.id.spotlight_title, 1);
    }

    public FragmentSpotlightPageBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private FragmentSpotlightPageBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observed fields; bindings[0], the root, becomes spotlightPageFrameLayout.
        super(bindingComponent, root, 0
            , (FrameLayout) bindings[0]
            , (TextView) bindings[1]
            );
        // Clears the root's plain tag after mapBindings has read it, then setRootTag ties this
        // binding to that view.
        this.spotlightPageFrameLayout.setTag(null);
        setRootTag(root);
        // Field initializers have already set every flag bit, and this call replaces that with 0x2
        // and asks for a rebind that later runs executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                // Any nonzero flag, such as the 0x2 set by invalidateAll, counts as pending until
                // executeBindings resets it.
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Variable id 2 is the single accepted id; any other id returns false.
        if (2 == variableId) {
            setHandler((SpotlightPageFragment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setHandler(@Nullable SpotlightPageFragment Handler) {
        // Sets only the field, with no dirty bit and no rebind request.
        this.mHandler = Handler;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Nothing in the layout reads the handler, so this only resets the flag.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
