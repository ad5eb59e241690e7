/*
 * Sender side of an order: contact name and phone, street address, the store_bdmap_latilongi text,
 * province, city, area and the goods being sent. It is a plain holder whose getters and setters
 * store and return values without checks.
 */
package com.drarivia.chartmer.bundles.home;

import com.drarivia.chartmer.bundles.commodity.module.CommodityBean;

import java.util.ArrayList;
import java.util.List;

public class SendAddressInfo {

	/**
	 * Starts every text field as "" and goodsList as an empty ArrayList, so getters return
	 * non-null values until a setter is handed null.
	 */
	public SendAddressInfo() {
		province = "";
		city = "";
		area = "";
		store_send_man = "";
		store_send_tel ="";
		send_address ="";
		store_bdmap_latilongi ="";
		goodsList = new ArrayList<>();
	}
	
	public String getStore_send_man() {
  		return store_send_man;
  	}
	public void setStore_send_man(String store_send_man) {
  		this.store_send_man = store_send_man;
  	}
	public String getStore_send_tel() {
  		return store_send_tel;
  	}
	public void setStore_send_tel(String store_send_tel) {
  		this.store_send_tel = store_send_tel;
  	}
	public String getSend_address() {
  		return send_address;
  	}
	public void setSend_address(String send_address) {
  		this.send_address = send_address;
  	}
	public String getStore_bdmap_latilongi() {
  		return store_bdmap_latilongi;
  	}
	public void setStore_bdmap_latilongi(String store_bdmap_latilongi) {
  		this.store_bdmap_latilongi = store_bdmap_latilongi;
  	}
	/**
	 * Returns the held list itself, so goods added or removed through it change this object.
	 */
	public List<CommodityBean> getGoodsList() {
  		return goodsList;
  	}
	public void setGoodsList(List<CommodityBean> goodsList) {
  		this.goodsList = goodsList;
  	}

	public String getProvince() {
		return province;
	}

	public void setProvince(String province) {
		this.province = province;
	}

	public String getCity() {
		return city;
	}

	public void setCity(String city) {
		this.city = city;
	}

	public String getArea() {
		return area;
	}

	public void setArea(String area) {
		this.area = area;
	}

	private String store_send_man;
	private String store_send_tel;
	private String send_address;
	private String store_bdmap_latilongi;
	private String province;
	private String city;
	private String area;
	private List<CommodityBean> goodsList;
}
