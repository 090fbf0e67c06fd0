/*
 * Binds the fragment_profile layout. Its ConstraintLayout root holds a confirm button, two
 * sub-containers with icons, a text input with a clear icon, error, counter and size labels, a
 * profile image, a title and a progress bar. inflate always inflates detached, attaches to parent
 * only on request, and then calls bind. bind looks up fourteen children by id in a fixed order and
 * throws on the first one missing. The root is exposed twice: through getRoot() and through
 * profileContainer.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welroza.mybeautip.plus.app.R;

public final class FragmentProfileBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    /**
     * The view with id btnModifyOk must be an AppCompatTextView or a subclass of it. Otherwise the
     * assignment in bind throws ClassCastException.
     */
    @NonNull
    public final AppCompatTextView btnModifyOk;

    @NonNull
    public final ConstraintLayout containerAdditional;

    @NonNull
    public final ConstraintLayout containerMyInfo;

    @NonNull
    public final EditText editText;

    @NonNull
    public final TextView errorText;

    @NonNull
    public final ImageView icAdditional;

    @NonNull
    public final ImageView icBackBtn;

    @NonNull
    public final ImageView icMyInfo;

    @NonNull
    public final ImageView ivClear;

    @NonNull
    public final ImageView myPageProfile;

    /**
     * Not a child view: bind fills this field with the root itself, so it is the same object
     * getRoot() returns.
     */
    @NonNull
    public final ConstraintLayout profileContainer;

    @NonNull
    public final TextView profileTitle;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final TextView textCount;

    @NonNull
    public final TextView textSize;

    /**
     * Parameters follow the field order. bind is the only caller, so every instance has all fields
     * set.
     */
    private FragmentProfileBinding(@NonNull ConstraintLayout rootView,
            @NonNull AppCompatTextView btnModifyOk,
            @NonNull ConstraintLayout containerAdditional,
            @NonNull ConstraintLayout containerMyInfo, @NonNull EditText editText,
            @NonNull TextView errorText, @NonNull ImageView icAdditional,
            @NonNull ImageView icBackBtn, @NonNull ImageView icMyInfo, @NonNull ImageView ivClear,
            @NonNull ImageView myPageProfile, @NonNull ConstraintLayout profileContainer,
            @NonNull TextView profileTitle, @NonNull ProgressBar progressBar,
            @NonNull TextView textCount, @NonNull TextView textSize) {
        this.rootView = rootView;
        this.btnModifyOk = btnModifyOk;
        this.containerAdditional = containerAdditional;
        this.containerMyInfo = containerMyInfo;
        this.editText = editText;
        this.errorText = errorText;
        this.icAdditional = icAdditional;
        this.icBackBtn = icBackBtn;
        this.icMyInfo = icMyInfo;
        this.ivClear = ivClear;
        this.myPageProfile = myPageProfile;
        this.profileContainer = profileContainer;
        this.profileTitle = profileTitle;
        this.progressBar = progressBar;
        this.textCount = textCount;
        this.textSize = textSize;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentProfileBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attach set to false lets the XML root's layout params be resolved
        // against parent while leaving attachment to the caller. Attaching with a null parent
        // fails at addView.
        View root = inflater.inflate(R.layout.fragment_profile, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentProfileBinding bind(@NonNull View rootView) {
        int id;
        // Every lookup assigns id just before searching, so a break leaves id naming the missing
        // view. For example, if editText is absent, the steps before it succeed, id still holds
        // R.id.editText at the break, and the message ends with id/editText.
        missingId: {
            id = R.id.btnModifyOk;
            // findChildViewById is generic, so its result takes the declared type on assignment. A
            // view with this id but of another type throws ClassCastException here rather than the
            // missing-view exception.
            AppCompatTextView btnModifyOk = ViewBindings.findChildViewById(rootView, id);
            if (btnModifyOk == null) {
                break missingId;
            }

            id = R.id.containerAdditional;
            // Both containers are searched for as descendants of the root, so they are distinct
            // from profileContainer. Each must be a ConstraintLayout.
            ConstraintLayout containerAdditional = ViewBindings.findChildViewById(rootView, id);
            if (containerAdditional == null) {
                break missingId;
            }

            id = R.id.containerMyInfo;
            ConstraintLayout containerMyInfo = ViewBindings.findChildViewById(rootView, id);
            if (containerMyInfo == null) {
                break missingId;
            }

            id = R.id.editText;
            EditText editText = ViewBindings.findChildViewById(rootView, id);
            if (editText == null) {
                break missingId;
            }

            id = R.id.errorText;
            TextView errorText = ViewBindings.findChildViewById(rootView, id);
            if (errorText == null) {
                break missingId;
            }

            id = R.id.icAdditional;
            ImageView icAdditional = ViewBindings.findChildViewById(rootView, id);
            if (icAdditional == null) {
                break missingId;
            }

            id = R.id.icBackBtn;
            ImageView icBackBtn = ViewBindings.findChildViewById(rootView, id);
            if (icBackBtn == null) {
                break missingId;
            }

            id = R.id.icMyInfo;
            ImageView icMyInfo = ViewBindings.findChildViewById(rootView, id);
            if (icMyInfo == null) {
                break missingId;
            }

            id = R.id.iv_clear;
            // The id name here, iv_clear, uses a different naming style from its neighbours.
            // Renaming the view in the layout means changing this reference too.
            ImageView ivClear = ViewBindings.findChildViewById(rootView, id);
            if (ivClear == null) {
                break missingId;
            }

            id = R.id.myPageProfile;
            ImageView myPageProfile = ViewBindings.findChildViewById(rootView, id);
            if (myPageProfile == null) {
                break missingId;
            }

            // No id is assigned for this step, so id still holds R.id.myPageProfile. That is
            // harmless, because no break can happen before the next assignment.
            ConstraintLayout profileContainer = (ConstraintLayout) rootView;

            id = R.id.profileTitle;
            TextView profileTitle = ViewBindings.findChildViewById(rootView, id);
            if (profileTitle == null) {
                break missingId;
            }

            id = R.id.progressBar;
            ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }

            id = R.id.textCount;
            TextView textCount = ViewBindings.findChildViewById(rootView, id);
            if (textCount == null) {
                break missingId;
            }

            id = R.id.textSize;
            TextView textSize = ViewBindings.findChildViewById(rootView, id);
            if (textSize == null) {
                break missingId;
            }

            // The same cast root is passed for both rootView and profileContainer. If the root is
            // not a ConstraintLayout, the cast fails only after all fourteen lookups have
            // succeeded.
            return new FragmentProfileBinding((ConstraintLayout) rootView, btnModifyOk,
                    containerAdditional, containerMyInfo, editText, errorText, icAdditional,
                    icBackBtn, icMyInfo, ivClear, myPageProfile, profileContainer, profileTitle,
                    progressBar, textCount, textSize);
        }
        // getResourceName turns the last assigned id into a readable name, so the exception text
        // says which view the layout lacks.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
