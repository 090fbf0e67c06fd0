package app.callback;

import android.view.View;

/**
 * The click listener that data binding generates for {@code android:onClick="@{() -> ...}"}: each
 * instance carries the source id of one expression and hands it, with the clicked view, to the
 * binding that created it.
 */
public final class BindingClickListener implements View.OnClickListener {
    final ClickCallback mListener;
    final int mSourceId;

    public BindingClickListener(ClickCallback listener, int sourceId) {
        mListener = listener;
        mSourceId = sourceId;
    }

    @Override
    public void onClick(View callbackArg_0) {
        mListener._internalCallbackOnClick(mSourceId, callbackArg_0);
    }

    /**
     * Implemented by the binding; sourceId tells which expression the click belongs to.
     */
    public interface ClickCallback {
        void _internalCallbackOnClick(int sourceId, View callbackArg_0);
    }
}
