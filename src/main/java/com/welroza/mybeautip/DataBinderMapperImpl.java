/*
 * Maps layout resource ids to generated data-binding classes for the nineteen layouts listed here.
 * getDataBinder first turns a layout id into a private index from 1 to 19 through layoutIndexes.
 * It then checks that the root view's tag equals the expected layout/<name>_0 string before
 * building the matching binding. An unlisted id gives null, while a missing or mismatched tag
 * throws. getLayoutId does the reverse lookup from tag to id through LayoutTagHolder, and
 * convertBrIdToString maps binding variable ids to names through BrNameHolder. The two holder
 * classes fill their maps on first access, not when this class loads.
 */
package com.welroza.mybeautip;

import app.binding.CommunityMainBindingImpl;
import app.binding.CommunityPostBinding2;
import app.binding.CompleteOrderBinding2;
import app.binding.CustomerInfoBindingImpl;
import app.binding.ManageBlockBinding2;
import app.binding.ManageCardBinding;
import app.binding.OrderCancelBinding;
import app.binding.OrderFragmentBindingImpl;
import app.binding.PasswordBinding2;
import app.binding.PasswordBinding3;
import app.binding.PasswordBindingImpl;
import app.binding.PasswordInputBinding;
import app.binding.PaymentFragmentBinding;
import app.binding.PhotoDetailBindingImpl;
import app.binding.PointFragmentBindingImpl;
import app.binding.ProductBottomSheetBinding;
import app.binding.ProductDetailBinding;
import app.binding.ReportBinding2;
import app.binding.WithdrawalBinding;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.welroza.mybeautip.plus.app.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * Keyed by R.layout id and valued by an index from 1 to 19. SparseIntArray.get returns 0 for
     * an absent key, so the indexes start at 1 and 0 means this mapper does not handle the layout.
     */
    private static final SparseIntArray layoutIndexes = new SparseIntArray(19);

    static {
        // Each index must equal the case number in getDataBinder that builds the binding for the
        // same layout. For example, fragment_order is stored as 13, and case 13 checks the
        // layout/fragment_order_0 tag. Adding a layout needs an entry here, a case below and a tag
        // in LayoutTagHolder.
        layoutIndexes.put(R.layout.dialog_customer_info, 1);
        layoutIndexes.put(R.layout.dialog_password, 2);
        layoutIndexes.put(R.layout.dialog_password_change, 3);
        layoutIndexes.put(R.layout.dialog_password_new, 4);
        layoutIndexes.put(R.layout.dialog_password_payment, 5);
        layoutIndexes.put(R.layout.dialog_report, 6);
        layoutIndexes.put(R.layout.fragment_community, 7);
        layoutIndexes.put(R.layout.fragment_community_photo_detail, 8);
        layoutIndexes.put(R.layout.fragment_community_post, 9);
        layoutIndexes.put(R.layout.fragment_complete_order, 10);
        layoutIndexes.put(R.layout.fragment_manage_block, 11);
        layoutIndexes.put(R.layout.fragment_manage_card, 12);
        layoutIndexes.put(R.layout.fragment_order, 13);
        layoutIndexes.put(R.layout.fragment_order_cancel, 14);
        layoutIndexes.put(R.layout.fragment_payment, 15);
        layoutIndexes.put(R.layout.fragment_point, 16);
        layoutIndexes.put(R.layout.fragment_product, 17);
        layoutIndexes.put(R.layout.fragment_video, 18);
        layoutIndexes.put(R.layout.fragment_withdrawal, 19);
    }

    /**
     * Builds a new list holding fresh mapper instances on every call.
     */
    @Override
    public List<DataBinderMapper> collectDependencies() {
        // Mappers from the base adapters and the payment SDK, consulted for layouts this mapper
        // returns null for.
        ArrayList list = new ArrayList(2);
        list.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        list.add(new com.melvotra.sdk.DataBinderMapperImpl());
        return list;
    }

    /**
     * Resolves a single root view. The layout id chooses an index, and the view's tag must confirm
     * that index before a new binding is constructed around the given view and component.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        // A layout id with no entry gives 0 and goes straight to the final null return without
        // reading the view's tag.
        int localizedLayoutId = layoutIndexes.get(layoutId);
        if (localizedLayoutId > 0) {
            Object tag = view.getTag();
            // The tag is read only for the nineteen handled layouts, so an untagged view is an
            // error only for those ids.
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            } else {
                // Each case compares the tag with equals against one exact string, so a non-String
                // tag or a string with another suffix fails the check.
                switch (localizedLayoutId) {
                    case 1:
                        if ("layout/dialog_customer_info_0".equals(tag)) {
                            return new CustomerInfoBindingImpl(bindingComponent, view);
                        }

                        // A mismatched tag throws rather than falling through to another case or
                        // returning null, so a view whose tag names a different layout is rejected
                        // here.
                        throw new IllegalArgumentException("The tag for dialog_customer_info is invalid. Received: " + tag);
                    case 2:
                        if ("layout/dialog_password_0".equals(tag)) {
                            return new PasswordBindingImpl(bindingComponent, view);
                        }

                        throw new IllegalArgumentException("The tag for dialog_password is invalid. Received: " + tag);
                    case 3:
                        if ("layout/dialog_password_change_0".equals(tag)) {
                            return new PasswordBinding2(bindingComponent, view);
                        }

                        throw new IllegalArgumentException("The tag for dialog_password_change is invalid. Received: " + tag);
                    case 4:
                        if ("layout/dialog_password_new_0".equals(tag)) {
                            return new PasswordBinding3(bindingComponent, view);
                        }

                        throw new IllegalArgumentException("The tag for dialog_password_new is invalid. Received: " + tag);
                    case 5:
                        if ("layout/dialog_password_payment_0".equals(tag)) {
                            return new PasswordInputBinding(bindingComponent, view);
                        }

                        throw new IllegalArgumentException("The tag for dialog_password_payment is invalid. Received: " + tag);
                    case 6:
                        if ("layout/dialog_report_0".equals(tag)) {
                            return new ReportBinding2(bindingComponent, view);
                        }

                        throw new IllegalArgumentException("The tag for dialog_report is invalid. Received: " + tag);
                    // Cases 7 to 19 handle the fragment layouts and follow the same
                    // check-then-construct pattern as the dialog cases 1 to 6.
                    case 7:
                        if ("layout/fragment_community_0".equals(tag)) {
                            return new CommunityMainBindingImpl(bindingComponent, view);
                        }

                        throw new IllegalArgumentException("The tag for fragment_community is invalid. Received: " + tag);
                    case 8:
                        if ("layout/fragment_community_photo_detail_0".equals(tag)) {
                            return new PhotoDetailBindingImpl(bindingComponent, view);
                        }

                        throw new IllegalArgumentException("The tag for fragment_community_photo_detail is invalid. Received: " + tag);
                    case 9:
                        if ("layout/fragment_community_post_0".equals(tag)) {
                            return new CommunityPostBinding2(bindingComponent, view);
                        }

                        throw new IllegalArgumentException("The tag for fragment_community_post is invalid. Received: " + tag);
                    case 10:
                        if ("layout/fragment_complete_order_0".equals(tag)) {
                            return new CompleteOrderBinding2(bindingComponent, view);
                        }

                        throw new IllegalArgumentException("The tag for fragment_complete_order is invalid. Received: " + tag);
                    case 11:
                        if ("layout/fragment_manage_block_0".equals(tag)) {
                            return new ManageBlockBinding2(bindingComponent, view);
                        }

                        throw new IllegalArgumentException("The tag for fragment_manage_block is invalid. Received: " + tag);
                    case 12:
                        if ("layout/fragment_manage_card_0".equals(tag)) {
                            return new ManageCardBinding(bindingComponent, view);
                        }

                        throw new IllegalArgumentException("The tag for fragment_manage_card is invalid. Received: " + tag);
                    case 13:
                        if ("layout/fragment_order_0".equals(tag)) {
                            return new OrderFragmentBindingImpl(bindingComponent, view);
                        }

                        throw new IllegalArgumentException("The tag for fragment_order is invalid. Received: " + tag);
                    case 14:
                        if ("layout/fragment_order_cancel_0".equals(tag)) {
                            return new OrderCancelBinding(bindingComponent, view);
                        }

                        throw new IllegalArgumentException("The tag for fragment_order_cancel is invalid. Received: " + tag);
                    case 15:
                        if ("layout/fragment_payment_0".equals(tag)) {
                            return new PaymentFragmentBinding(bindingComponent, view);
                        }

                        throw new IllegalArgumentException("The tag for fragment_payment is invalid. Received: " + tag);
                    case 16:
                        if ("layout/fragment_point_0".equals(tag)) {
                            return new PointFragmentBindingImpl(bindingComponent, view);
                        }

                        throw new IllegalArgumentException("The tag for fragment_point is invalid. Received: " + tag);
                    case 17:
                        if ("layout/fragment_product_0".equals(tag)) {
                            return new ProductDetailBinding(bindingComponent, view);
                        }

                        throw new IllegalArgumentException("The tag for fragment_product is invalid. Received: " + tag);
                    // The binding class paired with each tag is the concrete type getDataBinder
                    // returns for that layout, so here fragment_video yields a
                    // ProductBottomSheetBinding.
                    case 18:
                        if ("layout/fragment_video_0".equals(tag)) {
                            return new ProductBottomSheetBinding(bindingComponent, view);
                        }

                        throw new IllegalArgumentException("The tag for fragment_video is invalid. Received: " + tag);
                    case 19:
                        if ("layout/fragment_withdrawal_0".equals(tag)) {
                            return new WithdrawalBinding(bindingComponent, view);
                        }

                        throw new IllegalArgumentException("The tag for fragment_withdrawal is invalid. Received: " + tag);
                    default:
                        return null;
                }
            }
        } else {
            return null;
        }
    }

    /**
     * Multi-view variant: for a handled layout it throws when the first view has no tag, and every
     * call that does not throw returns null.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        // A null or empty array skips the tag check entirely, and only views[0] is inspected; the
        // later views in the array are never read.
        if (views != null && views.length != 0 && layoutIndexes.get(layoutId) > 0) {
            if (views[0].getTag() == null) {
                throw new RuntimeException("view must have a tag");
            }
        }

        return null;
    }

    /**
     * Reverses the tag check in getDataBinder. A tag such as layout/fragment_point_0 gives
     * R.layout.fragment_point, and a null or unknown tag gives 0.
     */
    @Override
    public int getLayoutId(String tag) {
        int result;
        if (tag == null) {
            result = 0;
        } else {
            // The raw map returns Object, so the value is cast to Integer. The null check below
            // keeps a missing entry from being unboxed into a NullPointerException.
            Integer layoutId = (Integer)LayoutTagHolder.layoutIds.get(tag);
            if (layoutId == null) {
                result = 0;
            } else {
                result = layoutId;
            }
        }

        return result;
    }

    /**
     * Ids 0 to 18 have names. Any other id returns null, because SparseArray.get yields null for a
     * missing key.
     */
    @Override
    public String convertBrIdToString(int id) {
        return (String)BrNameHolder.brNames.get(id);
    }

    /**
     * Holds binding variable names by numeric id, with _all at 0 and the other names in
     * alphabetical order from 1 to 18.
     */
    private abstract static class BrNameHolder {
        static final SparseArray brNames = new SparseArray(19);

        static {
            brNames.put(0, "_all");
            brNames.put(1, "block");
            brNames.put(2, "cancel");
            brNames.put(3, "community");
            brNames.put(4, "communityPostDialog");
            brNames.put(5, "completeOrder");
            brNames.put(6, "customerInfo");
            brNames.put(7, "manageCard");
            brNames.put(8, "order");
            brNames.put(9, "password");
            brNames.put(10, "payment");
            brNames.put(11, "photoDetail");
            brNames.put(12, "points");
            brNames.put(13, "product");
            brNames.put(14, "report");
            brNames.put(15, "video");
            brNames.put(16, "viewModel");
            brNames.put(17, "vm");
            brNames.put(18, "withdrawal");
        }
    }

    /**
     * Maps each tag string to its layout id, the inverse of the tag checks in getDataBinder. Each
     * key must match its case's string exactly, or getLayoutId and getDataBinder will disagree
     * about the same layout.
     */
    private abstract static class LayoutTagHolder {
        static final HashMap layoutIds = new HashMap(19);

        static {
            layoutIds.put("layout/dialog_customer_info_0",R.layout.dialog_customer_info);
            layoutIds.put("layout/dialog_password_0",R.layout.dialog_password);
            layoutIds.put("layout/dialog_password_change_0",R.layout.dialog_password_change);
            layoutIds.put("layout/dialog_password_new_0",R.layout.dialog_password_new);
            layoutIds.put("layout/dialog_password_payment_0",R.layout.dialog_password_payment);
            layoutIds.put("layout/dialog_report_0",R.layout.dialog_report);
            layoutIds.put("layout/fragment_community_0",R.layout.fragment_community);
            layoutIds.put("layout/fragment_community_photo_detail_0",R.layout.fragment_community_photo_detail);
            layoutIds.put("layout/fragment_community_post_0",R.layout.fragment_community_post);
            layoutIds.put("layout/fragment_complete_order_0",R.layout.fragment_complete_order);
            layoutIds.put("layout/fragment_manage_block_0",R.layout.fragment_manage_block);
            layoutIds.put("layout/fragment_manage_card_0",R.layout.fragment_manage_card);
            layoutIds.put("layout/fragment_order_0",R.layout.fragment_order);
            layoutIds.put("layout/fragment_order_cancel_0",R.layout.fragment_order_cancel);
            layoutIds.put("layout/fragment_payment_0",R.layout.fragment_payment);
            layoutIds.put("layout/fragment_point_0",R.layout.fragment_point);
            layoutIds.put("layout/fragment_product_0",R.layout.fragment_product);
            layoutIds.put("layout/fragment_video_0",R.layout.fragment_video);
            layoutIds.put("layout/fragment_withdrawal_0",R.layout.fragment_withdrawal);
        }
    }
}
