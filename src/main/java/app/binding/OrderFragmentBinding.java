/*
 * Declares the data-binding base for an order history screen: five typed views and a fragment
 * variable that the concrete subclass reads when the back button is clicked.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.welroza.mybeautip.domain.myPage.orderHistory.OrderFragment;

public abstract class OrderFragmentBinding extends ViewDataBinding {
  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final TextView emptyItem;

  @NonNull
  public final RecyclerView orderRecyclerview;

  @NonNull
  public final TextView orderTitle;

  /**
   * Set through the subclass's setFragment. It is null until then, and the subclass's click
   * handling skips the call while it is null.
   */
  protected OrderFragment mFragment;

  /**
   * The constructor's view parameters are in a different order from the field declarations. A
   * subclass must pass them as root layout, empty label, back button, list, then title.
   */
  protected OrderFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout constraintLayout, TextView emptyItem, ImageView btnBack,
      RecyclerView orderRecyclerview, TextView orderTitle) {
    // The base class receives the root and the count of observable fields before any view field is
    // stored.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnBack = btnBack;
    this.constraintLayout = constraintLayout;
    this.emptyItem = emptyItem;
    this.orderRecyclerview = orderRecyclerview;
    this.orderTitle = orderTitle;
  }
}
