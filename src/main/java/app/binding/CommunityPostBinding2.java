/*
 * Binds the community post screen's layout to a CommunityPostFragment so that a tap on the back
 * image calls the fragment's btnBack. The constructor maps 26 view slots, passes most of them to
 * the superclass, creates one BindingClickListener with source id 1 and calls invalidateAll.
 * invalidateAll sets dirty bit 0x2 and schedules a rebind. executeBindings then takes the flags
 * once and attaches the listener only when bit 0x2 is set. setFragment and setVariable store the
 * fragment, which the click callback reads when the tap happens.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.callback.BindingClickListener;

public class CommunityPostBinding2 extends CommunityPostBinding
    implements BindingClickListener.ClickCallback {

  /**
   * No included layouts are declared, so mapBindings gets null here; slot 3 is still wrapped by
   * hand in the constructor.
   */
  @Nullable
  private static final androidx.databinding.ViewDataBinding.IncludedLayouts includedLayouts = null;

  /**
   * Maps each view id to its slot in the bindings array. Slots 0 to 2 are not listed: the
   * constructor reads slots 0 and 2 as the root and container layouts and passes slot 1 to the
   * superclass as an ImageView.
   */
  @Nullable
  private static final android.util.SparseIntArray idToViewIndex = new android.util.SparseIntArray();
  static {
    idToViewIndex.put(com.welroza.mybeautip.plus.app.R.id.layout_vote, 3);
    idToViewIndex.put(com.welroza.mybeautip.plus.app.R.id.registerZone, 4);
    idToViewIndex.put(com.welroza.mybeautip.plus.app.R.id.btnRegister, 5);
    idToViewIndex.put(com.welroza.mybeautip.plus.app.R.id.cl_communityTerms, 6);
    idToViewIndex.put(com.welroza.mybeautip.plus.app.R.id.ic_tooltip, 7);
    idToViewIndex.put(com.welroza.mybeautip.plus.app.R.id.tv_communicationTerms, 8);
    idToViewIndex.put(com.welroza.mybeautip.plus.app.R.id.categoryTitle, 9);
    idToViewIndex.put(com.welroza.mybeautip.plus.app.R.id.divide, 10);
    idToViewIndex.put(com.welroza.mybeautip.plus.app.R.id.sv, 11);
    idToViewIndex.put(com.welroza.mybeautip.plus.app.R.id.postContent, 12);
    idToViewIndex.put(com.welroza.mybeautip.plus.app.R.id.bottomView, 13);
    idToViewIndex.put(com.welroza.mybeautip.plus.app.R.id.commentDivider, 14);
    idToViewIndex.put(com.welroza.mybeautip.plus.app.R.id.group_camera, 15);
    idToViewIndex.put(com.welroza.mybeautip.plus.app.R.id.iv_camera, 16);
    idToViewIndex.put(com.welroza.mybeautip.plus.app.R.id.tv_cameraPoint, 17);
    idToViewIndex.put(com.welroza.mybeautip.plus.app.R.id.contentCount, 18);
    idToViewIndex.put(com.welroza.mybeautip.plus.app.R.id.contentCount2, 19);
    idToViewIndex.put(com.welroza.mybeautip.plus.app.R.id.photoRecyclerview, 20);
    idToViewIndex.put(com.welroza.mybeautip.plus.app.R.id.group_dimPhotoAlbum, 21);
    idToViewIndex.put(com.welroza.mybeautip.plus.app.R.id.iv_notice, 22);
    idToViewIndex.put(com.welroza.mybeautip.plus.app.R.id.tv_notice, 23);
    idToViewIndex.put(com.welroza.mybeautip.plus.app.R.id.dim_photoAlbum, 24);
    idToViewIndex.put(com.welroza.mybeautip.plus.app.R.id.lv_post, 25);
  }

  // views
  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
  @NonNull
  private final android.widget.LinearLayout containerLayout;
  // listeners
  private final android.view.View.OnClickListener clickListener;

  // property
  private long dirtyFlags = -1L;

  /**
   * 26 is the slot count, one more than the highest index 25 in idToViewIndex, so every mapped
   * view has a place in the array.
   */
  public CommunityPostBinding2(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 26, includedLayouts, idToViewIndex));
  }

  private CommunityPostBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Casts each slot to the view type the superclass expects, so a layout view of another type
    // fails here with a ClassCastException. Slot 3 is wrapped by ItemLiveVoteBinding.bind, or
    // passed as null when the layout lacks it.
    super(bindingComponent, root, 0
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[13]

        , (android.widget.TextView) bindings[5]

        , (android.widget.EditText) bindings[9]

        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]

        , (android.view.View) bindings[14]

        , (android.widget.TextView) bindings[18]

        , (android.widget.TextView) bindings[19]

        , (android.view.View) bindings[24]

        , (android.view.View) bindings[10]

        , (androidx.constraintlayout.widget.Group) bindings[15]

        , (androidx.constraintlayout.widget.Group) bindings[21]

        , (android.widget.ImageView) bindings[1]

        , (android.widget.ImageView) bindings[7]

        , (android.widget.ImageView) bindings[16]

        , (android.widget.ImageView) bindings[22]

        , bindings[3] != null ? ItemLiveVoteBinding.bind((android.view.View) bindings[3]) : null
        , (com.welroza.mybeautip.util.LoadingView) bindings[25]

        , (androidx.recyclerview.widget.RecyclerView) bindings[20]

        , (android.widget.EditText) bindings[12]

        , (android.view.View) bindings[4]

        , (android.widget.ScrollView) bindings[11]

        , (android.widget.TextView) bindings[17]

        , (android.widget.TextView) bindings[8]

        , (android.widget.TextView) bindings[23]

        );
    // Clears the tags on the views mapped without ids, then tags the root with this binding.
    this.backImage.setTag(null);
    this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.containerLayout = (android.widget.LinearLayout) bindings[2];
    this.containerLayout.setTag(null);
    setRootTag(root);
    // listeners
    clickListener = new BindingClickListener(this, 1);
    // Must follow the clickListener assignment, because the rebind it schedules attaches
    // clickListener to the back image.
    invalidateAll();
  }

  /**
   * Stores the fragment and raises bit 0x1. executeBindings does nothing for that bit alone, and
   * it need not, because the listener reads mFragment at tap time.
   */
  @Override
  public void setFragment(@Nullable com.welroza.mybeautip.domain.community.post.CommunityPostFragment Fragment) {
    this.mFragment = Fragment;
    synchronized(this) {
      dirtyFlags |= 0x1L;
    }
    // Reports the same variable id 4 that setVariable accepts.
    notifyPropertyChanged(4);
    super.requestRebind();
  }


  /**
   * Takes the flags and resets them in one locked step, so a bit raised during the pass is kept
   * for the next pass. For example, after the constructor the flags are 0x2, the listener is
   * attached, and the flags become 0.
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
      this.backImage.setOnClickListener(clickListener);
    }
  }

  /**
   * Ignores sourceId, since only source 1 is wired. mFragment is copied to a local so the null
   * check and the call see the same reference; with no fragment set, a tap does nothing.
   */
  @Override
  public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
    // localize variables for thread safety
    // fragment != null
    boolean fragmentJavaLangObjectNull = false;
    // fragment
    com.welroza.mybeautip.domain.community.post.CommunityPostFragment Fragment = mFragment;



    fragmentJavaLangObjectNull = (Fragment) != (null);
    if (fragmentJavaLangObjectNull) {




      Fragment.btnBack();
    }
  }
  /**
   * True from construction until the first executeBindings, and again after any setFragment or
   * invalidateAll.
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
   * Overwrites rather than ORs the flags, so a pending 0x1 is dropped; executeBindings acts only
   * on 0x2 anyway.
   */
  @Override
  public void invalidateAll() {
    synchronized(this) {
        dirtyFlags = 0x2L;
    }
    super.requestRebind();
  }

  /**
   * The local field count passed up is 0, so no observable field ever triggers a rebind.
   */
  @Override
  protected boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
    return false;
  }

  /**
   * Returns false for any id but 4 and leaves the fragment unchanged; a value of another type for
   * id 4 fails the cast.
   */
  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
      if (4 == variableId) {
        setFragment((com.welroza.mybeautip.domain.community.post.CommunityPostFragment) variable);
      }
      else {
        variableSet = false;
      }
    return variableSet;
  }

}
