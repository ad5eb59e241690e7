/*
 * Holds the server's distance and fee answer and also carries fees locally for the fee dialog.
 * distance, route_plant and coupon_favour_fee have getters only, so they come from the answer
 * alone. The fee parts and fee_explain also have setters, so another source can overwrite them.
 */
package com.drarivia.chartmer.bundles.order.module;

import com.garrinex.commonlib.base.BaseDto;

/**
 * Answer of getOrderDistance (distance in km, route_plant) and of getOrderFeeByCategoryDistance
 * (the fee parts in yuan). HomeActivity copies the own-fleet fees into it for the fee dialog.
 */
public class OrderFeeRes extends BaseDto {
    /**
     * Kept as a double, the same type as PlaceOrder.distance, so it can be copied over unchanged.
     */
    private double distance;
    private String route_plant;
    private String fee_explain;
    /**
     * The fee parts are float, but OrderSaleFeeRes gives double and PlaceOrder takes double.
     * Copying in from OrderSaleFeeRes needs a (float) cast, and copying out widens the value: for
     * example, 12.3f becomes 12.300000190734863.
     */
    private float carriage_fee;
    private float upstairs_fee;
    private float coolie_fee;
    private float danger_fee;
    private float favour_fee;
    private float coupon_favour_fee;
    /**
     * Both totals are stored as received; nothing here recomputes either one from the parts.
     */
    private float total_fee;
    private float favour_end_total_fee;

    public double getDistance() {
        return distance;
    }

    public String getRoute_plant() {
        return route_plant;
    }

    public String getFee_explain() {
        return fee_explain;
    }

    public void setFee_explain(String fee_explain) {
        this.fee_explain = fee_explain;
    }

    public float getCarriage_fee() {
        return carriage_fee;
    }

    public void setCarriage_fee(float carriage_fee) {
        this.carriage_fee = carriage_fee;
    }

    public float getUpstairs_fee() {
        return upstairs_fee;
    }

    public void setUpstairs_fee(float upstairs_fee) {
        this.upstairs_fee = upstairs_fee;
    }

    public float getCoolie_fee() {
        return coolie_fee;
    }

    public void setCoolie_fee(float coolie_fee) {
        this.coolie_fee = coolie_fee;
    }

    public float getDanger_fee() {
        return danger_fee;
    }

    public void setDanger_fee(float danger_fee) {
        this.danger_fee = danger_fee;
    }

    public float getFavour_fee() {
        return favour_fee;
    }

    public void setFavour_fee(float favour_fee) {
        this.favour_fee = favour_fee;
    }

    public float getCoupon_favour_fee() {
        return coupon_favour_fee;
    }

    public float getTotal_fee() {
        return total_fee;
    }

    public void setTotal_fee(float total_fee) {
        this.total_fee = total_fee;
    }

    public float getFavour_end_total_fee() {
        return favour_end_total_fee;
    }

    public void setFavour_end_total_fee(float favour_end_total_fee) {
        this.favour_end_total_fee = favour_end_total_fee;
    }
}
