/*
 * Holds one order picture link, starting as an empty string rather than null.
 */
package com.drarivia.chartmer.bundles.home;

public class OrderPicInfo {

	
	public OrderPicInfo() {
		pic_url = "";
	}
	
	public String getPic_url() {
  		return pic_url;
  	}
	
	public void setPic_url(String inPic_url) {
		this.pic_url = inPic_url;
	}



	private String pic_url;

}
