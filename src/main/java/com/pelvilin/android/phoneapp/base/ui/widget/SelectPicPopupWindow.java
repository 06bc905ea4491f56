/*
 * Builds a full-width, wrap-height bottom popup in one of two ways. Option mode inflates
 * layout_pop_select_pic, sets two option texts, and hands all three buttons the caller's listener,
 * which tells them apart by view id. Custom mode inflates any layout and leaves wiring to the
 * caller through getView. Both constructors end in init, which installs the content and sets size,
 * focus and outside-touch dismissal.
 */
package com.pelvilin.android.phoneapp.base.ui.widget;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.PopupWindow;

import com.pelvilin.android.phoneapp.R;

/**
 * 设置页底部弹出的选择框：默认是"拍照 / 从相册选择 / 取消"（layout_pop_select_pic），两个选项的文字也可以
 * 换成别的（性别、退出登录）；也可以直接放一个自己的布局（修改昵称），用 getView 取其中的控件。
 * 选项按钮的 id 固定为 btn_take_photo、btn_pick_photo、btn_cancel，点击都交给调用方的监听。
 */
public class SelectPicPopupWindow extends PopupWindow {

    /**
     * Root of whichever layout was inflated; getView searches it.
     */
    private final View mMenuView;

    /**
     * 拍照 / 从相册选择。
     */
    public SelectPicPopupWindow(Activity context, View.OnClickListener itemsOnClick) {
        // Fills the two options with the take-photo and pick-photo strings and shows both.
        this(context, context.getString(R.string.str_take_photo), context.getString(R.string.str_pick_photo), false, itemsOnClick);
    }

    /**
     * 两个选项换成 firstText、secondText；onlyFirst 为 true（或 secondText 为空）时只显示第一个选项。
     */
    public SelectPicPopupWindow(Activity context, String firstText, String secondText, boolean onlyFirst,
                                View.OnClickListener itemsOnClick) {
        super(context);
        // Inflated without a parent, so the root's own layout params are dropped and init sets the
        // popup size.
        mMenuView = LayoutInflater.from(context).inflate(R.layout.layout_pop_select_pic, null);
        Button first = mMenuView.findViewById(R.id.btn_take_photo);
        Button second = mMenuView.findViewById(R.id.btn_pick_photo);
        Button cancel = mMenuView.findViewById(R.id.btn_cancel);
        first.setText(firstText);
        second.setText(secondText);
        // GONE removes the second option's space, so the popup shrinks to one option and cancel.
        second.setVisibility(onlyFirst || TextUtils.isEmpty(secondText) ? View.GONE : View.VISIBLE);
        // All three buttons share one listener, so the caller must check the clicked view's id.
        first.setOnClickListener(itemsOnClick);
        second.setOnClickListener(itemsOnClick);
        cancel.setOnClickListener(itemsOnClick);
        init(ViewGroup.LayoutParams.MATCH_PARENT);
    }

    /**
     * 弹出一个自己的布局。
     */
    public SelectPicPopupWindow(Activity context, int layoutId) {
        super(context);
        // No listeners are set on this layout; the caller finds its controls with getView.
        mMenuView = LayoutInflater.from(context).inflate(layoutId, null);
        init(ViewGroup.LayoutParams.MATCH_PARENT);
    }

    private void init(int width) {
        setContentView(mMenuView);
        setWidth(width);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // 可获得焦点（昵称输入框能输入），点外面关闭
        setFocusable(true);
        setOutsideTouchable(true);
        // A non-null background, here fully transparent, is what lets outside touches and the back
        // key close the window on older platform versions.
        setBackgroundDrawable(new ColorDrawable(0x00000000));
    }

    /**
     * 弹出内容里 id 为 viewId 的控件，没有时返回 null。
     */
    public View getView(int viewId) {
        // The search is limited to the inflated layout of this popup.
        return mMenuView.findViewById(viewId);
    }
}
