/*
 * Binds the block management screen's layout to a ManageBlockFragment so that a tap on the back
 * button calls its navigateBack. The constructor maps five view slots, creates a
 * BindingClickListener with source id 1 and calls invalidateAll. The resulting executeBindings
 * sees bit 0x2, attaches that listener and clears all flags. setFragment only stores the fragment
 * and raises bit 0x1, because the click callback reads the field when the tap happens.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.callback.BindingClickListener;

public class ManageBlockBinding2 extends ManageBlockBinding
    implements BindingClickListener.ClickCallback {

  @Nullable
  private static final androidx.databinding.ViewDataBinding.IncludedLayouts includedLayouts = null;

  /**
   * Slots 2 to 4 are found by view id. Slots 0 and 1 are not in this table; the constructor reads
   * them as the root layout and an ImageView.
   */
  @Nullable
  private static final android.util.SparseIntArray idToViewIndex = new android.util.SparseIntArray();
  static {
    idToViewIndex.put(com.welroza.mybeautip.plus.app.R.id.blockTitle, 2);
    idToViewIndex.put(com.welroza.mybeautip.plus.app.R.id.blockRecyclerView, 3);
    idToViewIndex.put(com.welroza.mybeautip.plus.app.R.id.emptyItem, 4);
  }

  // views
  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
  // listeners
  private final android.view.View.OnClickListener clickListener;

  // property
  private long dirtyFlags = -1L;

  /**
   * Five slots cover indices 0 to 4.
   */
  public ManageBlockBinding2(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, includedLayouts, idToViewIndex));
  }

  private ManageBlockBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (androidx.recyclerview.widget.RecyclerView) bindings[3]

        , (android.widget.TextView) bindings[2]

        , (android.widget.TextView) bindings[4]

        , (android.widget.ImageView) bindings[1]

        );
    // Clears the tags of the back button and the root after mapping, then tags the root with this
    // binding.
    this.backButton.setTag(null);
    this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    // listeners
    clickListener = new BindingClickListener(this, 1);
    // Runs after clickListener is assigned, so the first rebind has a listener to attach.
    invalidateAll();
  }

  /**
   * Bit 0x1 alone causes no view work in executeBindings; the new fragment takes effect on the
   * next tap.
   */
  @Override
  public void setFragment(@Nullable com.welroza.mybeautip.domain.myPage.manageBlock.ManageBlockFragment Fragment) {
    this.mFragment = Fragment;
    synchronized(this) {
      dirtyFlags |= 0x1L;
    }
    // Variable id 1 matches the one setVariable accepts.
    notifyPropertyChanged(1);
    super.requestRebind();
  }

  /**
   * Takes and resets the flags in one locked step, so bits raised during the pass are handled by
   * the next one.
   */
  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }

    if ((dirtyFlags & 0x2L) != 0) {
      // widgets listeners
      this.backButton.setOnClickListener(clickListener);
    }
  }

  /**
   * sourceId is not checked because only listener 1 exists; a null fragment makes the tap a no-op.
   */
  @Override
  public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
    // localize variables for thread safety
    // fragment != null
    boolean fragmentJavaLangObjectNull = false;
    // fragment
    com.welroza.mybeautip.domain.myPage.manageBlock.ManageBlockFragment Fragment = mFragment;



    fragmentJavaLangObjectNull = (Fragment) != (null);
    if (fragmentJavaLangObjectNull) {





      Fragment.navigateBack();
    }
  }
  /**
   * True while any bit is set, from construction until the first executeBindings.
   */
  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  /**
   * Overwrites the flags with 0x2, the only bit executeBindings acts on.
   */
  @Override
  public void invalidateAll() {
    synchronized(this) {
        dirtyFlags = 0x2L;
    }
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
    return false;
  }

  /**
   * Any id but 1 is rejected with false and leaves the fragment unchanged.
   */
  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
      if (1 == variableId) {
        setFragment((com.welroza.mybeautip.domain.myPage.manageBlock.ManageBlockFragment) variable);
      }
      else {
        variableSet = false;
      }
    return variableSet;
  }

}
