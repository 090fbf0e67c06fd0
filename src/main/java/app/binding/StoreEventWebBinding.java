/*
 * Binds the store event screen: a FrameLayout root holding a WebView and a LoadingView. Inflate
 * builds and optionally attaches the tree, then bind resolves both children or throws naming the
 * first missing one.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welroza.mybeautip.plus.app.R;
import com.welroza.mybeautip.util.LoadingView;

/**
 * A view binding object for the layout file <code>fragment_store_event_web</code> and
 * provides direct access to the views that have set an <code>android:id</code>.
 *
 * Direct references to the views can be used to configure the views or
 * layout parameters programmatically.
 */
public final class StoreEventWebBinding implements ViewBinding {
  /**
   * FrameLayout rather than ConstraintLayout, so bind casts the incoming root to FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * A custom view class from the util package; the lookup cast requires the layout to use that
   * class.
   */
  @NonNull
  public final LoadingView lvEvent;

  @NonNull
  public final WebView wbEvent;

  private StoreEventWebBinding(@NonNull FrameLayout rootView, @NonNull LoadingView lvEvent,
      @NonNull WebView wbEvent) {
    this.rootView = rootView;
    this.lvEvent = lvEvent;
    this.wbEvent = wbEvent;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StoreEventWebBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false defers adding the view; a true attachToParent with a null
    // parent throws below.
    View root = inflater.inflate(R.layout.fragment_store_event_web, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StoreEventWebBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.lv_event;
      LoadingView lvEvent = ViewBindings.findChildViewById(rootView, id);
      if (lvEvent == null) {
        break missingId;
      }

      id = R.id.wb_event;
      WebView wbEvent = ViewBindings.findChildViewById(rootView, id);
      if (wbEvent == null) {
        break missingId;
      }

      // Reached only after both lookups succeed; a root that is not a FrameLayout fails the cast
      // with ClassCastException.
      return new StoreEventWebBinding((FrameLayout) rootView, lvEvent, wbEvent);
    }
    // The message carries the full resource name of whichever lookup failed first, lv_event before
    // wb_event.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
