/*
 * Holds typed references to the zip-code search screen's views. inflate builds the view tree and
 * passes it to bind. bind looks up eleven required children by id in declaration order. If all are
 * found, it builds the binding; otherwise it throws, naming the first missing id. getRoot returns
 * the root ConstraintLayout the binding was built from.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welroza.mybeautip.plus.app.R;

/**
 * Only bind creates instances, so after construction every field refers to a view that was found
 * in the layout.
 */
public final class FragmentSearchLocationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A ConstraintLayout Group, which sets the visibility of the views it references as one unit.
   */
  @NonNull
  public final Group groupZipCode;

  @NonNull
  public final ImageView icBackBtn;

  @NonNull
  public final TextView locationZipCodeExample;

  @NonNull
  public final TextView locationZipCodeExample1;

  @NonNull
  public final TextView locationZipCodeExample2;

  @NonNull
  public final TextView locationZipCodeExampleHint;

  @NonNull
  public final TextView locationZipCodeExampleHint2;

  @NonNull
  public final TextView locationZipCodeExamplesecond;

  @NonNull
  public final RecyclerView zipNoRecyclerview;

  @NonNull
  public final EditText zipNoText;

  @NonNull
  public final TextView zipNoTitle;

  /**
   * Keeps the references as given, with no checks, because bind has already verified each one.
   */
  private FragmentSearchLocationBinding(@NonNull ConstraintLayout rootView,
      @NonNull Group groupZipCode, @NonNull ImageView icBackBtn,
      @NonNull TextView locationZipCodeExample, @NonNull TextView locationZipCodeExample1,
      @NonNull TextView locationZipCodeExample2, @NonNull TextView locationZipCodeExampleHint,
      @NonNull TextView locationZipCodeExampleHint2, @NonNull TextView locationZipCodeExamplesecond,
      @NonNull RecyclerView zipNoRecyclerview, @NonNull EditText zipNoText,
      @NonNull TextView zipNoTitle) {
    this.rootView = rootView;
    this.groupZipCode = groupZipCode;
    this.icBackBtn = icBackBtn;
    this.locationZipCodeExample = locationZipCodeExample;
    this.locationZipCodeExample1 = locationZipCodeExample1;
    this.locationZipCodeExample2 = locationZipCodeExample2;
    this.locationZipCodeExampleHint = locationZipCodeExampleHint;
    this.locationZipCodeExampleHint2 = locationZipCodeExampleHint2;
    this.locationZipCodeExamplesecond = locationZipCodeExamplesecond;
    this.zipNoRecyclerview = zipNoRecyclerview;
    this.zipNoText = zipNoText;
    this.zipNoTitle = zipNoTitle;
  }

  /**
   * Returns the same view that was passed to bind, cast to ConstraintLayout.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With attachToParent true, parent must be non-null, because the view is then added with
   * parent.addView.
   */
  @NonNull
  public static FragmentSearchLocationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false and adding the view afterwards keeps parent's layout params while returning
    // the inflated root, not parent.
    View root = inflater.inflate(R.layout.fragment_search_location, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * A rootView that is not a ConstraintLayout passes every lookup but fails the cast when the
   * binding is built.
   */
  @NonNull
  public static FragmentSearchLocationBinding bind(@NonNull View rootView) {
    int id;
    // A break out of this block skips the return, so control reaches the throw with id set to the
    // lookup that failed.
    missingId: {
      // id is reassigned before each lookup so that it always names the view being searched for.
      id = R.id.group_zipCode;
      Group groupZipCode = ViewBindings.findChildViewById(rootView, id);
      if (groupZipCode == null) {
        break missingId;
      }

      id = R.id.icBackBtn;
      ImageView icBackBtn = ViewBindings.findChildViewById(rootView, id);
      if (icBackBtn == null) {
        break missingId;
      }

      id = R.id.locationZipCodeExample;
      TextView locationZipCodeExample = ViewBindings.findChildViewById(rootView, id);
      if (locationZipCodeExample == null) {
        break missingId;
      }

      id = R.id.locationZipCodeExample1;
      TextView locationZipCodeExample1 = ViewBindings.findChildViewById(rootView, id);
      if (locationZipCodeExample1 == null) {
        break missingId;
      }

      id = R.id.locationZipCodeExample2;
      TextView locationZipCodeExample2 = ViewBindings.findChildViewById(rootView, id);
      if (locationZipCodeExample2 == null) {
        break missingId;
      }

      id = R.id.locationZipCodeExampleHint;
      TextView locationZipCodeExampleHint = ViewBindings.findChildViewById(rootView, id);
      if (locationZipCodeExampleHint == null) {
        break missingId;
      }

      id = R.id.locationZipCodeExampleHint2;
      TextView locationZipCodeExampleHint2 = ViewBindings.findChildViewById(rootView, id);
      if (locationZipCodeExampleHint2 == null) {
        break missingId;
      }

      id = R.id.locationZipCodeExamplesecond;
      TextView locationZipCodeExamplesecond = ViewBindings.findChildViewById(rootView, id);
      if (locationZipCodeExamplesecond == null) {
        break missingId;
      }

      id = R.id.zipNoRecyclerview;
      RecyclerView zipNoRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (zipNoRecyclerview == null) {
        break missingId;
      }

      // For example, if every view but this one is present, the checks pass through
      // zipNoRecyclerview, break here, and the message carries the resource name of
      // R.id.zipNoText.
      id = R.id.zipNoText;
      EditText zipNoText = ViewBindings.findChildViewById(rootView, id);
      if (zipNoText == null) {
        break missingId;
      }

      id = R.id.zipNoTitle;
      TextView zipNoTitle = ViewBindings.findChildViewById(rootView, id);
      if (zipNoTitle == null) {
        break missingId;
      }

      // Reached only when all eleven lookups succeeded.
      return new FragmentSearchLocationBinding((ConstraintLayout) rootView, groupZipCode, icBackBtn,
          locationZipCodeExample, locationZipCodeExample1, locationZipCodeExample2,
          locationZipCodeExampleHint, locationZipCodeExampleHint2, locationZipCodeExamplesecond,
          zipNoRecyclerview, zipNoText, zipNoTitle);
    }
    // Builds the message from the resource name rather than the raw integer, so the absent view
    // can be identified.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
