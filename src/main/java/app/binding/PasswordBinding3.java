/*
 * Binds the card password dialog layout to a NewCardPasswordDialog, using three
 * BindingClickListeners with source ids 1, 2 and 3 to route taps to the dialog. invalidateAll in
 * the constructor sets bit 0x2 and schedules executeBindings. executeBindings attaches listener 1
 * to closeButton, 2 to secondButton and 3 to thirdButton. The callback switches on the source id,
 * calling close for 1 and clearInput for 2 and 3. setDialog stores the dialog for those callbacks
 * and raises bit 0x1, which needs no view work.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.callback.BindingClickListener;

public class PasswordBinding3 extends NewPasswordDialogBinding
    implements BindingClickListener.ClickCallback {

  @Nullable
  private static final androidx.databinding.ViewDataBinding.IncludedLayouts includedLayouts = null;

  /**
   * Slots 4 to 13 are found by id. Slots 0 to 3 are not in this table; the constructor passes slot
   * 0 as the root ConstraintLayout and slots 1 to 3 as ImageViews.
   */
  @Nullable
  private static final android.util.SparseIntArray idToViewIndex = new android.util.SparseIntArray();
  static {
    idToViewIndex.put(com.welroza.mybeautip.plus.app.R.id.passwordTitle, 4);
    idToViewIndex.put(com.welroza.mybeautip.plus.app.R.id.password1, 5);
    idToViewIndex.put(com.welroza.mybeautip.plus.app.R.id.password2, 6);
    idToViewIndex.put(com.welroza.mybeautip.plus.app.R.id.password3, 7);
    idToViewIndex.put(com.welroza.mybeautip.plus.app.R.id.password4, 8);
    idToViewIndex.put(com.welroza.mybeautip.plus.app.R.id.password5, 9);
    idToViewIndex.put(com.welroza.mybeautip.plus.app.R.id.password6, 10);
    idToViewIndex.put(com.welroza.mybeautip.plus.app.R.id.passwordRecyclerview, 11);
    idToViewIndex.put(com.welroza.mybeautip.plus.app.R.id.btnBefore, 12);
    idToViewIndex.put(com.welroza.mybeautip.plus.app.R.id.btnDelete, 13);
  }

  // listeners
  private final android.view.View.OnClickListener thirdClickListener;
  private final android.view.View.OnClickListener firstClickListener;
  private final android.view.View.OnClickListener secondClickListener;

  // property
  private long dirtyFlags = -1L;

  /**
   * 14 slots cover indices 0 to 13.
   */
  public PasswordBinding3(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 14, includedLayouts, idToViewIndex));
  }

  private PasswordBinding3(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.TextView) bindings[12]

        , (android.widget.ImageView) bindings[1]

        , (android.widget.ImageView) bindings[13]

        , (android.widget.TextView) bindings[5]

        , (android.widget.TextView) bindings[6]

        , (android.widget.TextView) bindings[7]

        , (android.widget.TextView) bindings[8]

        , (android.widget.TextView) bindings[9]

        , (android.widget.TextView) bindings[10]

        , (android.widget.ImageView) bindings[2]

        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]

        , (android.widget.ImageView) bindings[3]

        , (androidx.recyclerview.widget.RecyclerView) bindings[11]

        , (android.widget.TextView) bindings[4]

        );
    // Clears the tags of the three buttons and the root, then tags the root with this binding.
    this.closeButton.setTag(null);
    this.secondButton.setTag(null);
    this.rootLayout.setTag(null);
    this.thirdButton.setTag(null);
    setRootTag(root);
    // listeners
    thirdClickListener = new BindingClickListener(this, 3);
    firstClickListener = new BindingClickListener(this, 1);
    secondClickListener = new BindingClickListener(this, 2);
    // All three listeners are assigned before this call, so the first rebind can attach them.
    invalidateAll();
  }

  /**
   * Stores the value in dialog, raises bit 0x1, and reports variable id 9, the id setVariable
   * accepts.
   */
  @Override
  public void setDialog(@Nullable app.billing.NewCardPasswordDialog Actions) {
    this.dialog = Actions;
    synchronized(this) {
      dirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(9);
    super.requestRebind();
  }

  /**
   * Listener attachment depends only on bit 0x2; a setDialog call alone just clears bit 0x1 here
   * without touching views.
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
      this.closeButton.setOnClickListener(firstClickListener);
      this.secondButton.setOnClickListener(secondClickListener);
      this.thirdButton.setOnClickListener(thirdClickListener);
    }
  }

  /**
   * The dialog is copied to a local before the switch, so the null check and the call use the same
   * reference. For example, a tap on secondButton arrives with sourceId 2 and, if a dialog is set,
   * calls clearInput; any other id matches no case and does nothing.
   */
  @Override
  public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
    // localize variables for thread safety
    // actions != null
    boolean actionsJavaLangObjectNull = false;
    // actions
    app.billing.NewCardPasswordDialog Actions = dialog;



    actionsJavaLangObjectNull = (Actions) != (null);
    switch (sourceId) {
      case 3: {
        if (actionsJavaLangObjectNull) {

          Actions.clearInput();
        }
        break;
      }
      case 1: {
        if (actionsJavaLangObjectNull) {

          Actions.close();
        }
        break;
      }
      case 2: {
        if (actionsJavaLangObjectNull) {

          Actions.clearInput();
        }
        break;
      }
    }
  }
  /**
   * True while any bit is set, such as right after setDialog or invalidateAll.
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
   * Overwrites any pending 0x1 with 0x2; nothing is lost, since executeBindings ignores 0x1.
   */
  @Override
  public void invalidateAll() {
    synchronized(this) {
        dirtyFlags = 0x2L;
    }
    super.requestRebind();
  }

  /**
   * Always false, because the local field count is 0 and no observable field is tracked.
   */
  @Override
  protected boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
    return false;
  }

  /**
   * Returns true only for variable id 9; a value for that id that is not a NewCardPasswordDialog
   * fails the cast.
   */
  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
      if (9 == variableId) {
        setDialog((app.billing.NewCardPasswordDialog) variable);
      }
      else {
        variableSet = false;
      }
    return variableSet;
  }

}
