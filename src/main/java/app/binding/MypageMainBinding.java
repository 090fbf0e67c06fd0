/*
 * Gives typed access to thirty named views of the fragment_mypage_main layout under a
 * ConstraintLayout root. Besides image and text views, these include two ConstraintLayout helpers
 * (a Barrier and a Group), a ComposeView and a ScrollView. inflate creates the tree and passes it
 * to bind. bind looks every id up in a fixed order and stops at the first one it cannot find;
 * otherwise it passes all thirty views to the private constructor in that same order. As a result,
 * every public field is non-null on any instance that exists.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welroza.mybeautip.plus.app.R;

/**
 * The binding holds references only and keeps no other state; the view hierarchy rooted at
 * rootView contains the views themselves.
 */
public final class MypageMainBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A Barrier draws nothing itself; ConstraintLayout positions it from the views it references.
   */
  @NonNull
  public final Barrier barrierBottom;

  @NonNull
  public final ImageView btnFollowing;

  /**
   * Unlike the other btn fields, which are ImageViews, this one is typed as a TextView.
   */
  @NonNull
  public final TextView btnLogout;

  @NonNull
  public final ImageView btnNotificationCenter;

  @NonNull
  public final ImageView btnOrderHistory;

  @NonNull
  public final ImageView btnProfile;

  @NonNull
  public final ImageView btnScrap;

  @NonNull
  public final ImageView btnSetting;

  /**
   * A ComposeView hosts Compose UI inside this View hierarchy. bind only locates it, and nothing
   * in this class sets its content.
   */
  @NonNull
  public final ComposeView cvPersonalize;

  /**
   * The four divide fields and pointBackground are typed as plain View, so any view class under
   * those ids passes the lookup without a cast failure.
   */
  @NonNull
  public final View divide1;

  @NonNull
  public final View divide2;

  @NonNull
  public final View divide3;

  @NonNull
  public final View divide4;

  /**
   * A ConstraintLayout Group applies its visibility and elevation to every view it references, so
   * changing this one field affects several views at once.
   */
  @NonNull
  public final Group groupStreamer;

  @NonNull
  public final ImageView icTitleBar;

  @NonNull
  public final ImageView ivCurrentSocial;

  @NonNull
  public final ImageView ivLiveArrow;

  @NonNull
  public final TextView myPageNickname;

  @NonNull
  public final ImageView myPageProfile;

  /**
   * The view under nsv_mypage must be a ScrollView or a subclass, or the assignment in bind throws
   * ClassCastException.
   */
  @NonNull
  public final ScrollView nsvMypage;

  /**
   * bind checks only that these TextViews exist and have the right type. Their text is whatever
   * the layout declares until some caller sets it.
   */
  @NonNull
  public final TextView point;

  @NonNull
  public final View pointBackground;

  @NonNull
  public final TextView pointTitle;

  @NonNull
  public final TextView textGarvoVo;

  @NonNull
  public final TextView textEvent;

  @NonNull
  public final TextView textNotificationCenter;

  @NonNull
  public final TextView textProfile;

  @NonNull
  public final TextView textScrap;

  @NonNull
  public final TextView textSetting;

  @NonNull
  public final TextView tvLive;

  /**
   * The parameter order matches the argument order in bind exactly. Many neighbouring parameters
   * share a type (ImageView, TextView, View), so swapping two of them would still compile but
   * would store views in the wrong fields.
   */
  private MypageMainBinding(@NonNull ConstraintLayout rootView, @NonNull Barrier barrierBottom,
      @NonNull ImageView btnFollowing, @NonNull TextView btnLogout,
      @NonNull ImageView btnNotificationCenter, @NonNull ImageView btnOrderHistory,
      @NonNull ImageView btnProfile, @NonNull ImageView btnScrap, @NonNull ImageView btnSetting,
      @NonNull ComposeView cvPersonalize, @NonNull View divide1, @NonNull View divide2,
      @NonNull View divide3, @NonNull View divide4, @NonNull Group groupStreamer,
      @NonNull ImageView icTitleBar, @NonNull ImageView ivCurrentSocial,
      @NonNull ImageView ivLiveArrow, @NonNull TextView myPageNickname,
      @NonNull ImageView myPageProfile, @NonNull ScrollView nsvMypage, @NonNull TextView point,
      @NonNull View pointBackground, @NonNull TextView pointTitle,
      @NonNull TextView textGarvoVo, @NonNull TextView textEvent,
      @NonNull TextView textNotificationCenter, @NonNull TextView textProfile,
      @NonNull TextView textScrap, @NonNull TextView textSetting, @NonNull TextView tvLive) {
    // Plain assignments: no view is configured here, and the constructor cannot see a null because
    // bind has already rejected missing views.
    this.rootView = rootView;
    this.barrierBottom = barrierBottom;
    this.btnFollowing = btnFollowing;
    this.btnLogout = btnLogout;
    this.btnNotificationCenter = btnNotificationCenter;
    this.btnOrderHistory = btnOrderHistory;
    this.btnProfile = btnProfile;
    this.btnScrap = btnScrap;
    this.btnSetting = btnSetting;
    this.cvPersonalize = cvPersonalize;
    this.divide1 = divide1;
    this.divide2 = divide2;
    this.divide3 = divide3;
    this.divide4 = divide4;
    this.groupStreamer = groupStreamer;
    this.icTitleBar = icTitleBar;
    this.ivCurrentSocial = ivCurrentSocial;
    this.ivLiveArrow = ivLiveArrow;
    this.myPageNickname = myPageNickname;
    this.myPageProfile = myPageProfile;
    this.nsvMypage = nsvMypage;
    this.point = point;
    this.pointBackground = pointBackground;
    this.pointTitle = pointTitle;
    this.textGarvoVo = textGarvoVo;
    this.textEvent = textEvent;
    this.textNotificationCenter = textNotificationCenter;
    this.textProfile = textProfile;
    this.textScrap = textScrap;
    this.textSetting = textSetting;
    this.tvLive = tvLive;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same view bind received, already cast to ConstraintLayout.
    return rootView;
  }

  @NonNull
  public static MypageMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets parent only for layout params, with attachToRoot false. The manual addView
    // attaches the root when asked, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_mypage_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MypageMainBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out with its id.
    int id;
    missingId: {
      id = R.id.barrier_bottom;
      // findChildViewById returns null when no child has the id. The result is cast to Barrier on
      // assignment, so a view of a different type under barrier_bottom throws ClassCastException
      // rather than breaking out.
      Barrier barrierBottom = ViewBindings.findChildViewById(rootView, id);
      if (barrierBottom == null) {
        break missingId;
      }

      id = R.id.btnFollowing;
      ImageView btnFollowing = ViewBindings.findChildViewById(rootView, id);
      if (btnFollowing == null) {
        break missingId;
      }

      id = R.id.btnLogout;
      TextView btnLogout = ViewBindings.findChildViewById(rootView, id);
      if (btnLogout == null) {
        break missingId;
      }

      id = R.id.btnNotificationCenter;
      ImageView btnNotificationCenter = ViewBindings.findChildViewById(rootView, id);
      if (btnNotificationCenter == null) {
        break missingId;
      }

      id = R.id.btnOrderHistory;
      ImageView btnOrderHistory = ViewBindings.findChildViewById(rootView, id);
      if (btnOrderHistory == null) {
        break missingId;
      }

      id = R.id.btnProfile;
      ImageView btnProfile = ViewBindings.findChildViewById(rootView, id);
      if (btnProfile == null) {
        break missingId;
      }

      id = R.id.btnScrap;
      ImageView btnScrap = ViewBindings.findChildViewById(rootView, id);
      if (btnScrap == null) {
        break missingId;
      }

      id = R.id.btnSetting;
      ImageView btnSetting = ViewBindings.findChildViewById(rootView, id);
      if (btnSetting == null) {
        break missingId;
      }

      id = R.id.cv_personalize;
      // The lookup casts to ComposeView, so the view under cv_personalize must be a ComposeView
      // for bind to complete.
      ComposeView cvPersonalize = ViewBindings.findChildViewById(rootView, id);
      if (cvPersonalize == null) {
        break missingId;
      }

      id = R.id.divide1;
      View divide1 = ViewBindings.findChildViewById(rootView, id);
      if (divide1 == null) {
        break missingId;
      }

      id = R.id.divide2;
      View divide2 = ViewBindings.findChildViewById(rootView, id);
      if (divide2 == null) {
        break missingId;
      }

      id = R.id.divide3;
      View divide3 = ViewBindings.findChildViewById(rootView, id);
      if (divide3 == null) {
        break missingId;
      }

      id = R.id.divide4;
      View divide4 = ViewBindings.findChildViewById(rootView, id);
      if (divide4 == null) {
        break missingId;
      }

      id = R.id.group_streamer;
      // Helpers such as this Group are found like any other view because they carry an id in the
      // layout.
      Group groupStreamer = ViewBindings.findChildViewById(rootView, id);
      if (groupStreamer == null) {
        break missingId;
      }

      id = R.id.ic_titleBar;
      ImageView icTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (icTitleBar == null) {
        break missingId;
      }

      id = R.id.iv_currentSocial;
      ImageView ivCurrentSocial = ViewBindings.findChildViewById(rootView, id);
      if (ivCurrentSocial == null) {
        break missingId;
      }

      id = R.id.iv_live_arrow;
      ImageView ivLiveArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivLiveArrow == null) {
        break missingId;
      }

      id = R.id.myPageNickname;
      TextView myPageNickname = ViewBindings.findChildViewById(rootView, id);
      if (myPageNickname == null) {
        break missingId;
      }

      id = R.id.myPageProfile;
      ImageView myPageProfile = ViewBindings.findChildViewById(rootView, id);
      if (myPageProfile == null) {
        break missingId;
      }

      id = R.id.nsv_mypage;
      // Order matters only for the error message. If both nsv_mypage and tv_live are absent, this
      // check fires first and the exception names nsv_mypage.
      ScrollView nsvMypage = ViewBindings.findChildViewById(rootView, id);
      if (nsvMypage == null) {
        break missingId;
      }

      id = R.id.point;
      TextView point = ViewBindings.findChildViewById(rootView, id);
      if (point == null) {
        break missingId;
      }

      id = R.id.pointBackground;
      View pointBackground = ViewBindings.findChildViewById(rootView, id);
      if (pointBackground == null) {
        break missingId;
      }

      id = R.id.pointTitle;
      TextView pointTitle = ViewBindings.findChildViewById(rootView, id);
      if (pointTitle == null) {
        break missingId;
      }

      id = R.id.textGarvoVo;
      TextView textGarvoVo = ViewBindings.findChildViewById(rootView, id);
      if (textGarvoVo == null) {
        break missingId;
      }

      id = R.id.textEvent;
      TextView textEvent = ViewBindings.findChildViewById(rootView, id);
      if (textEvent == null) {
        break missingId;
      }

      id = R.id.textNotificationCenter;
      TextView textNotificationCenter = ViewBindings.findChildViewById(rootView, id);
      if (textNotificationCenter == null) {
        break missingId;
      }

      id = R.id.textProfile;
      TextView textProfile = ViewBindings.findChildViewById(rootView, id);
      if (textProfile == null) {
        break missingId;
      }

      id = R.id.textScrap;
      TextView textScrap = ViewBindings.findChildViewById(rootView, id);
      if (textScrap == null) {
        break missingId;
      }

      id = R.id.textSetting;
      TextView textSetting = ViewBindings.findChildViewById(rootView, id);
      if (textSetting == null) {
        break missingId;
      }

      id = R.id.tv_live;
      // This is the last lookup; passing it means all thirty views were found.
      TextView tvLive = ViewBindings.findChildViewById(rootView, id);
      if (tvLive == null) {
        break missingId;
      }

      // The ConstraintLayout cast throws ClassCastException if rootView is another layout type.
      return new MypageMainBinding((ConstraintLayout) rootView, barrierBottom, btnFollowing,
          btnLogout, btnNotificationCenter, btnOrderHistory, btnProfile, btnScrap, btnSetting,
          cvPersonalize, divide1, divide2, divide3, divide4, groupStreamer, icTitleBar,
          ivCurrentSocial, ivLiveArrow, myPageNickname, myPageProfile, nsvMypage, point,
          pointBackground, pointTitle, textGarvoVo, textEvent, textNotificationCenter,
          textProfile, textScrap, textSetting, tvLive);
    }
    // getResourceName gives the full resource name in package:type/entry form. For example, when
    // tv_live is the first missing view, the message ends in id/tv_live.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
