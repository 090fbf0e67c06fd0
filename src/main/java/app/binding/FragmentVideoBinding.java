/*
 * Declares the video screen's views as final fields and leaves setting the model to a concrete
 * subclass. The protected constructor hands the binding component, root view and local field count
 * to ViewDataBinding, then stores each view once. After that the view fields never change, while
 * model can be replaced through setModel.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.exoplayer2.ui.PlayerView;

import app.video.VideoFragment;

/**
 * Data-binding base for R.layout.fragment_video: the player, the like/review/scrap buttons with
 * their counts and like animations, and the product sheet with its Compose list.
 */
public abstract class FragmentVideoBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout bottomSheetProduct;

  @NonNull
  public final ImageView controllerArrow;

  @NonNull
  public final ImageView btnLike;

  @NonNull
  public final ImageView btnReview;

  @NonNull
  public final ImageView btnScrap;

  @NonNull
  public final ConstraintLayout productsLayout;

  @NonNull
  public final TextView countLike;

  @NonNull
  public final TextView countReview;

  @NonNull
  public final ComposeView composeView;

  @NonNull
  public final LottieAnimationView onAnimation;

  @NonNull
  public final LottieAnimationView offAnimation;

  @NonNull
  public final PlayerView videoPlayerView;

  @NonNull
  public final TextView productCountLabel;

  @NonNull
  public final ConstraintLayout rootLayout;

  /**
   * The layout's model variable; nothing in the layout reads it.
   */
  protected VideoFragment model;

  /**
   * Several parameters share a type, such as the three ImageView buttons and the TextView counts,
   * so arguments passed in the wrong order still compile but put views in the wrong fields.
   */
  protected FragmentVideoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout bottomSheetProduct, ImageView controllerArrow, ImageView btnLike,
      ImageView btnReview, ImageView btnScrap, ConstraintLayout productsLayout, TextView countLike,
      TextView countReview, ComposeView composeView, LottieAnimationView onAnimation,
      LottieAnimationView offAnimation, PlayerView videoPlayerView, TextView productCountLabel,
      ConstraintLayout rootLayout) {
    // The superclass is built first; _localFieldCount is passed on unchanged for ViewDataBinding's
    // own field tracking.
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomSheetProduct = bottomSheetProduct;
    this.controllerArrow = controllerArrow;
    this.btnLike = btnLike;
    this.btnReview = btnReview;
    this.btnScrap = btnScrap;
    this.productsLayout = productsLayout;
    this.countLike = countLike;
    this.countReview = countReview;
    this.composeView = composeView;
    this.onAnimation = onAnimation;
    this.offAnimation = offAnimation;
    this.videoPlayerView = videoPlayerView;
    this.productCountLabel = productCountLabel;
    this.rootLayout = rootLayout;
  }

  /**
   * Abstract, and this base never writes model itself, so the field stays null unless a subclass's
   * setModel stores a value.
   */
  public abstract void setModel(@Nullable VideoFragment model);
}
