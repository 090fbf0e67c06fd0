/*
 * Supplies a concrete data-binding class whose views are handed to the FragmentVideoBinding
 * constructor. The static sViewsWithIds table maps view ids to slots in the array that mapBindings
 * fills, and the private constructor casts each slot to the type the superclass expects. A
 * dirty-flag field, guarded by synchronized(this), tracks whether a rebind is pending:
 * construction and invalidateAll set it, and executeBindings clears it.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.welroza.mybeautip.plus.app.R;

public class ProductBottomSheetBinding extends FragmentVideoBinding  {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // Slot numbers index the array from mapBindings; for example, R.id.btnArrow goes to slot 12,
    // which the constructor casts to ImageView and passes as the second view argument.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.playerView, 1);
    sViewsWithIds.put(R.id.likeEffectAnimation, 2);
    sViewsWithIds.put(R.id.heartEffectAnimation, 3);
    sViewsWithIds.put(R.id.btnLike, 4);
    sViewsWithIds.put(R.id.countLike, 5);
    sViewsWithIds.put(R.id.btnReview, 6);
    sViewsWithIds.put(R.id.countReview, 7);
    sViewsWithIds.put(R.id.btnScrap, 8);
    sViewsWithIds.put(R.id.bottomSheetProduct, 9);
    sViewsWithIds.put(R.id.cl_goods_top_area, 10);
    sViewsWithIds.put(R.id.textViewProduct, 11);
    sViewsWithIds.put(R.id.btnArrow, 12);
    sViewsWithIds.put(R.id.cv_goods, 13);
  }
  /**
   * Starts at -1L, with all bits set, so a new binding counts as pending; the constructor's
   * invalidateAll then replaces the value with 2L.
   */
  private long mDirtyFlags = -1L;

  public ProductBottomSheetBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 14 sizes the array for slots 0 to 13; slot 0 has no entry in sViewsWithIds and is passed
    // last, as the root layout.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
  }
  private ProductBottomSheetBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[9]
        , (android.widget.ImageView) bindings[12]
        , (android.widget.ImageView) bindings[4]
        , (android.widget.ImageView) bindings[6]
        , (android.widget.ImageView) bindings[8]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[10]
        , (android.widget.TextView) bindings[5]
        , (android.widget.TextView) bindings[7]
        , (androidx.compose.ui.platform.ComposeView) bindings[13]
        , (com.airbnb.lottie.LottieAnimationView) bindings[3]
        , (com.airbnb.lottie.LottieAnimationView) bindings[2]
        , (com.google.android.exoplayer2.ui.PlayerView) bindings[1]
        , (android.widget.TextView) bindings[11]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
        );
    this.rootLayout.setTag(null);
    setRootTag(root);
    // Requests the first rebind; until executeBindings runs, hasPendingBindings reports true.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0L) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    if (15 == variableId) {
      // Variable id 15 is the only one accepted; any other id leaves the state untouched and
      // returns false.
      setModel((app.video.VideoFragment) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setModel(@Nullable app.video.VideoFragment Model) {
    // Stores the reference only; no dirty bit is set and no rebind is requested.
    this.model = Model;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    // Clears the flags without writing to any view, so hasPendingBindings returns false until
    // invalidateAll runs again.
    synchronized(this) {
      mDirtyFlags = 0L;
    }
  }
}
