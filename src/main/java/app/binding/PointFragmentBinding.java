/*
 * Declares the data-binding view holder for the point screen: sixteen non-null view references
 * plus one variable, the PointFragment whose methods the clicks invoke. The variable's setter is
 * abstract, and the concrete subclass implements it along with the dirty-flag bookkeeping. This
 * class only stores what the subclass constructor passes in and exposes the current fragment.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.welroza.mybeautip.domain.myPage.point.PointFragment;

public abstract class PointFragmentBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final TextView earnPerMonth;

  @NonNull
  public final TextView earnPoint;

  @NonNull
  public final View earnPointBackground;

  @NonNull
  public final TextView expirePerMonth;

  @NonNull
  public final TextView expirePoint;

  @NonNull
  public final View expirePointBackground;

  @NonNull
  public final ImageView iconBack;

  @NonNull
  public final ImageView ivPointInformation;

  @NonNull
  public final TextView nickName;

  @NonNull
  public final TextView point;

  @NonNull
  public final ViewPager2 pointContainer;

  @NonNull
  public final TextView pointSubTitle;

  @NonNull
  public final TabLayout pointTab;

  @NonNull
  public final TextView pointTitle;

  @NonNull
  public final TextView toPoint;

  /**
   * Backing field for the pointFragment variable. The subclass setter writes it; getPointFragment
   * and the subclass click handler read it. It may be null until set.
   */
  protected PointFragment mPointFragment;

  protected PointFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout rootLayout, TextView earnPerMonth, TextView earnPoint,
      View earnPointBackground, TextView expirePerMonth, TextView expirePoint,
      View expirePointBackground, ImageView iconBack, ImageView ivPointInformation,
      TextView nickName, TextView point, ViewPager2 pointContainer, TextView pointSubTitle,
      TabLayout pointTab, TextView pointTitle, TextView toPoint) {
    // _localFieldCount tells the base class how many observable fields to track; the point
    // subclass passes zero.
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.earnPerMonth = earnPerMonth;
    this.earnPoint = earnPoint;
    this.earnPointBackground = earnPointBackground;
    this.expirePerMonth = expirePerMonth;
    this.expirePoint = expirePoint;
    this.expirePointBackground = expirePointBackground;
    this.iconBack = iconBack;
    this.ivPointInformation = ivPointInformation;
    this.nickName = nickName;
    this.point = point;
    this.pointContainer = pointContainer;
    this.pointSubTitle = pointSubTitle;
    this.pointTab = pointTab;
    this.pointTitle = pointTitle;
    this.toPoint = toPoint;
  }

  /**
   * Implementations store the fragment in mPointFragment and request a rebind.
   */
  public abstract void setPointFragment(@Nullable PointFragment pointFragment);

  /**
   * May return null when no fragment has been set, or when null was set explicitly.
   */
  @Nullable
  public PointFragment getPointFragment() {
    return mPointFragment;
  }
}
