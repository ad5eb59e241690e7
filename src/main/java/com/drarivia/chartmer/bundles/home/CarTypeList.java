/*
 * Car-type list from the car-type request, with index-safe lookups for one entry's id and name.
 * Both lookups check the list and the range before reading, so a missing list or an out-of-range
 * index yields a default instead of an exception.
 */
package com.drarivia.chartmer.bundles.home;

import com.garrinex.commonlib.base.BaseDto;

import java.util.List;

public class CarTypeList extends BaseDto {
	/**
	 * Stays null until set; both lookups below treat null like an empty list.
	 */
	private List<CarTypeBean> data_list = null;

	public List<CarTypeBean> getData_list() {
		return data_list;
	}

	public void setData_list(List<CarTypeBean> data_list) {
		this.data_list = data_list;
	}
	
	/**
	 * Returns the id at inIndex, or 0 when the list is null or the index is negative or not below
	 * size; for a two-item list, index 1 reads the second entry and index 2 returns 0.
	 */
	public int getCarTypeId(int inIndex) {
		if (data_list != null && inIndex >= 0 && data_list.size() > inIndex) {
			CarTypeBean vCarTypeItem = data_list.get(inIndex);
			return vCarTypeItem.getCartype_id();
		}
		return 0;
	}
	
	/**
	 * Same bounds rule as getCarTypeId, but a miss returns the empty string, so a caller cannot
	 * tell a miss from an entry whose name is empty.
	 */
	public String getCarTypeName(int inIndex) {
		if (data_list != null && inIndex >= 0 && data_list.size() > inIndex) {
			CarTypeBean vCarTypeItem = data_list.get(inIndex);
			return vCarTypeItem.getCartype_name();
		}
		return "";
	}

	/**
	 * One vehicle type: id, name, length, width and height, load, volume, maximum load and picture
	 * link, each starting at zero or the empty string.
	 */
	public class CarTypeBean extends BaseDto {
		private int cartype_id = 0;
		private String cartype_name = "";
		private double car_lengh = 0;
		private double car_width = 0;
		private double car_height = 0;
		private double quality = 0;
		private double volume = 0;
		private double max_quality = 0;
		private String car_pic_url = "";

		public int getCartype_id() {
			return cartype_id;
		}

		public void setCartype_id(int cartype_id) {
			this.cartype_id = cartype_id;
		}

		public String getCartype_name() {
			return cartype_name;
		}

		public void setCartype_name(String cartype_name) {
			this.cartype_name = cartype_name;
		}

		public double getCar_lengh() {
			return car_lengh;
		}

		public void setCar_lengh(double car_lengh) {
			this.car_lengh = car_lengh;
		}

		public double getCar_width() {
			return car_width;
		}

		public void setCar_width(double car_width) {
			this.car_width = car_width;
		}

		public double getCar_height() {
			return car_height;
		}

		public void setCar_height(double car_height) {
			this.car_height = car_height;
		}

		public double getQuality() {
			return quality;
		}

		public void setQuality(double quality) {
			this.quality = quality;
		}

		public double getVolume() {
			return volume;
		}

		public void setVolume(double volume) {
			this.volume = volume;
		}

		public double getMax_quality() {
			return max_quality;
		}

		public void setMax_quality(double max_quality) {
			this.max_quality = max_quality;
		}

		public String getCar_pic_url() {
			return car_pic_url;
		}

		public void setCar_pic_url(String car_pic_url) {
			this.car_pic_url = car_pic_url;
		}
	}
}
