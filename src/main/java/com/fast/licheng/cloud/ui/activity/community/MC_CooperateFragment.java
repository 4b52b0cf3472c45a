/*
 * Shows a fragment titled "文化服务" whose back button finishes the hosting activity. It loads no data
 * and keeps no state beyond the inflated view.
 */
package com.fast.licheng.cloud.ui.activity.community;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fast.licheng.cloud.R;
import com.fast.licheng.cloud.base.BaseFragment;

public class MC_CooperateFragment extends BaseFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Passing the container with false uses the parent's layout parameters without attaching
        // the view, since the fragment manager attaches the returned view itself.
        View view = LayoutInflater.from(getContext())
                .inflate(R.layout.adapter_mc_coprate_layout, container, false);
        View tvReturn = view.findViewById(R.id.hometitle_fanhui);
        tvReturn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getActivity().finish();
            }
        });
        TextView tvTitle = view.findViewById(R.id.hometitle_name);
        tvTitle.setText("文化服务");

        return view;
    }
}
