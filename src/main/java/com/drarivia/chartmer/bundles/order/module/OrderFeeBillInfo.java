/*
 * Holds one fee bill for an order as plain fields with setters and getters: ids, merchant name and
 * balance, the fee amounts, payment text and credit. Each value is stored as given; no method
 * computes fee_total from the other amounts or checks them against merchant_balance or
 * credit_money.
 */
package com.drarivia.chartmer.bundles.order.module;

import com.garrinex.commonlib.base.BaseDto;

public class OrderFeeBillInfo extends BaseDto {
	/**
	 * An int here, while OrderDetail keeps sale_id as a long, so copying from an order needs a
	 * narrowing cast that loses values beyond the int range.
	 */
	private int sale_id;          //订单id
	/**
	 * merchant_balance and credit_money are separate doubles; neither is adjusted when a fee field
	 * changes.
	 */
	private double merchant_balance;//商家账户
	private double favour_fee;    //优惠
	private double carriage_fee;  //运费
	private double upstairs_fee;  //上楼费
	private double fee_total;   //费用总额
	private String merchant_name;//商户名称
	private int merchant_fee_id;     //商户费用id
    private String sale_no;
    private int merchant_id;      //商户id
    /**
     * fee_type and fee_remark are free text; nothing here restricts them to known values.
     */
    private String fee_type;    //支付状况
    private String fee_remark;   //支付信息
    private double credit_money; //信用额度
    /**
     * Kept as text; no parsing happens in this class.
     */
    private String last_pay_time;//最后支付时间
    /**
     * batch_id starts as an empty string and sale_count at 0, so getBatch_id returns null only
     * after setBatch_id(null) is called.
     */
    private String batch_id = "";
	private int sale_count = 0;  //订单件数


	public void setSale_id(int sale_id){
		this.sale_id = sale_id;
	}
	public int getSale_id(){
		return sale_id;
	}
	public void setFavour_fee(double favour_fee){
		this.favour_fee = favour_fee;
	}
	public double getFavour_fee(){
		return favour_fee;
	}
	public void setMerchant_balance(double merchant_balance){
		this.merchant_balance = merchant_balance;
	}
	public double getMerchant_balance(){
		return merchant_balance;
	}
	public void setCarriage_fee(double carriage_fee){
		this.carriage_fee = carriage_fee;
	}
	public double getCarriage_fee(){
		return carriage_fee;
	}
	public void setUpstairs_fee(double upstairs_fee){
		this.upstairs_fee = upstairs_fee;
	}
	public double getUpstairs_fee(){
		return upstairs_fee;
	}
	public void setFee_total(double fee_total){
		this.fee_total = fee_total;
	}
	public double getFee_total(){
		return fee_total;
	}
	public void setMerchant_name(String merchant_name){
		this.merchant_name = merchant_name;
	}
	public String getMerchant_name(){
		return merchant_name;
	}
	public void setMerchant_fee_id(int merchant_fee_id){
		this.merchant_fee_id = merchant_fee_id;
	}
	public int getMerchant_fee_id(){
		return merchant_fee_id;
	}
    public void setSale_no(String sale_no){
        this.sale_no = sale_no;
    }
    public String getSale_no(){
        return sale_no;
    }
	public void setMerchant_id(int merchant_id){
		this.merchant_id = merchant_id;
	}
	public int getMerchant_id(){
		return merchant_id;
	}
    public void setFee_type(String fee_type){
        this.fee_type = fee_type;
    }
    public String getFee_type(){
        return fee_type;
    }
    public void setFee_remark(String fee_remark){
        this.fee_remark = fee_remark;
    }
    public String getFee_remark(){
        return fee_remark;
    }
    public double getCredit_money() {
        return credit_money;
    }

    public void setCredit_money(double credit_money) {
        this.credit_money = credit_money;
    }
    public String getLast_pay_time() {
        return last_pay_time;
    }
    public void setLast_pay_time(String last_pay_time) {
        this.last_pay_time = last_pay_time;
    }

    public int getSale_count() {
        return sale_count;
    }

    public void setSale_count(int sale_count) {
        this.sale_count = sale_count;
    }
    public String getBatch_id() {
        return batch_id;
    }

    public void setBatch_id(String batch_id) {
        this.batch_id = batch_id;
    }
    
}
