/*
 * Card that shows one vehicle type passed in as JSON under the "inData" argument. onCreateView
 * inflates the layout, then initView finds the three labels and the image, and initData parses the
 * JSON into a CarTypeBean, writes the formatted load, volume and size text and loads the picture.
 * onViewCreated runs the same two steps again on the same view, so the lookups and text binding
 * happen twice per view creation.
 */
package com.drarivia.chartmer.bundles.home;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.garrinex.commonlib.base.BaseDto;
import com.drarivia.chartmer.R;
import com.drarivia.chartmer.common.utils.GlideUtils;

import java.text.DecimalFormat;

public class CartypeFragment extends Fragment {
	private TextView TextViewWeight = null;
	private TextView TextViewVolumn = null;
	private TextView TextViewLen = null;
	private ImageView ImageViewCarType = null;
	/**
	 * Pattern "0.0" always prints one decimal place: 2 becomes "2.0" and 1.5 stays "1.5".
	 */
	private DecimalFormat decimalFormat1 = new DecimalFormat("0.0");
	protected ViewGroup contentView;
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_cartype, container, false);
		contentView = (ViewGroup) view;

		// initView must run before initData, since initData writes into the fields that initView
		// fills.
		initView(contentView);
		initData();
		return view;
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	protected void initView(View view) {

		TextViewWeight = (TextView) view.findViewById(R.id.TextViewWeight);
		TextViewVolumn = (TextView) view.findViewById(R.id.TextViewVolumn);
		TextViewLen = (TextView) view.findViewById(R.id.TextViewLen);
		ImageViewCarType = (ImageView) view.findViewById(R.id.ImageViewCarType);
	}

	protected void initData() {
		// Needs an arguments bundle: getArguments() returns null for a fragment created without
		// one, and this call would then throw. An absent or empty "inData" skips all binding and
		// leaves the layout's own content.
		String carTypeJson = getArguments().getString("inData");
		if (!TextUtils.isEmpty(carTypeJson)) {
			CarTypeList.CarTypeBean vCarType = BaseDto.get(carTypeJson, CarTypeList.CarTypeBean.class);

			TextViewWeight.setText("载重:" + decimalFormat1.format(vCarType.getQuality()) + "吨");
			TextViewVolumn.setText("容积:" + decimalFormat1.format(vCarType.getVolume()) + "方");
			// Dimensions join as length*width*height, e.g. 4.2, 1.8 and 1.9 give "4.2m*1.8m*1.9m"
			// after the label.
			TextViewLen.setText("长宽高:" + decimalFormat1.format(vCarType.getCar_lengh()) + "m*" + decimalFormat1.format(vCarType.getCar_width()) + "m*" + decimalFormat1.format(vCarType.getCar_height()) + "m");
			GlideUtils.loadNetImage(this.getContext(), vCarType.getCar_pic_url(), ImageViewCarType);
		}
	}

	@Override
	public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
		initView(view);
		initData();
		super.onViewCreated(view, savedInstanceState);
	}
}
