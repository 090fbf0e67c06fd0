/*
 * Declares the data-binding base for the layout bound to a ManageBlockFragment, holding a
 * RecyclerView, two TextViews and a back ImageView. A subclass passes these through the protected
 * constructor and implements setFragment, and getFragment returns mFragment, which stays null
 * until set.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.welroza.mybeautip.domain.myPage.manageBlock.ManageBlockFragment;

public abstract class ManageBlockBinding extends ViewDataBinding {

    protected ManageBlockFragment mFragment;

    public final RecyclerView blockList;
    public final TextView countText;
    public final TextView titleText;
    public final ImageView backButton;

    /**
     * The first three arguments pass to ViewDataBinding unchanged; the views are stored as given.
     */
    protected ManageBlockBinding(Object _bindingComponent, View _root, int _localFieldCount, RecyclerView blockList, TextView countText, TextView titleText, ImageView backButton) {
        super(_bindingComponent, _root, _localFieldCount);
        this.blockList = blockList;
        this.countText = countText;
        this.titleText = titleText;
        this.backButton = backButton;
    }

    public abstract void setFragment(@Nullable ManageBlockFragment Fragment);

    @Nullable
    public ManageBlockFragment getFragment() {
        return mFragment;
    }
}
