package android.databinding;

import android.view.View;

import clover.golden.match.redeem.rewards.R;

/**
 * The layout-to-binding map that the data binding compiler would write: one case per bound layout.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        switch (layoutId) {
            default:
                return null;
        }
    }
}
