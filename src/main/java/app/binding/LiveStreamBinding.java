/*
 * Connects the fragment_live_stream layout to typed, public final references for the views of its
 * live-stream screen. inflate builds the view tree from the layout resource and hands the root to
 * bind. bind looks up each required descendant by ID in a fixed order, then passes them, with the
 * root cast to ConstraintLayout, to the private constructor. If any lookup returns null, bind
 * stops at that ID and throws NullPointerException naming it, so a binding exists only when every
 * listed view was found. getRoot returns the root the binding was built from, and no field is
 * reassigned after construction.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.welroza.flipflop.view.FFLLivePlayerView;
import com.welroza.flipflop.view.FFLStreamingView;
import com.welroza.mybeautip.plus.app.R;

/**
 * View binding for the fragment_live_stream layout.
 */
public final class LiveStreamBinding implements ViewBinding {
    /**
     * The view passed to bind, cast to ConstraintLayout; getRoot returns it, and the other fields
     * come from lookups beneath it.
     */
    @NonNull
    private final ConstraintLayout rootLayout;

    /**
     * Found with the ID cl_bottom_area, not an ID spelled like this field, so search the layout
     * for that ID when changing it.
     */
    @NonNull
    public final ConstraintLayout clBottomMenu;

    @NonNull
    public final ConstraintLayout clCommentArea;

    @NonNull
    public final ConstraintLayout clContainer;

    /**
     * Not a view but a nested GoodsInfoBinding, made by GoodsInfoBinding.bind from the view with
     * ID cl_goods_main, so that section's children are reached through this object's own fields.
     */
    @NonNull
    public final GoodsInfoBinding clGoodsMain;

    @NonNull
    public final ConstraintLayout clLiveViewer;

    @NonNull
    public final ConstraintLayout clNotice;

    @NonNull
    public final ConstraintLayout topArea;

    @NonNull
    public final EditText etComment;

    @NonNull
    public final FragmentContainerView fcvChat;

    @NonNull
    public final FragmentContainerView fcvReady;

    @NonNull
    public final FFLLivePlayerView fflLive;

    @NonNull
    public final FFLStreamingView fflStreaming;

    /**
     * A ConstraintLayout Group (ID group_pip) is a helper that draws nothing itself; changing its
     * visibility is applied to the views it references.
     */
    @NonNull
    public final Group groupPip;

    @NonNull
    public final ImageView ivCamera;

    @NonNull
    public final ImageView ivChatProhibit;

    @NonNull
    public final ImageView ivClose;

    @NonNull
    public final ImageView ivGoods;

    /**
     * Holds the view with ID iv_like; the two animation views are separate fields, lavHeart and
     * lavHeartIcon.
     */
    @NonNull
    public final ImageView ivHeart;

    @NonNull
    public final ImageView ivManagerOutNoti;

    @NonNull
    public final ImageView ivMute;

    /**
     * Holds the view with ID iv_notice_arrow.
     */
    @NonNull
    public final ImageView ivNoticeToggle;

    @NonNull
    public final ImageView ivPip;

    /**
     * Holds the view with ID iv_pip_clear, not an ID named for expanding.
     */
    @NonNull
    public final ImageView ivPipExpand;

    @NonNull
    public final ImageView ivPipClose;

    /**
     * Holds the view with ID iv_pip_speaker.
     */
    @NonNull
    public final ImageView ivPipMute;

    @NonNull
    public final ImageView ivProfile;

    @NonNull
    public final ImageView ivRegister;

    @NonNull
    public final ImageView ivReport;

    @NonNull
    public final ImageView ivSetting;

    @NonNull
    public final ImageView ivShare;

    @NonNull
    public final ImageView ivThumbnail;

    @NonNull
    public final ImageView ivTrash;

    /**
     * Holds the ImageView with ID iv_viewer; the TextView field viewer is a different view, found
     * with tv_participant.
     */
    @NonNull
    public final ImageView ivLiveViewer;

    @NonNull
    public final LottieAnimationView lavHeart;

    /**
     * Holds the animation view with ID lav_like, while lavHeart holds lav_heart.
     */
    @NonNull
    public final LottieAnimationView lavHeartIcon;

    @NonNull
    public final LinearLayout llReserveDateTime;

    @NonNull
    public final TextView tvGoodsCount;

    /**
     * Holds the TextView with ID tv_like.
     */
    @NonNull
    public final TextView likeCount;

    @NonNull
    public final TextView tvLiveCountDown;

    @NonNull
    public final TextView tvLiveStatus;

    @NonNull
    public final TextView nickName;

    @NonNull
    public final TextView noticeIcon;

    @NonNull
    public final TextView tvNoticeLabel;

    @NonNull
    public final TextView tvNoticeMsg;

    /**
     * Holds the TextView with ID tv_participant; ivLiveViewer is the separate image with ID
     * iv_viewer.
     */
    @NonNull
    public final TextView viewer;

    @NonNull
    public final TextView reserveDate;

    @NonNull
    public final TextView reserveDday;

    @NonNull
    public final TextView reserveTime;

    @NonNull
    public final TextView tvTime;

    @NonNull
    public final TextView title;

    /**
     * A plain View with ID view_line, so only the View API is available on it.
     */
    @NonNull
    public final View line;

    /**
     * Stores each lookup from bind in its field. The parameters are named after layout IDs, not
     * after the fields, and many in a row share a type (twenty ImageViews, fourteen TextViews). A
     * swapped pair of arguments therefore compiles without error and silently binds the wrong
     * view, so the call in bind must keep exactly this order.
     */
    private LiveStreamBinding(@NonNull ConstraintLayout rootLayout,
            @NonNull ConstraintLayout bottomArea, @NonNull ConstraintLayout commentArea,
            @NonNull ConstraintLayout container, @NonNull GoodsInfoBinding goodsMain,
            @NonNull ConstraintLayout liveViewer, @NonNull ConstraintLayout notice,
            @NonNull ConstraintLayout topArea, @NonNull EditText comment,
            @NonNull FragmentContainerView chatFragment,
            @NonNull FragmentContainerView readyFragment, @NonNull FFLLivePlayerView livePlayer,
            @NonNull FFLStreamingView streamingView, @NonNull Group pipGroup,
            @NonNull ImageView camera, @NonNull ImageView chatProhibit, @NonNull ImageView close,
            @NonNull ImageView goods, @NonNull ImageView like,
            @NonNull ImageView managerOutNotice, @NonNull ImageView mute,
            @NonNull ImageView noticeArrow, @NonNull ImageView pip, @NonNull ImageView pipClear,
            @NonNull ImageView pipClose, @NonNull ImageView pipSpeaker, @NonNull ImageView profile,
            @NonNull ImageView register, @NonNull ImageView report, @NonNull ImageView setting,
            @NonNull ImageView share, @NonNull ImageView thumbnail, @NonNull ImageView trash,
            @NonNull ImageView viewer, @NonNull LottieAnimationView heartAnimation,
            @NonNull LottieAnimationView likeAnimation, @NonNull LinearLayout reserveDateTime,
            @NonNull TextView goodsCount, @NonNull TextView likeCount,
            @NonNull TextView liveCountDown, @NonNull TextView liveStatus,
            @NonNull TextView nickName, @NonNull TextView noticeIcon, @NonNull TextView noticeLabel,
            @NonNull TextView noticeMessage, @NonNull TextView participant,
            @NonNull TextView reserveDate, @NonNull TextView reserveDday,
            @NonNull TextView reserveTime, @NonNull TextView time, @NonNull TextView title,
            @NonNull View line) {
        this.rootLayout = rootLayout;
        // bottomArea, looked up as cl_bottom_area, becomes clBottomMenu; several assignments below
        // likewise store a parameter under a differently named field.
        this.clBottomMenu = bottomArea;
        this.clCommentArea = commentArea;
        this.clContainer = container;
        this.clGoodsMain = goodsMain;
        this.clLiveViewer = liveViewer;
        this.clNotice = notice;
        this.topArea = topArea;
        this.etComment = comment;
        this.fcvChat = chatFragment;
        this.fcvReady = readyFragment;
        this.fflLive = livePlayer;
        this.fflStreaming = streamingView;
        this.groupPip = pipGroup;
        this.ivCamera = camera;
        this.ivChatProhibit = chatProhibit;
        this.ivClose = close;
        this.ivGoods = goods;
        this.ivHeart = like;
        this.ivManagerOutNoti = managerOutNotice;
        this.ivMute = mute;
        this.ivNoticeToggle = noticeArrow;
        this.ivPip = pip;
        this.ivPipExpand = pipClear;
        this.ivPipClose = pipClose;
        this.ivPipMute = pipSpeaker;
        this.ivProfile = profile;
        this.ivRegister = register;
        this.ivReport = report;
        this.ivSetting = setting;
        this.ivShare = share;
        this.ivThumbnail = thumbnail;
        this.ivTrash = trash;
        this.ivLiveViewer = viewer;
        this.lavHeart = heartAnimation;
        this.lavHeartIcon = likeAnimation;
        this.llReserveDateTime = reserveDateTime;
        this.tvGoodsCount = goodsCount;
        this.likeCount = likeCount;
        this.tvLiveCountDown = liveCountDown;
        this.tvLiveStatus = liveStatus;
        this.nickName = nickName;
        this.noticeIcon = noticeIcon;
        this.tvNoticeLabel = noticeLabel;
        this.tvNoticeMsg = noticeMessage;
        this.viewer = participant;
        this.reserveDate = reserveDate;
        this.reserveDday = reserveDday;
        this.reserveTime = reserveTime;
        this.tvTime = time;
        this.title = title;
        this.line = line;
    }

    /**
     * Returns the root that bind received; this is the ViewBinding interface method.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    /**
     * Inflates without a parent, so the root's layout_ attributes are not turned into
     * LayoutParams, and nothing is attached.
     */
    @NonNull
    public static LiveStreamBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates fragment_live_stream and binds it; when parent is given, the inflater uses it to
     * build LayoutParams for the root.
     */
    @NonNull
    public static LiveStreamBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passes false for attachment even when attachToParent is true: LayoutInflater.inflate
        // with true would return the parent instead of the layout root, and bind needs the root.
        View root = inflater.inflate(R.layout.fragment_live_stream, parent, false);
        // Attaching by hand afterwards keeps root as the inflated view while still adding it to
        // parent when asked.
        if (attachToParent) {
            parent.addView(root);
        }
        // bind throws NullPointerException if the inflated layout lacks any of the required IDs.
        return bind(root);
    }

    /**
     * Builds the binding from an existing view tree. view must be the layout root and a
     * ConstraintLayout: the cast in the return statement throws ClassCastException otherwise, but
     * only after every lookup has succeeded.
     */
    @NonNull
    public static LiveStreamBinding bind(@NonNull View view) {
        // Holds the ID currently being looked up; after a break it still names the failed lookup,
        // which the code after the block reports.
        int id;
        // Labeled block: each break missingId leaves it and skips the return, going straight to
        // the error path.
        missingId:
        {
            id = R.id.cl_bottom_area;
            // ViewBindings.findChildViewById searches view's descendants for the ID and returns
            // null when none matches; its generic return type lets it assign to any View subtype
            // without a cast.
            ConstraintLayout bottomArea = ViewBindings.findChildViewById(view, id);
            if (bottomArea == null) {
                break missingId;
            }

            id = R.id.cl_comment_area;
            ConstraintLayout commentArea = ViewBindings.findChildViewById(view, id);
            if (commentArea == null) {
                break missingId;
            }

            id = R.id.cl_container;
            ConstraintLayout container = ViewBindings.findChildViewById(view, id);
            if (container == null) {
                break missingId;
            }

            id = R.id.cl_goods_main;
            // Kept as a plain View because it is handed to GoodsInfoBinding.bind rather than
            // stored directly.
            View clGoodsMain = ViewBindings.findChildViewById(view, id);
            if (clGoodsMain == null) {
                break missingId;
            }
            // The nested binding is built immediately, in the middle of the lookup sequence, and
            // this result is what the constructor stores as clGoodsMain.
            GoodsInfoBinding goodsMain = GoodsInfoBinding.bind(clGoodsMain);

            id = R.id.cl_live_viewer;
            ConstraintLayout liveViewer = ViewBindings.findChildViewById(view, id);
            if (liveViewer == null) {
                break missingId;
            }

            id = R.id.cl_notice;
            ConstraintLayout notice = ViewBindings.findChildViewById(view, id);
            if (notice == null) {
                break missingId;
            }

            id = R.id.cl_top_area;
            ConstraintLayout topArea = ViewBindings.findChildViewById(view, id);
            if (topArea == null) {
                break missingId;
            }

            id = R.id.et_comment;
            EditText comment = ViewBindings.findChildViewById(view, id);
            if (comment == null) {
                break missingId;
            }

            id = R.id.fcv_chat;
            FragmentContainerView chatFragment = ViewBindings.findChildViewById(view, id);
            if (chatFragment == null) {
                break missingId;
            }

            id = R.id.fcv_ready;
            FragmentContainerView readyFragment = ViewBindings.findChildViewById(view, id);
            if (readyFragment == null) {
                break missingId;
            }

            id = R.id.ffl_live;
            FFLLivePlayerView livePlayer = ViewBindings.findChildViewById(view, id);
            if (livePlayer == null) {
                break missingId;
            }

            id = R.id.ffl_streaming;
            FFLStreamingView streamingView = ViewBindings.findChildViewById(view, id);
            if (streamingView == null) {
                break missingId;
            }

            id = R.id.group_pip;
            // A Group is found like any other view here, even though it is a layout helper.
            Group pipGroup = ViewBindings.findChildViewById(view, id);
            if (pipGroup == null) {
                break missingId;
            }

            id = R.id.iv_camera;
            ImageView camera = ViewBindings.findChildViewById(view, id);
            if (camera == null) {
                break missingId;
            }

            id = R.id.iv_chat_prohibit;
            ImageView chatProhibit = ViewBindings.findChildViewById(view, id);
            if (chatProhibit == null) {
                break missingId;
            }

            id = R.id.iv_close;
            ImageView close = ViewBindings.findChildViewById(view, id);
            if (close == null) {
                break missingId;
            }

            id = R.id.iv_goods;
            ImageView goods = ViewBindings.findChildViewById(view, id);
            if (goods == null) {
                break missingId;
            }

            id = R.id.iv_like;
            ImageView like = ViewBindings.findChildViewById(view, id);
            if (like == null) {
                break missingId;
            }

            id = R.id.iv_manager_out_noti;
            ImageView managerOutNotice = ViewBindings.findChildViewById(view, id);
            if (managerOutNotice == null) {
                break missingId;
            }

            id = R.id.iv_mute;
            ImageView mute = ViewBindings.findChildViewById(view, id);
            if (mute == null) {
                break missingId;
            }

            id = R.id.iv_notice_arrow;
            ImageView noticeArrow = ViewBindings.findChildViewById(view, id);
            if (noticeArrow == null) {
                break missingId;
            }

            id = R.id.iv_pip;
            ImageView pip = ViewBindings.findChildViewById(view, id);
            if (pip == null) {
                break missingId;
            }

            id = R.id.iv_pip_clear;
            ImageView pipClear = ViewBindings.findChildViewById(view, id);
            if (pipClear == null) {
                break missingId;
            }

            id = R.id.iv_pip_close;
            ImageView pipClose = ViewBindings.findChildViewById(view, id);
            if (pipClose == null) {
                break missingId;
            }

            id = R.id.iv_pip_speaker;
            ImageView pipSpeaker = ViewBindings.findChildViewById(view, id);
            if (pipSpeaker == null) {
                break missingId;
            }

            id = R.id.iv_profile;
            ImageView profile = ViewBindings.findChildViewById(view, id);
            if (profile == null) {
                break missingId;
            }

            id = R.id.iv_register;
            ImageView register = ViewBindings.findChildViewById(view, id);
            if (register == null) {
                break missingId;
            }

            id = R.id.iv_report;
            ImageView report = ViewBindings.findChildViewById(view, id);
            if (report == null) {
                break missingId;
            }

            id = R.id.iv_setting;
            ImageView setting = ViewBindings.findChildViewById(view, id);
            if (setting == null) {
                break missingId;
            }

            id = R.id.iv_share;
            ImageView share = ViewBindings.findChildViewById(view, id);
            if (share == null) {
                break missingId;
            }

            id = R.id.iv_thumbnail;
            ImageView thumbnail = ViewBindings.findChildViewById(view, id);
            if (thumbnail == null) {
                break missingId;
            }

            id = R.id.iv_trash;
            ImageView trash = ViewBindings.findChildViewById(view, id);
            if (trash == null) {
                break missingId;
            }

            id = R.id.iv_viewer;
            ImageView viewer = ViewBindings.findChildViewById(view, id);
            if (viewer == null) {
                break missingId;
            }

            id = R.id.lav_heart;
            LottieAnimationView heartAnimation = ViewBindings.findChildViewById(view, id);
            if (heartAnimation == null) {
                break missingId;
            }

            id = R.id.lav_like;
            LottieAnimationView likeAnimation = ViewBindings.findChildViewById(view, id);
            if (likeAnimation == null) {
                break missingId;
            }

            id = R.id.ll_reserve_date_time;
            LinearLayout reserveDateTime = ViewBindings.findChildViewById(view, id);
            if (reserveDateTime == null) {
                break missingId;
            }

            id = R.id.tv_goods_count;
            TextView goodsCount = ViewBindings.findChildViewById(view, id);
            if (goodsCount == null) {
                break missingId;
            }

            id = R.id.tv_like;
            TextView likeCount = ViewBindings.findChildViewById(view, id);
            if (likeCount == null) {
                break missingId;
            }

            id = R.id.tv_live_count_down;
            TextView liveCountDown = ViewBindings.findChildViewById(view, id);
            if (liveCountDown == null) {
                break missingId;
            }

            id = R.id.tv_live_status;
            TextView liveStatus = ViewBindings.findChildViewById(view, id);
            if (liveStatus == null) {
                break missingId;
            }

            id = R.id.tv_nick_name;
            TextView nickName = ViewBindings.findChildViewById(view, id);
            if (nickName == null) {
                break missingId;
            }

            id = R.id.tv_notice_icon;
            TextView noticeIcon = ViewBindings.findChildViewById(view, id);
            if (noticeIcon == null) {
                break missingId;
            }

            id = R.id.tv_notice_label;
            TextView noticeLabel = ViewBindings.findChildViewById(view, id);
            if (noticeLabel == null) {
                break missingId;
            }

            id = R.id.tv_notice_msg;
            TextView noticeMessage = ViewBindings.findChildViewById(view, id);
            if (noticeMessage == null) {
                break missingId;
            }

            // participant is the value later stored in the field viewer.
            id = R.id.tv_participant;
            TextView participant = ViewBindings.findChildViewById(view, id);
            if (participant == null) {
                break missingId;
            }

            id = R.id.tv_reserve_date;
            TextView reserveDate = ViewBindings.findChildViewById(view, id);
            if (reserveDate == null) {
                break missingId;
            }

            id = R.id.tv_reserve_dday;
            TextView reserveDday = ViewBindings.findChildViewById(view, id);
            if (reserveDday == null) {
                break missingId;
            }

            id = R.id.tv_reserve_time;
            TextView reserveTime = ViewBindings.findChildViewById(view, id);
            if (reserveTime == null) {
                break missingId;
            }

            id = R.id.tv_time;
            TextView time = ViewBindings.findChildViewById(view, id);
            if (time == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView title = ViewBindings.findChildViewById(view, id);
            if (title == null) {
                break missingId;
            }

            // The fifty-first and last lookup, reached only if all fifty earlier IDs were found.
            id = R.id.view_line;
            View line = ViewBindings.findChildViewById(view, id);
            if (line == null) {
                break missingId;
            }

            // Reached only when every lookup returned non-null. The cast of view happens here, and
            // the argument order must match the constructor's parameter order exactly.
            return new LiveStreamBinding((ConstraintLayout) view, bottomArea, commentArea,
                    container, goodsMain, liveViewer, notice, topArea, comment, chatFragment,
                    readyFragment, livePlayer, streamingView, pipGroup, camera, chatProhibit, close,
                    goods, like, managerOutNotice, mute, noticeArrow, pip, pipClear, pipClose,
                    pipSpeaker, profile, register, report, setting, share, thumbnail, trash, viewer,
                    heartAnimation, likeAnimation, reserveDateTime, goodsCount, likeCount,
                    liveCountDown, liveStatus, nickName, noticeIcon, noticeLabel, noticeMessage,
                    participant, reserveDate, reserveDday, reserveTime, time, title, line);
        }
        // getResourceName gives the full resource name for id (package, type and entry), so the
        // message identifies the layout ID rather than a bare number. Example: if every ID before
        // iv_like exists but iv_like does not, id equals R.id.iv_like at the break, lookups from
        // iv_manager_out_noti onward are never attempted, and the message ends with the name of
        // iv_like. Only the first missing ID is reported per call.
        String missingId = view.getResources().getResourceName(id);
        // Throwing here instead of returning null means callers of bind and inflate never receive
        // a partly filled binding.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
