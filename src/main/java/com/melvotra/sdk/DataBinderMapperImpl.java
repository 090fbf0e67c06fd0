/*
 * Maps this library's one data binding layout to its binding class for the data binding runtime.
 * layoutIndexes turns the layout's resource id into a local index. getDataBinder checks the root
 * view's tag before it builds WebviewActivityBindingImpl. getLayoutId maps a tag back to the
 * layout id, and convertBrIdToString names the two variable ids in BR. Layouts from the base
 * adapters come from the mapper that collectDependencies returns.
 */
package com.melvotra.sdk;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.melvotra.sdk.databinding.WebviewActivityBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Resolves the payment SDK's one data binding layout, webview_activity, to its binding class by
 * view tag.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
    private static final int LAYOUT_WEBVIEWACTIVITY = 1;

    private static final SparseIntArray layoutIndexes = new SparseIntArray(1);

    static {
        layoutIndexes.put(R.layout.webview_activity, LAYOUT_WEBVIEWACTIVITY);
    }

    @Override
    public List<DataBinderMapper> collectDependencies() {
        ArrayList<DataBinderMapper> list = new ArrayList<>(1);
        list.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        return list;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        // SparseIntArray.get returns 0 for an unknown id, and the indexes start at 1, so 0 means
        // the layout is not in this table and null is returned.
        int localizedLayoutId = layoutIndexes.get(layoutId);
        if (localizedLayoutId > 0) {
            Object tag = view.getTag();
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            if (localizedLayoutId == LAYOUT_WEBVIEWACTIVITY) {
                // Only the exact "_0" tag is accepted. Any other tag on a known layout throws
                // instead of falling back.
                if ("layout/webview_activity_0".equals(tag)) {
                    return new WebviewActivityBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for webview_activity is invalid. Received: " + tag);
            }
        }
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        // Layouts with several roots are never built here: after checking the first view's tag,
        // null is returned for every input.
        if (views != null && views.length != 0 && layoutIndexes.get(layoutId) > 0) {
            if (views[0].getTag() == null) {
                throw new RuntimeException("view must have a tag");
            }
        }
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        if (tag == null) {
            return 0;
        }
        // An unknown tag gives 0, the same result as a null tag.
        Integer layoutId = LayoutTagHolder.layoutIds.get(tag);
        return layoutId == null ? 0 : layoutId;
    }

    @Override
    public String convertBrIdToString(int id) {
        // Any id other than 0 and 17 gives null.
        return BrNameHolder.brNames.get(id);
    }

    private abstract static class BrNameHolder {
        static final SparseArray<String> brNames = new SparseArray<>(2);

        static {
            brNames.put(BR._all, "_all");
            brNames.put(BR.vm, "vm");
        }
    }

    private abstract static class LayoutTagHolder {
        static final HashMap<String, Integer> layoutIds = new HashMap<>(1);

        static {
            layoutIds.put("layout/webview_activity_0", R.layout.webview_activity);
        }
    }
}
