/*
 * Stand-in for the data binding runtime (com.android.databinding:library is not served):
 * maps a layout id to the binding class that was written for it (see DataBinderMapperImpl).
 */
package android.databinding;

import android.view.View;

public abstract class DataBinderMapper {
    public abstract ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId);
}
