/*
 * Binds each phonetic entry to a row showing its name, a learned or unlearned label and, on one
 * row per group, a group-type header. The header appears when the row's adapter position equals
 * the position that PhoneticUtils.getPositionForGroupType reports for that group type within the
 * current data.
 */
package com.pelvilin.android.phoneapp.business.main.adapter;

import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelvilin.android.phoneapp.R;
import com.pelvilin.android.phoneapp.models.vos.main.PhoneticBean;
import com.pelvilin.android.phoneapp.utils.LogUtils;
import com.pelvilin.android.phoneapp.utils.PhoneticUtils;

public class PhoneticAdapter extends BaseQuickAdapter<PhoneticBean, BaseViewHolder> {
    public PhoneticAdapter() {
        super(R.layout.item_phonetic);
    }

    @Override
    protected void convert(BaseViewHolder helper, PhoneticBean item) {
        int adapterPosition = helper.getAdapterPosition();

        // A null item leaves the row exactly as it was last bound.
        if (item != null) {
            int positionForGroupType = PhoneticUtils.getPositionForGroupType(item.getGroupType(), getData());

            TextView textView = helper.getView(R.id.tv_phonetic_type);
            // Visibility is set in both branches because a recycled row would otherwise keep a
            // header from its previous item.
            if (adapterPosition == positionForGroupType) {
                textView.setVisibility(View.VISIBLE);
                textView.setText(item.getGroupType());
            } else {
                textView.setVisibility(View.GONE);
            }

            TextView tvPhoneticName = helper.getView(R.id.tv_phonetic_name);
            tvPhoneticName.setText(item.getName());

            LogUtils.logMe999("item.getRemark() :" + item.getRemark());
            String remark = "未学习";
            //remark 为“已掌握”时显示已学习，否则显示未学习
            if ("已掌握".equals(item.getRemark())) {
                remark = "已学习";
                ((TextView) helper.getView(R.id.tv_phonetic_name)).setTextColor(mContext.getResources().getColor(R.color.color_999999));
                ((TextView) helper.getView(R.id.tv_phonetic_graspped)).setTextColor(mContext.getResources().getColor(R.color.color_999999));

            } else {
                ((TextView) helper.getView(R.id.tv_phonetic_name)).setTextColor(mContext.getResources().getColor(R.color.color_333333));
                ((TextView) helper.getView(R.id.tv_phonetic_graspped)).setTextColor(mContext.getResources().getColor(R.color.color_333333));
            }

            helper.setText(R.id.tv_phonetic_graspped, remark);

        }


    }


}
