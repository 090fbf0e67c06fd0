/*
 * Wraps the views of the live info setting dialog layout in final typed fields. inflate turns
 * R.layout.dialog_live_info_setting into a view tree and passes its root to bind. bind looks up
 * forty-three required children by id in a fixed order, stops at the first missing one and throws
 * a NullPointerException carrying that id's resource name. Only when every lookup succeeds does
 * bind cast the root to ConstraintLayout and call the private constructor, so each field of a
 * returned object is non-null. Many public field names differ from the resource ids they come
 * from, and only the constructor's parameter order keeps that mapping.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welroza.mybeautip.plus.app.R;
import com.welroza.mybeautip.util.LoadingView;

public final class LiveInfoSettingBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootLayout;

    /**
     * Bound from R.id.acrb_reserve. The field name and the id differ, so a search of the layout by
     * field name will not find this view.
     */
    @NonNull
    public final AppCompatRadioButton reserveRadioButton;

    /**
     * Bound from R.id.acrb_screen_not_use. Like the other five radio buttons, it is only looked up
     * here, and bind does not link it to any RadioGroup field.
     */
    @NonNull
    public final AppCompatRadioButton screenNotUseRadioButton;

    /**
     * Bound from R.id.acrb_screen_use.
     */
    @NonNull
    public final AppCompatRadioButton screenUseRadioButton;

    /**
     * Bound from R.id.acrb_speaker_not_use.
     */
    @NonNull
    public final AppCompatRadioButton speakerNotUseRadioButton;

    /**
     * Bound from R.id.acrb_speaker_use.
     */
    @NonNull
    public final AppCompatRadioButton speakerUseRadioButton;

    /**
     * Bound from R.id.acrb_start.
     */
    @NonNull
    public final AppCompatRadioButton startRadioButton;

    /**
     * Bound from R.id.actv_ok and typed as AppCompatTextView, so the view under that id must be of
     * that class.
     */
    @NonNull
    public final AppCompatTextView okTextView;

    /**
     * Bound from R.id.cl_live_date_setting.
     */
    @NonNull
    public final ConstraintLayout liveDateSettingLayout;

    /**
     * Bound from R.id.cl_live_thumbnail.
     */
    @NonNull
    public final ConstraintLayout liveThumbnailLayout;

    /**
     * Bound from R.id.cl_screen_speaker.
     */
    @NonNull
    public final ConstraintLayout screenSpeakerLayout;

    /**
     * Bound from R.id.et_live_notice.
     */
    @NonNull
    public final EditText liveNoticeEditText;

    /**
     * Bound from R.id.et_live_title.
     */
    @NonNull
    public final EditText liveTitleEditText;

    /**
     * Bound from R.id.group_live_reserve. It is a ConstraintLayout Group helper, and
     * findChildViewById finds it like any other child view.
     */
    @NonNull
    public final Group liveReserveGroup;

    /**
     * Bound from R.id.iv_close.
     */
    @NonNull
    public final ImageView closeImageView;

    /**
     * Bound from R.id.iv_thumbnail.
     */
    @NonNull
    public final ImageView thumbnailImageView;

    /**
     * Bound from R.id.iv_thumbnail_remove.
     */
    @NonNull
    public final ImageView thumbnailRemoveImageView;

    /**
     * Bound from R.id.lv_live_setting.
     */
    @NonNull
    public final LoadingView liveSettingLoadingView;

    /**
     * Bound from R.id.nsv_live_info and held as a ScrollView, so the view under that id must be a
     * ScrollView or a subclass of it.
     */
    @NonNull
    public final ScrollView liveInfoScrollView;

    /**
     * Bound from R.id.rg_date.
     */
    @NonNull
    public final RadioGroup dateRadioGroup;

    /**
     * Unlike most fields here, this one keeps the same name as its constructor parameter; it is
     * bound from R.id.rg_screen.
     */
    @NonNull
    public final RadioGroup rgScreen;

    @NonNull
    public final RadioGroup rgSpeaker;

    /**
     * Bound from R.id.rv_category.
     */
    @NonNull
    public final RecyclerView categoryRecyclerView;

    /**
     * Bound from R.id.rv_live_goods.
     */
    @NonNull
    public final RecyclerView liveGoodsRecyclerView;

    @NonNull
    public final TextView tvLabel;

    /**
     * Bound from R.id.tv_live_category.
     */
    @NonNull
    public final TextView liveCategoryTextView;

    @NonNull
    public final TextView tvLiveDateLabel;

    /**
     * Bound from R.id.tv_live_exit.
     */
    @NonNull
    public final TextView liveExitTextView;

    /**
     * Bound from R.id.tv_live_goods_empty.
     */
    @NonNull
    public final TextView liveGoodsEmptyTextView;

    @NonNull
    public final TextView tvLiveGoodsLabel;

    /**
     * Bound from R.id.tv_live_goods_register.
     */
    @NonNull
    public final TextView goodsRegisterTextView;

    @NonNull
    public final TextView tvLiveNotice;

    @NonNull
    public final TextView tvLiveThumbnail;

    @NonNull
    public final TextView tvLiveTitle;

    /**
     * Bound from R.id.tv_notice_count.
     */
    @NonNull
    public final TextView noticeCountTextView;

    @NonNull
    public final TextView tvNoticeMaxLen;

    /**
     * Bound from R.id.tv_reserve_date.
     */
    @NonNull
    public final TextView reserveDateTextView;

    @NonNull
    public final TextView tvReserveDateInfo;

    @NonNull
    public final TextView tvScreenSetting;

    @NonNull
    public final TextView tvSpeakerSetting;

    /**
     * Bound from R.id.tv_thumbnail_add.
     */
    @NonNull
    public final TextView thumbnailAddTextView;

    /**
     * Bound from R.id.tv_title_count.
     */
    @NonNull
    public final TextView titleCountTextView;

    @NonNull
    public final TextView tvTitleMaxLen;

    @NonNull
    public final View viewLine;

    /**
     * Parameter names follow the resource ids, while the fields use other names, and the
     * assignments below pair them by hand. Most parameters share a type with their neighbours,
     * nineteen of them TextViews, so the call in bind must list arguments in exactly this order. A
     * swapped pair compiles and silently stores the wrong view in a field.
     */
    private LiveInfoSettingBinding(@NonNull ConstraintLayout rootView,
            @NonNull AppCompatRadioButton acrbReserve,
            @NonNull AppCompatRadioButton acrbScreenNotUse,
            @NonNull AppCompatRadioButton acrbScreenUse,
            @NonNull AppCompatRadioButton acrbSpeakerNotUse,
            @NonNull AppCompatRadioButton acrbSpeakerUse, @NonNull AppCompatRadioButton acrbStart,
            @NonNull AppCompatTextView actvOk, @NonNull ConstraintLayout clLiveDateSetting,
            @NonNull ConstraintLayout clLiveThumbnail, @NonNull ConstraintLayout clScreenSpeaker,
            @NonNull EditText etLiveNotice, @NonNull EditText etLiveTitle,
            @NonNull Group groupLiveReserve, @NonNull ImageView ivClose,
            @NonNull ImageView ivThumbnail, @NonNull ImageView ivThumbnailRemove,
            @NonNull LoadingView lvLiveSetting, @NonNull ScrollView nsvLiveInfo,
            @NonNull RadioGroup rgDate, @NonNull RadioGroup rgScreen,
            @NonNull RadioGroup rgSpeaker, @NonNull RecyclerView rvCategory,
            @NonNull RecyclerView rvLiveGoods, @NonNull TextView tvLabel,
            @NonNull TextView tvLiveCategory, @NonNull TextView tvLiveDateLabel,
            @NonNull TextView tvLiveExit, @NonNull TextView tvLiveGoodsEmpty,
            @NonNull TextView tvLiveGoodsLabel, @NonNull TextView tvLiveGoodsRegister,
            @NonNull TextView tvLiveNotice, @NonNull TextView tvLiveThumbnail,
            @NonNull TextView tvLiveTitle, @NonNull TextView tvNoticeCount,
            @NonNull TextView tvNoticeMaxLen, @NonNull TextView tvReserveDate,
            @NonNull TextView tvReserveDateInfo, @NonNull TextView tvScreenSetting,
            @NonNull TextView tvSpeakerSetting, @NonNull TextView tvThumbnailAdd,
            @NonNull TextView tvTitleCount, @NonNull TextView tvTitleMaxLen,
            @NonNull View viewLine) {
        // The root parameter goes into rootLayout, the private field that getRoot returns.
        this.rootLayout = rootView;
        this.reserveRadioButton = acrbReserve;
        this.screenNotUseRadioButton = acrbScreenNotUse;
        this.screenUseRadioButton = acrbScreenUse;
        this.speakerNotUseRadioButton = acrbSpeakerNotUse;
        this.speakerUseRadioButton = acrbSpeakerUse;
        this.startRadioButton = acrbStart;
        this.okTextView = actvOk;
        this.liveDateSettingLayout = clLiveDateSetting;
        this.liveThumbnailLayout = clLiveThumbnail;
        this.screenSpeakerLayout = clScreenSpeaker;
        this.liveNoticeEditText = etLiveNotice;
        this.liveTitleEditText = etLiveTitle;
        this.liveReserveGroup = groupLiveReserve;
        this.closeImageView = ivClose;
        this.thumbnailImageView = ivThumbnail;
        this.thumbnailRemoveImageView = ivThumbnailRemove;
        this.liveSettingLoadingView = lvLiveSetting;
        this.liveInfoScrollView = nsvLiveInfo;
        this.dateRadioGroup = rgDate;
        this.rgScreen = rgScreen;
        this.rgSpeaker = rgSpeaker;
        this.categoryRecyclerView = rvCategory;
        this.liveGoodsRecyclerView = rvLiveGoods;
        this.tvLabel = tvLabel;
        this.liveCategoryTextView = tvLiveCategory;
        this.tvLiveDateLabel = tvLiveDateLabel;
        this.liveExitTextView = tvLiveExit;
        this.liveGoodsEmptyTextView = tvLiveGoodsEmpty;
        this.tvLiveGoodsLabel = tvLiveGoodsLabel;
        this.goodsRegisterTextView = tvLiveGoodsRegister;
        this.tvLiveNotice = tvLiveNotice;
        this.tvLiveThumbnail = tvLiveThumbnail;
        this.tvLiveTitle = tvLiveTitle;
        this.noticeCountTextView = tvNoticeCount;
        this.tvNoticeMaxLen = tvNoticeMaxLen;
        this.reserveDateTextView = tvReserveDate;
        this.tvReserveDateInfo = tvReserveDateInfo;
        this.tvScreenSetting = tvScreenSetting;
        this.tvSpeakerSetting = tvSpeakerSetting;
        this.thumbnailAddTextView = tvThumbnailAdd;
        this.titleCountTextView = tvTitleCount;
        this.tvTitleMaxLen = tvTitleMaxLen;
        this.viewLine = viewLine;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static LiveInfoSettingBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with attachToRoot false even when attaching, because with true the inflater
        // would return the parent rather than the new root. The root is added to the parent by
        // hand below.
        View root = inflater.inflate(R.layout.dialog_live_info_setting, parent, false);
        // When attachToParent is true the parent must be non-null, since addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs the same lookups whether or not the root was attached.
        return bind(root);
    }

    @NonNull
    public static LiveInfoSettingBinding bind(@NonNull View rootView) {
        // Leaving the block early keeps in id the resource of the view that was not found.
        int id;
        // Lookups run in a fixed order, so when several views are missing only the first one
        // checked is reported. For example, if acrb_reserve and view_line are both absent, the
        // block is left at the first check with id holding R.id.acrb_reserve.
        missingId: {
            id = R.id.acrb_reserve;
            // findChildViewById has a generic return type, so a view with this id but of another
            // class fails with ClassCastException at this assignment, not with the missing-id
            // error below.
            AppCompatRadioButton acrbReserve = ViewBindings.findChildViewById(rootView, id);
            if (acrbReserve == null) {
                break missingId;
            }

            id = R.id.acrb_screen_not_use;
            AppCompatRadioButton acrbScreenNotUse = ViewBindings.findChildViewById(rootView, id);
            if (acrbScreenNotUse == null) {
                break missingId;
            }

            id = R.id.acrb_screen_use;
            AppCompatRadioButton acrbScreenUse = ViewBindings.findChildViewById(rootView, id);
            if (acrbScreenUse == null) {
                break missingId;
            }

            id = R.id.acrb_speaker_not_use;
            AppCompatRadioButton acrbSpeakerNotUse = ViewBindings.findChildViewById(rootView, id);
            if (acrbSpeakerNotUse == null) {
                break missingId;
            }

            id = R.id.acrb_speaker_use;
            AppCompatRadioButton acrbSpeakerUse = ViewBindings.findChildViewById(rootView, id);
            if (acrbSpeakerUse == null) {
                break missingId;
            }

            id = R.id.acrb_start;
            AppCompatRadioButton acrbStart = ViewBindings.findChildViewById(rootView, id);
            if (acrbStart == null) {
                break missingId;
            }

            id = R.id.actv_ok;
            AppCompatTextView actvOk = ViewBindings.findChildViewById(rootView, id);
            if (actvOk == null) {
                break missingId;
            }

            id = R.id.cl_live_date_setting;
            ConstraintLayout clLiveDateSetting = ViewBindings.findChildViewById(rootView, id);
            if (clLiveDateSetting == null) {
                break missingId;
            }

            id = R.id.cl_live_thumbnail;
            ConstraintLayout clLiveThumbnail = ViewBindings.findChildViewById(rootView, id);
            if (clLiveThumbnail == null) {
                break missingId;
            }

            id = R.id.cl_screen_speaker;
            ConstraintLayout clScreenSpeaker = ViewBindings.findChildViewById(rootView, id);
            if (clScreenSpeaker == null) {
                break missingId;
            }

            id = R.id.et_live_notice;
            EditText etLiveNotice = ViewBindings.findChildViewById(rootView, id);
            if (etLiveNotice == null) {
                break missingId;
            }

            id = R.id.et_live_title;
            EditText etLiveTitle = ViewBindings.findChildViewById(rootView, id);
            if (etLiveTitle == null) {
                break missingId;
            }

            id = R.id.group_live_reserve;
            // A Group is found by id like any other child, so leaving it out of the layout fails
            // binding as well.
            Group groupLiveReserve = ViewBindings.findChildViewById(rootView, id);
            if (groupLiveReserve == null) {
                break missingId;
            }

            id = R.id.iv_close;
            ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
            if (ivClose == null) {
                break missingId;
            }

            id = R.id.iv_thumbnail;
            ImageView ivThumbnail = ViewBindings.findChildViewById(rootView, id);
            if (ivThumbnail == null) {
                break missingId;
            }

            id = R.id.iv_thumbnail_remove;
            ImageView ivThumbnailRemove = ViewBindings.findChildViewById(rootView, id);
            if (ivThumbnailRemove == null) {
                break missingId;
            }

            id = R.id.lv_live_setting;
            LoadingView lvLiveSetting = ViewBindings.findChildViewById(rootView, id);
            if (lvLiveSetting == null) {
                break missingId;
            }

            id = R.id.nsv_live_info;
            // Declared as ScrollView, so the lookup only succeeds without a ClassCastException if
            // the view under this id is a ScrollView or a subclass.
            ScrollView nsvLiveInfo = ViewBindings.findChildViewById(rootView, id);
            if (nsvLiveInfo == null) {
                break missingId;
            }

            id = R.id.rg_date;
            RadioGroup rgDate = ViewBindings.findChildViewById(rootView, id);
            if (rgDate == null) {
                break missingId;
            }

            id = R.id.rg_screen;
            RadioGroup rgScreen = ViewBindings.findChildViewById(rootView, id);
            if (rgScreen == null) {
                break missingId;
            }

            id = R.id.rg_speaker;
            RadioGroup rgSpeaker = ViewBindings.findChildViewById(rootView, id);
            if (rgSpeaker == null) {
                break missingId;
            }

            id = R.id.rv_category;
            RecyclerView rvCategory = ViewBindings.findChildViewById(rootView, id);
            if (rvCategory == null) {
                break missingId;
            }

            id = R.id.rv_live_goods;
            RecyclerView rvLiveGoods = ViewBindings.findChildViewById(rootView, id);
            if (rvLiveGoods == null) {
                break missingId;
            }

            id = R.id.tv_label;
            TextView tvLabel = ViewBindings.findChildViewById(rootView, id);
            if (tvLabel == null) {
                break missingId;
            }

            id = R.id.tv_live_category;
            TextView tvLiveCategory = ViewBindings.findChildViewById(rootView, id);
            if (tvLiveCategory == null) {
                break missingId;
            }

            id = R.id.tv_live_date_label;
            TextView tvLiveDateLabel = ViewBindings.findChildViewById(rootView, id);
            if (tvLiveDateLabel == null) {
                break missingId;
            }

            id = R.id.tv_live_exit;
            TextView tvLiveExit = ViewBindings.findChildViewById(rootView, id);
            if (tvLiveExit == null) {
                break missingId;
            }

            id = R.id.tv_live_goods_empty;
            TextView tvLiveGoodsEmpty = ViewBindings.findChildViewById(rootView, id);
            if (tvLiveGoodsEmpty == null) {
                break missingId;
            }

            id = R.id.tv_live_goods_label;
            TextView tvLiveGoodsLabel = ViewBindings.findChildViewById(rootView, id);
            if (tvLiveGoodsLabel == null) {
                break missingId;
            }

            id = R.id.tv_live_goods_register;
            TextView tvLiveGoodsRegister = ViewBindings.findChildViewById(rootView, id);
            if (tvLiveGoodsRegister == null) {
                break missingId;
            }

            id = R.id.tv_live_notice;
            TextView tvLiveNotice = ViewBindings.findChildViewById(rootView, id);
            if (tvLiveNotice == null) {
                break missingId;
            }

            id = R.id.tv_live_thumbnail;
            TextView tvLiveThumbnail = ViewBindings.findChildViewById(rootView, id);
            if (tvLiveThumbnail == null) {
                break missingId;
            }

            id = R.id.tv_live_title;
            TextView tvLiveTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvLiveTitle == null) {
                break missingId;
            }

            id = R.id.tv_notice_count;
            TextView tvNoticeCount = ViewBindings.findChildViewById(rootView, id);
            if (tvNoticeCount == null) {
                break missingId;
            }

            id = R.id.tv_notice_max_len;
            TextView tvNoticeMaxLen = ViewBindings.findChildViewById(rootView, id);
            if (tvNoticeMaxLen == null) {
                break missingId;
            }

            id = R.id.tv_reserve_date;
            TextView tvReserveDate = ViewBindings.findChildViewById(rootView, id);
            if (tvReserveDate == null) {
                break missingId;
            }

            id = R.id.tv_reserve_date_info;
            TextView tvReserveDateInfo = ViewBindings.findChildViewById(rootView, id);
            if (tvReserveDateInfo == null) {
                break missingId;
            }

            id = R.id.tv_screen_setting;
            TextView tvScreenSetting = ViewBindings.findChildViewById(rootView, id);
            if (tvScreenSetting == null) {
                break missingId;
            }

            id = R.id.tv_speaker_setting;
            TextView tvSpeakerSetting = ViewBindings.findChildViewById(rootView, id);
            if (tvSpeakerSetting == null) {
                break missingId;
            }

            id = R.id.tv_thumbnail_add;
            TextView tvThumbnailAdd = ViewBindings.findChildViewById(rootView, id);
            if (tvThumbnailAdd == null) {
                break missingId;
            }

            id = R.id.tv_title_count;
            TextView tvTitleCount = ViewBindings.findChildViewById(rootView, id);
            if (tvTitleCount == null) {
                break missingId;
            }

            id = R.id.tv_title_max_len;
            TextView tvTitleMaxLen = ViewBindings.findChildViewById(rootView, id);
            if (tvTitleMaxLen == null) {
                break missingId;
            }

            // Last lookup; once it passes, all forty-three children have been found and none of
            // the constructor arguments below is null.
            id = R.id.view_line;
            View viewLine = ViewBindings.findChildViewById(rootView, id);
            if (viewLine == null) {
                break missingId;
            }

            // The root is cast only here, after every lookup has succeeded. A root that is not a
            // ConstraintLayout therefore gives a ClassCastException rather than a missing-id
            // error.
            return new LiveInfoSettingBinding((ConstraintLayout) rootView, acrbReserve,
                    acrbScreenNotUse, acrbScreenUse, acrbSpeakerNotUse, acrbSpeakerUse, acrbStart,
                    actvOk, clLiveDateSetting, clLiveThumbnail, clScreenSpeaker, etLiveNotice,
                    etLiveTitle, groupLiveReserve, ivClose, ivThumbnail, ivThumbnailRemove,
                    lvLiveSetting, nsvLiveInfo, rgDate, rgScreen, rgSpeaker, rvCategory,
                    rvLiveGoods, tvLabel, tvLiveCategory, tvLiveDateLabel, tvLiveExit,
                    tvLiveGoodsEmpty, tvLiveGoodsLabel, tvLiveGoodsRegister, tvLiveNotice,
                    tvLiveThumbnail, tvLiveTitle, tvNoticeCount, tvNoticeMaxLen, tvReserveDate,
                    tvReserveDateInfo, tvScreenSetting, tvSpeakerSetting, tvThumbnailAdd,
                    tvTitleCount, tvTitleMaxLen, viewLine);
        }
        // Reached only through a break, with id still set to the view that was not found.
        // getResourceName turns that int into its full resource name, so a missing tv_title_count
        // is reported by name rather than as a bare number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
