/*
 * Binds the item_event_history layout, a row with three text views (a creation time, a result and
 * a title) under a ConstraintLayout root. inflate creates the row and passes it to bind. bind
 * resolves each text view by id and throws on the first one missing. There is no parent-less
 * inflate overload, so callers pass a parent explicitly, or null with attachToParent false.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welroza.mybeautip.plus.app.R;

public final class EventHistoryItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView createAtText;

  @NonNull
  public final TextView eventHistoryResult;

  @NonNull
  public final TextView eventHistoryTitle;

  private EventHistoryItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView createAtText, @NonNull TextView eventHistoryResult,
      @NonNull TextView eventHistoryTitle) {
    this.rootView = rootView;
    this.createAtText = createAtText;
    this.eventHistoryResult = eventHistoryResult;
    this.eventHistoryTitle = eventHistoryTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the row's root, the view to hand to whatever container displays the row.
    return rootView;
  }

  /**
   * In a RecyclerView adapter the parent is the list and attachToParent should be false, because
   * RecyclerView attaches rows itself.
   */
  @NonNull
  public static EventHistoryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so its layout params shape the row, but attachment is left to the flag
    // below.
    View root = inflater.inflate(R.layout.item_event_history, parent, false);
    // true with a null parent fails at addView, so that combination is not allowed.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * All three lookups must succeed. If createAtText is missing, the exception names it even when
   * the others are missing too, because it is checked first.
   */
  @NonNull
  public static EventHistoryItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.createAtText;
      TextView createAtText = ViewBindings.findChildViewById(rootView, id);
      if (createAtText == null) {
        break missingId;
      }

      id = R.id.eventHistoryResult;
      TextView eventHistoryResult = ViewBindings.findChildViewById(rootView, id);
      if (eventHistoryResult == null) {
        break missingId;
      }

      id = R.id.eventHistoryTitle;
      TextView eventHistoryTitle = ViewBindings.findChildViewById(rootView, id);
      if (eventHistoryTitle == null) {
        break missingId;
      }

      // Reached only with all three text views found. The root cast then requires a
      // ConstraintLayout.
      return new EventHistoryItemBinding((ConstraintLayout) rootView, createAtText,
          eventHistoryResult, eventHistoryTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message joins a fixed prefix with the resource name of the first missing id.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
