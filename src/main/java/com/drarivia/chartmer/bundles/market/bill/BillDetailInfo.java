/*
 * Holds one waybill's details as plain mutable fields: where the load starts and ends, cargo
 * measures, fees, driver and vehicle ids, status codes and the delivery orders it carries. No
 * method here computes, validates or converts anything; every getter returns its field as stored
 * and every setter overwrites it. Related values, such as the fee parts and their total or the
 * dimensions and the volume, match only if the code that fills the object sets them together.
 * Nested static classes describe one delivery order, its fee breakdown and its product lines, and
 * a delivery order holds one fee record and a list of product lines. The waybill's own list of
 * delivery orders is declared with WaitCarInfo.RowsBean elements, so the nested delivery order
 * class is not the element type of that list.
 */
package com.drarivia.chartmer.bundles.market.bill;

import com.garrinex.commonlib.base.BaseDto;
import com.drarivia.chartmer.bundles.market.car.model.WaitCarInfo;

import java.util.List;

/**
 * Unset fields keep Java's defaults: numeric fields read 0 or 0.0, pageAble reads false, and every
 * String and List field reads null. An id of 0 therefore cannot be told apart from an id that was
 * never set, and any reader of a String field has to allow for null.
 */
public class BillDetailInfo extends BaseDto {
    /**
     * addFee, carriageFee, installFee and upstairsFee are independent doubles, and nothing adds
     * them into totalFee. Setting addFee to 10.0 and carriageFee to 50.0 leaves getTotalFee
     * returning 0.0 until setTotalFee is called with the sum.
     */
    private double addFee;//附加费用
    /**
     * beginHouseId, houseId and the two transfer organization ids are separate ints. Setting one
     * leaves the others as they were, so moving a waybill to another warehouse means setting each
     * id that should change.
     */
    private int beginHouseId;//发货仓Id
    private int beginTransferOrganization;//发货中转仓Id
    /**
     * carId and cartypeId are not linked. Changing carId does not update cartypeId, so a vehicle
     * swap needs both setters called, or the type id keeps describing the old vehicle.
     */
    private int carId;//车牌Id
    /**
     * The three dimensions and cargoVolume are stored apart and never derived from one another.
     * With length 2.0, width 1.0 and height 0.5 the product is 1.0, but getCargoVolume returns
     * whatever setCargoVolume last stored, or 0.0 if it was never called.
     */
    private double cargoHeight;//体积-高度
    private double cargoLength;//体积-长
    /**
     * cargoTotalWeight is set directly; it is not summed from the grossWeight of any product line
     * in the delivery orders.
     */
    private double cargoTotalWeight;//重量
    private double cargoVolume;//体积
    private double cargoWidth;//体积-宽度
    private double carriageFee;//运输费用
    /**
     * carryNames and categoryNames are single Strings, not lists, and nothing here splits, trims
     * or checks them.
     */
    private String carryNames;//搬运人名称
    private int cartypeId;//车型Id
    private String categoryNames;//货品类型名称
    /**
     * Unlike the String flags below, this settlement flag is an int. Compare it as a number: 1
     * means reconciled, 2 means not, as the report shows it.
     */
    private int checkBillStatus;//是否对账标识1已对账2未对账
    private int companyId;
    /**
     * createTime, updateTime and lastUpdate are Strings with no parsing or format check. Comparing
     * two of them compares text, not instants, so parse them first before ordering bills by time.
     */
    private String createTime;//运单创建时间
    private int deliveryAmount;//发货数量
    /**
     * deliveryCountTotal does not follow the size of tmsDeliveryOrderInfoList. Adding an order to
     * that list leaves this count at its stored value, so update both when orders are added or
     * removed.
     */
    private int deliveryCountTotal;//配送单配送单号总计
    /**
     * This waybill distance is a double set on its own; the fee record carries its own distance
     * and each delivery order a distanceNum, and none of the three is copied into or derived from
     * another.
     */
    private double distance;//运输距离
    /**
     * This is an int flag like checkBillStatus: 1 means credited, 2 means not.
     */
    private int driverAccountStatus;//司机是否到账1已到账2未到账
    /**
     * driverId and driverName are stored separately; setting a new driverId does not refresh
     * driverName, so the name keeps showing the previous driver unless it is set too.
     */
    private int driverId;
    private String driverName;//司机名称
    private String endAddress;//目的地地址
    /**
     * Coordinates are kept as Strings, one field per map provider at each end of the trip. Nothing
     * here parses them or converts one provider's value into the other's, so updating one field
     * leaves its counterpart holding the old point.
     */
    private String endBdmapLatilongi;//目的地百度地址经纬度
    private String endGdmapLatilongi;//目的地高德地址经纬度
    /**
     * endTransferOrganization is an int id like beginTransferOrganization; an unset one reads 0.
     */
    private int endTransferOrganization;//目的地中转仓Id
    private int groupId;
    private int houseId;//仓库Id
    private double installFee;//安装费用
    /**
     * The is-prefixed flags here are Strings, not booleans, so bean tools see getIsElevator and a
     * property named isElevator. Compare them with equals and put the literal first, which returns
     * false on a null flag instead of throwing a NullPointerException; == compares references and
     * can fail on equal text.
     */
    private String isElevator;//是否有电梯
    private String isOrderAdd;//是否为加单
    /**
     * isPrint is the only flag here whose values are documented; isPrintWaybill is a separate
     * String and does not follow it.
     */
    private String isPrint;//是否打印  否:0; 是:1;
    private String isPrintWaybill;
    private String isValid;//是否有效
    private String lastUpdate;
    /**
     * limit, offset, page, pageAble and totalResult appear on every class in this document. No
     * code relates them: setting page does not change offset, and totalResult is not counted from
     * any list.
     */
    private int limit;
    private int offset;
    private int page;
    private boolean pageAble;
    private int partnerId;
    /**
     * payStatus and payWay are int codes whose values are not defined in this class; a bill on
     * which they were never set reads 0 for both.
     */
    private int payStatus;//支付状态
    private int payWay;//支付方式
    /**
     * picUrlStr holds one String; nothing here splits it into several addresses or checks it as a
     * URL.
     */
    private String picUrlStr;//图片地址
    private String planGetGoodtime;//收货时间
    private String planSendGoodtime;//发货时间
    private String platForm;//平台（天）
    private String remark;//备注
    /**
     * runPoint, runPoints and routePlantPoints are three independent Strings. No code here parses
     * any of them or keeps them in step, so each must be set on its own.
     */
    private String runPoint;//行进点
    private String runPoints;

    private String routePlantPoints;

    /**
     * The spelling sendAddresCount carries into getSendAddresCount and setSendAddresCount, while
     * the delivery order class spells its field sendAddressCount; code that maps property names
     * must use each spelling as it stands.
     */
    private int sendAddresCount;//配送地址总计
    private int sendType;//配送类型
    /**
     * sginPic keeps this spelling in its accessors, getSginPic and setSginPic.
     */
    private String sginPic;//签字图片
    private int staffId;
    private String startAddress;//装货地址
    private String startBdmapLatilongi;//出发地百度地址经纬度
    private String startGdmapLatilongi;//出发地高德地址经纬度
    /**
     * getTotalFee returns only the stored value; see addFee for the parts that are not summed into
     * it.
     */
    private double totalFee;//总计费用
    private int totalResult;
    private String transferAddress;
    /**
     * updateLogin and updateLoginName are set separately, so recording a new editor needs both
     * setters.
     */
    private int updateLogin;//更新的用户Id
    private String updateLoginName;//更新的用户名
    private String updateTime;//运单更新时间
    private double upstairsFee;//上楼费用
    /**
     * waybilNo is the text number and waybillId the int key; they are stored apart and never
     * checked against each other.
     */
    private String waybilNo;//运单编号
    private int waybillId;//运单Id
    private int waybillMerchantId;
    /**
     * waybillStatusId and waybillStatusName are independent. setWaybillStatusId does not refresh
     * the name, so a status change needs both setters called.
     */
    private int waybillStatusId;//运单状态Id
    private String waybillStatusName;//运单状态名
    private int waybillTypeId;//运单类型Id
    /**
     * Elements are WaitCarInfo.RowsBean from the car model package, not the nested
     * TmsDeliveryOrderInfoListBean declared below, so code reading this list gets RowsBean
     * objects. The list stays null until set.
     */
    private List<WaitCarInfo.RowsBean> tmsDeliveryOrderInfoList;//运单配送单列表

    //region Get and Set

    public String getRunPoints() {
        return runPoints;
    }

    /**
     * Stores the String as given, including null; no parsing of route points happens here.
     */
    public void setRunPoints(String runPoints) {
        this.runPoints = runPoints;
    }

    public String getRoutePlantPoints() {
        return routePlantPoints;
    }

    /**
     * Stores the String as given; it does not update runPoints or runPoint.
     */
    public void setRoutePlantPoints(String routePlantPoints) {
        this.routePlantPoints = routePlantPoints;
    }

    public double getAddFee() {
        return addFee;
    }

    /**
     * Accepts any double, including negative values, NaN or infinity, and does not touch totalFee.
     */
    public void setAddFee(double addFee) {
        this.addFee = addFee;
    }

    public int getBeginHouseId() {
        return beginHouseId;
    }

    public void setBeginHouseId(int beginHouseId) {
        this.beginHouseId = beginHouseId;
    }

    public int getBeginTransferOrganization() {
        return beginTransferOrganization;
    }

    public void setBeginTransferOrganization(int beginTransferOrganization) {
        this.beginTransferOrganization = beginTransferOrganization;
    }

    public int getCarId() {
        return carId;
    }

    /**
     * Changes only carId; see the field comment on cartypeId.
     */
    public void setCarId(int carId) {
        this.carId = carId;
    }

    public double getCargoHeight() {
        return cargoHeight;
    }

    public void setCargoHeight(double cargoHeight) {
        this.cargoHeight = cargoHeight;
    }

    public double getCargoLength() {
        return cargoLength;
    }

    public void setCargoLength(double cargoLength) {
        this.cargoLength = cargoLength;
    }

    public double getCargoTotalWeight() {
        return cargoTotalWeight;
    }

    public void setCargoTotalWeight(double cargoTotalWeight) {
        this.cargoTotalWeight = cargoTotalWeight;
    }

    public double getCargoVolume() {
        return cargoVolume;
    }

    /**
     * Overwrites the stored volume only; the three dimension fields are not read or changed.
     */
    public void setCargoVolume(double cargoVolume) {
        this.cargoVolume = cargoVolume;
    }

    public double getCargoWidth() {
        return cargoWidth;
    }

    public void setCargoWidth(double cargoWidth) {
        this.cargoWidth = cargoWidth;
    }

    public double getCarriageFee() {
        return carriageFee;
    }

    public void setCarriageFee(double carriageFee) {
        this.carriageFee = carriageFee;
    }

    public String getCarryNames() {
        return carryNames;
    }

    public void setCarryNames(String carryNames) {
        this.carryNames = carryNames;
    }

    public int getCartypeId() {
        return cartypeId;
    }

    public void setCartypeId(int cartypeId) {
        this.cartypeId = cartypeId;
    }

    public String getCategoryNames() {
        return categoryNames;
    }

    public void setCategoryNames(String categoryNames) {
        this.categoryNames = categoryNames;
    }

    public int getCheckBillStatus() {
        return checkBillStatus;
    }

    /**
     * Accepts any int with no range check, so values other than the two in the field comment are
     * stored as given.
     */
    public void setCheckBillStatus(int checkBillStatus) {
        this.checkBillStatus = checkBillStatus;
    }

    public int getCompanyId() {
        return companyId;
    }

    public void setCompanyId(int companyId) {
        this.companyId = companyId;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public int getDeliveryAmount() {
        return deliveryAmount;
    }

    public void setDeliveryAmount(int deliveryAmount) {
        this.deliveryAmount = deliveryAmount;
    }

    public int getDeliveryCountTotal() {
        return deliveryCountTotal;
    }

    public void setDeliveryCountTotal(int deliveryCountTotal) {
        this.deliveryCountTotal = deliveryCountTotal;
    }

    public double getDistance() {
        return distance;
    }

    public void setDistance(double distance) {
        this.distance = distance;
    }

    public int getDriverAccountStatus() {
        return driverAccountStatus;
    }

    /**
     * Accepts any int with no range check; values outside the two listed are kept as given.
     */
    public void setDriverAccountStatus(int driverAccountStatus) {
        this.driverAccountStatus = driverAccountStatus;
    }

    public int getDriverId() {
        return driverId;
    }

    public void setDriverId(int driverId) {
        this.driverId = driverId;
    }

    public String getDriverName() {
        return driverName;
    }

    public void setDriverName(String driverName) {
        this.driverName = driverName;
    }

    public String getEndAddress() {
        return endAddress;
    }

    public void setEndAddress(String endAddress) {
        this.endAddress = endAddress;
    }

    public String getEndBdmapLatilongi() {
        return endBdmapLatilongi;
    }

    public void setEndBdmapLatilongi(String endBdmapLatilongi) {
        this.endBdmapLatilongi = endBdmapLatilongi;
    }

    public String getEndGdmapLatilongi() {
        return endGdmapLatilongi;
    }

    public void setEndGdmapLatilongi(String endGdmapLatilongi) {
        this.endGdmapLatilongi = endGdmapLatilongi;
    }

    public int getEndTransferOrganization() {
        return endTransferOrganization;
    }

    public void setEndTransferOrganization(int endTransferOrganization) {
        this.endTransferOrganization = endTransferOrganization;
    }

    public int getGroupId() {
        return groupId;
    }

    public void setGroupId(int groupId) {
        this.groupId = groupId;
    }

    public int getHouseId() {
        return houseId;
    }

    public void setHouseId(int houseId) {
        this.houseId = houseId;
    }

    public double getInstallFee() {
        return installFee;
    }

    public void setInstallFee(double installFee) {
        this.installFee = installFee;
    }

    /**
     * Returns the flag String as stored, possibly null; it is not a boolean test.
     */
    public String getIsElevator() {
        return isElevator;
    }

    public void setIsElevator(String isElevator) {
        this.isElevator = isElevator;
    }

    public String getIsOrderAdd() {
        return isOrderAdd;
    }

    public void setIsOrderAdd(String isOrderAdd) {
        this.isOrderAdd = isOrderAdd;
    }

    public String getIsPrint() {
        return isPrint;
    }

    public void setIsPrint(String isPrint) {
        this.isPrint = isPrint;
    }

    public String getIsPrintWaybill() {
        return isPrintWaybill;
    }

    public void setIsPrintWaybill(String isPrintWaybill) {
        this.isPrintWaybill = isPrintWaybill;
    }

    public String getIsValid() {
        return isValid;
    }

    public void setIsValid(String isValid) {
        this.isValid = isValid;
    }

    public String getLastUpdate() {
        return lastUpdate;
    }

    public void setLastUpdate(String lastUpdate) {
        this.lastUpdate = lastUpdate;
    }

    public int getLimit() {
        return limit;
    }

    public void setLimit(int limit) {
        this.limit = limit;
    }

    public int getOffset() {
        return offset;
    }

    public void setOffset(int offset) {
        this.offset = offset;
    }

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    /**
     * Uses the is prefix because pageAble is a primitive boolean, so bean tools see a property
     * named pageAble; it returns false until set.
     */
    public boolean isPageAble() {
        return pageAble;
    }

    public void setPageAble(boolean pageAble) {
        this.pageAble = pageAble;
    }

    public int getPartnerId() {
        return partnerId;
    }

    public void setPartnerId(int partnerId) {
        this.partnerId = partnerId;
    }

    public int getPayStatus() {
        return payStatus;
    }

    public void setPayStatus(int payStatus) {
        this.payStatus = payStatus;
    }

    public int getPayWay() {
        return payWay;
    }

    public void setPayWay(int payWay) {
        this.payWay = payWay;
    }

    public String getPicUrlStr() {
        return picUrlStr;
    }

    public void setPicUrlStr(String picUrlStr) {
        this.picUrlStr = picUrlStr;
    }

    public String getPlanGetGoodtime() {
        return planGetGoodtime;
    }

    public void setPlanGetGoodtime(String planGetGoodtime) {
        this.planGetGoodtime = planGetGoodtime;
    }

    public String getPlanSendGoodtime() {
        return planSendGoodtime;
    }

    public void setPlanSendGoodtime(String planSendGoodtime) {
        this.planSendGoodtime = planSendGoodtime;
    }

    public String getPlatForm() {
        return platForm;
    }

    public void setPlatForm(String platForm) {
        this.platForm = platForm;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getRunPoint() {
        return runPoint;
    }

    public void setRunPoint(String runPoint) {
        this.runPoint = runPoint;
    }

    public int getSendAddresCount() {
        return sendAddresCount;
    }

    public void setSendAddresCount(int sendAddresCount) {
        this.sendAddresCount = sendAddresCount;
    }

    public int getSendType() {
        return sendType;
    }

    public void setSendType(int sendType) {
        this.sendType = sendType;
    }

    public String getSginPic() {
        return sginPic;
    }

    public void setSginPic(String sginPic) {
        this.sginPic = sginPic;
    }

    public int getStaffId() {
        return staffId;
    }

    public void setStaffId(int staffId) {
        this.staffId = staffId;
    }

    public String getStartAddress() {
        return startAddress;
    }

    public void setStartAddress(String startAddress) {
        this.startAddress = startAddress;
    }

    public String getStartBdmapLatilongi() {
        return startBdmapLatilongi;
    }

    public void setStartBdmapLatilongi(String startBdmapLatilongi) {
        this.startBdmapLatilongi = startBdmapLatilongi;
    }

    public String getStartGdmapLatilongi() {
        return startGdmapLatilongi;
    }

    public void setStartGdmapLatilongi(String startGdmapLatilongi) {
        this.startGdmapLatilongi = startGdmapLatilongi;
    }

    public double getTotalFee() {
        return totalFee;
    }

    /**
     * Stores the total as given; it is not checked against the fee parts.
     */
    public void setTotalFee(double totalFee) {
        this.totalFee = totalFee;
    }

    public int getTotalResult() {
        return totalResult;
    }

    public void setTotalResult(int totalResult) {
        this.totalResult = totalResult;
    }

    public String getTransferAddress() {
        return transferAddress;
    }

    public void setTransferAddress(String transferAddress) {
        this.transferAddress = transferAddress;
    }

    public int getUpdateLogin() {
        return updateLogin;
    }

    public void setUpdateLogin(int updateLogin) {
        this.updateLogin = updateLogin;
    }

    public String getUpdateLoginName() {
        return updateLoginName;
    }

    public void setUpdateLoginName(String updateLoginName) {
        this.updateLoginName = updateLoginName;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public double getUpstairsFee() {
        return upstairsFee;
    }

    public void setUpstairsFee(double upstairsFee) {
        this.upstairsFee = upstairsFee;
    }

    public String getWaybilNo() {
        return waybilNo;
    }

    public void setWaybilNo(String waybilNo) {
        this.waybilNo = waybilNo;
    }

    public int getWaybillId() {
        return waybillId;
    }

    public void setWaybillId(int waybillId) {
        this.waybillId = waybillId;
    }

    public int getWaybillMerchantId() {
        return waybillMerchantId;
    }

    public void setWaybillMerchantId(int waybillMerchantId) {
        this.waybillMerchantId = waybillMerchantId;
    }

    public int getWaybillStatusId() {
        return waybillStatusId;
    }

    /**
     * Changes only the id; waybillStatusName keeps its previous text.
     */
    public void setWaybillStatusId(int waybillStatusId) {
        this.waybillStatusId = waybillStatusId;
    }

    public String getWaybillStatusName() {
        return waybillStatusName;
    }

    public void setWaybillStatusName(String waybillStatusName) {
        this.waybillStatusName = waybillStatusName;
    }

    public int getWaybillTypeId() {
        return waybillTypeId;
    }

    public void setWaybillTypeId(int waybillTypeId) {
        this.waybillTypeId = waybillTypeId;
    }

    /**
     * Returns the stored list itself, not a copy, so adding to or clearing the returned list
     * changes this bill. It returns null if setTmsDeliveryOrderInfoList was never called, so check
     * for null before iterating.
     */
    public List<WaitCarInfo.RowsBean> getTmsDeliveryOrderInfoList() {
        return tmsDeliveryOrderInfoList;
    }

    /**
     * Keeps the caller's list reference, so later changes the caller makes to that list show up
     * here. Passing null makes the getter return null, and deliveryCountTotal is not updated
     * either way.
     */
    public void setTmsDeliveryOrderInfoList(List<WaitCarInfo.RowsBean> tmsDeliveryOrderInfoList) {
        this.tmsDeliveryOrderInfoList = tmsDeliveryOrderInfoList;
    }


    //endregion

    public static class TmsDeliveryOrderInfoListBean  {
        /**
         * The recipient address is split into address, area, city and province plus one coordinate
         * String per map provider; none of them is built from the others.
         */
        private String address;//收货地址
        private String area;//收货地址-区域
        private String bdmapLatilongi;//收货经纬度-百度地图
        /**
         * carId, cartypeId, driverId, houseId and waybillId are set per order and not synchronized
         * with the outer bill's fields of the same names.
         */
        private int carId;
        /**
         * Per-order cargo measures are not summed into the outer bill's cargo fields, and
         * cargoVolume here is not derived from this order's own dimensions.
         */
        private double cargoHeight;//体积-高度
        private double cargoLength;//体积-长
        private double cargoTotalWeight;//重量
        private double cargoVolume;//体积
        private double cargoWidth;//体积-宽度
        private int cartypeId;
        private String categoryNames;//货品类型名称
        private String city;//收货地址-城市
        private int companyId;
        private int createId;
        private String createTime;
        private String customerName;//配送单配送客户名称
        /**
         * deliveryCode, trackNo, originalOrder, otherOrder, otherLogOrder and saleNo are text
         * identifiers stored apart; none is generated or checked here.
         */
        private String deliveryCode;//物流单号
        /**
         * This count is stored as given, not computed from the product lines' deliveryCount. Two
         * lines holding 3 and 4 do not make it read 7.
         */
        private int deliveryCountTotal;//配送单配送单号
        private int deliveryId;
        /**
         * deliveryStatusId and deliveryStatusName are independent, so a status change needs both
         * setters.
         */
        private int deliveryStatusId;//配送单状态
        private String deliveryStatusName;//配送单状态名称
        private int deliveryTypeId;//配送单类型Id
        private String department;//收件人部门
        private String departmentMan;//部门经理
        private String departmentTel;//部门联系电话
        /**
         * distanceNum is a double stored on its own, separate from the outer distance and from the
         * fee record's distance.
         */
        private double distanceNum;//距离总计
        /**
         * The spelling dratfStatus carries into getDratfStatus and setDratfStatus; it is a String
         * with no documented values here.
         */
        private String dratfStatus;
        private int driverId;
        /**
         * feeRate is a double with no range check. This class does not fix whether fifteen percent
         * is stored as 15 or 0.15, so check the code that sets it before multiplying.
         */
        private double feeRate;//利润百分比
        private String gdmapLatilongi;//收货经纬度-高德地图
        private int groupId;
        private int houseId;
        private String houseName;//仓库名
        /**
         * isBackOrder, isOrderAdd, isPrint and isValid are String flags; compare them with equals
         * and the literal first, so a null flag reads as false.
         */
        private String isBackOrder;//是否为退单
        private String isOrderAdd;//是否为加单
        private String isPrint;//是否打印  否:0; 是:1;
        private String isValid;
        private String lastUpdate;
        private int limit;
        /**
         * linkMan and linkTel hold the recipient contact; departmentMan and departmentTel, and
         * sendMan and sendTel, are separate pairs. None of the phone fields is checked for format.
         */
        private String linkMan;//收货联系人
        private String linkTel;//收货联系方式
        private int merchantId;
        /**
         * noreceiveRemark, remark, remarkBack and remarkException are four independent free-text
         * fields.
         */
        private String noreceiveRemark;//未收到货原因
        private int offset;
        private String originalOrder;//原系统订单
        private String otherLogOrder;
        private String otherOrder;
        /**
         * packageNum is set directly and not counted from the product lines.
         */
        private int packageNum;//包装数量
        private int page;
        private boolean pageAble;
        private int partnerId;
        /**
         * picId and picUrlStr are stored apart; setting one does not update the other.
         */
        private int picId;
        private String picUrlStr;
        private String planGetGoodtime;//收货时间
        private String planSendGoodtime;//发货时间
        private String platForm;//平台（天）
        private String province;//收货地址-省份
        /**
         * regionId is an int id and is not linked to the area text.
         */
        private int regionId;//区-Id
        private String remark;//备注
        private String remarkBack;
        private String remarkException;
        /**
         * saleId is stored per order, and each product line carries its own saleId; nothing copies
         * this value into them.
         */
        private int saleId;
        private String saleNo;
        /**
         * The send-prefixed fields describe the transfer warehouse side, each set on its own.
         */
        private String sendAddress;//中转仓地址
        /**
         * The spelling here is sendAddressCount, not the outer class's sendAddresCount, so the two
         * classes expose different property names.
         */
        private int sendAddressCount;//配送单配送地址总计
        private String sendArea;//中转仓-区/县
        private String sendCity;//中转仓-市
        private String sendMan;//中转仓仓库联系人
        private String sendProvince;//中转仓-省
        private String sendTel;//中转仓仓库联系电话
        private int sendType;//配送类型
        private String sendbdmapLatilongi;//发货经纬度-百度
        private String sendcustomerName;
        private String sendgdmapLatilongi;//发货经纬度-高德
        private int shippingTypeId;//运输类型ID
        /**
         * signCountTotal is not summed from the product lines' signCount. Lines signing 2 and 5
         * leave it at its stored value rather than 7.
         */
        private int signCountTotal;//配送单签收总计
        private String signPic;//配送单签收图片
        /**
         * Null until set; the setter keeps the caller's reference and the getter returns the same
         * list, so changes made through either side are shared.
         */
        private List<TmsDeliveryOrderListInfoListBean>  tmsDeliveryOrderListInfoList;            //配送单清单列表
        /**
         * Null until set, so read it through a null check before reaching any fee.
         */
        private TmsSaleOrderFeeInfoBean tmsSaleOrderFeeInfo;

        private int totalResult;
        private String trackNo;//追踪号码
        /**
         * transTypeId, transferOrganization and transferStatus are int codes or ids whose values
         * are not defined here; unset they read 0.
         */
        private int transTypeId;//转运ID
        private int transferOrganization;//中转仓ID
        private int transferStatus;//转运状态
        private int updateLogin;
        private String updateLoginName;
        private String updateTime;
        private String waybilNo;//登单编号
        private int waybillId;

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getArea() {
            return area;
        }

        public void setArea(String area) {
            this.area = area;
        }

        public String getBdmapLatilongi() {
            return bdmapLatilongi;
        }

        public void setBdmapLatilongi(String bdmapLatilongi) {
            this.bdmapLatilongi = bdmapLatilongi;
        }

        public int getCarId() {
            return carId;
        }

        public void setCarId(int carId) {
            this.carId = carId;
        }

        public double getCargoHeight() {
            return cargoHeight;
        }

        public void setCargoHeight(double cargoHeight) {
            this.cargoHeight = cargoHeight;
        }

        public double getCargoLength() {
            return cargoLength;
        }

        public void setCargoLength(double cargoLength) {
            this.cargoLength = cargoLength;
        }

        public double getCargoTotalWeight() {
            return cargoTotalWeight;
        }

        public void setCargoTotalWeight(double cargoTotalWeight) {
            this.cargoTotalWeight = cargoTotalWeight;
        }

        public double getCargoVolume() {
            return cargoVolume;
        }

        public void setCargoVolume(double cargoVolume) {
            this.cargoVolume = cargoVolume;
        }

        public double getCargoWidth() {
            return cargoWidth;
        }

        public void setCargoWidth(double cargoWidth) {
            this.cargoWidth = cargoWidth;
        }

        public int getCartypeId() {
            return cartypeId;
        }

        public void setCartypeId(int cartypeId) {
            this.cartypeId = cartypeId;
        }

        public String getCategoryNames() {
            return categoryNames;
        }

        public void setCategoryNames(String categoryNames) {
            this.categoryNames = categoryNames;
        }

        public String getCity() {
            return city;
        }

        public void setCity(String city) {
            this.city = city;
        }

        public int getCompanyId() {
            return companyId;
        }

        public void setCompanyId(int companyId) {
            this.companyId = companyId;
        }

        public int getCreateId() {
            return createId;
        }

        public void setCreateId(int createId) {
            this.createId = createId;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public String getCustomerName() {
            return customerName;
        }

        public void setCustomerName(String customerName) {
            this.customerName = customerName;
        }

        public String getDeliveryCode() {
            return deliveryCode;
        }

        public void setDeliveryCode(String deliveryCode) {
            this.deliveryCode = deliveryCode;
        }

        public int getDeliveryCountTotal() {
            return deliveryCountTotal;
        }

        public void setDeliveryCountTotal(int deliveryCountTotal) {
            this.deliveryCountTotal = deliveryCountTotal;
        }

        public int getDeliveryId() {
            return deliveryId;
        }

        public void setDeliveryId(int deliveryId) {
            this.deliveryId = deliveryId;
        }

        public int getDeliveryStatusId() {
            return deliveryStatusId;
        }

        public void setDeliveryStatusId(int deliveryStatusId) {
            this.deliveryStatusId = deliveryStatusId;
        }

        public String getDeliveryStatusName() {
            return deliveryStatusName;
        }

        public void setDeliveryStatusName(String deliveryStatusName) {
            this.deliveryStatusName = deliveryStatusName;
        }

        public int getDeliveryTypeId() {
            return deliveryTypeId;
        }

        public void setDeliveryTypeId(int deliveryTypeId) {
            this.deliveryTypeId = deliveryTypeId;
        }

        public String getDepartment() {
            return department;
        }

        public void setDepartment(String department) {
            this.department = department;
        }

        public String getDepartmentMan() {
            return departmentMan;
        }

        public void setDepartmentMan(String departmentMan) {
            this.departmentMan = departmentMan;
        }

        public String getDepartmentTel() {
            return departmentTel;
        }

        public void setDepartmentTel(String departmentTel) {
            this.departmentTel = departmentTel;
        }

        public double getDistanceNum() {
            return distanceNum;
        }

        public void setDistanceNum(double distanceNum) {
            this.distanceNum = distanceNum;
        }

        public String getDratfStatus() {
            return dratfStatus;
        }

        public void setDratfStatus(String dratfStatus) {
            this.dratfStatus = dratfStatus;
        }

        public int getDriverId() {
            return driverId;
        }

        public void setDriverId(int driverId) {
            this.driverId = driverId;
        }

        public double getFeeRate() {
            return feeRate;
        }

        public void setFeeRate(double feeRate) {
            this.feeRate = feeRate;
        }

        public String getGdmapLatilongi() {
            return gdmapLatilongi;
        }

        public void setGdmapLatilongi(String gdmapLatilongi) {
            this.gdmapLatilongi = gdmapLatilongi;
        }

        public int getGroupId() {
            return groupId;
        }

        public void setGroupId(int groupId) {
            this.groupId = groupId;
        }

        public int getHouseId() {
            return houseId;
        }

        public void setHouseId(int houseId) {
            this.houseId = houseId;
        }

        public String getHouseName() {
            return houseName;
        }

        public void setHouseName(String houseName) {
            this.houseName = houseName;
        }

        public String getIsBackOrder() {
            return isBackOrder;
        }

        public void setIsBackOrder(String isBackOrder) {
            this.isBackOrder = isBackOrder;
        }

        public String getIsOrderAdd() {
            return isOrderAdd;
        }

        public void setIsOrderAdd(String isOrderAdd) {
            this.isOrderAdd = isOrderAdd;
        }

        public String getIsPrint() {
            return isPrint;
        }

        public void setIsPrint(String isPrint) {
            this.isPrint = isPrint;
        }

        public String getIsValid() {
            return isValid;
        }

        public void setIsValid(String isValid) {
            this.isValid = isValid;
        }

        public String getLastUpdate() {
            return lastUpdate;
        }

        public void setLastUpdate(String lastUpdate) {
            this.lastUpdate = lastUpdate;
        }

        public int getLimit() {
            return limit;
        }

        public void setLimit(int limit) {
            this.limit = limit;
        }

        public String getLinkMan() {
            return linkMan;
        }

        public void setLinkMan(String linkMan) {
            this.linkMan = linkMan;
        }

        public String getLinkTel() {
            return linkTel;
        }

        public void setLinkTel(String linkTel) {
            this.linkTel = linkTel;
        }

        public int getMerchantId() {
            return merchantId;
        }

        public void setMerchantId(int merchantId) {
            this.merchantId = merchantId;
        }

        public String getNoreceiveRemark() {
            return noreceiveRemark;
        }

        public void setNoreceiveRemark(String noreceiveRemark) {
            this.noreceiveRemark = noreceiveRemark;
        }

        public int getOffset() {
            return offset;
        }

        public void setOffset(int offset) {
            this.offset = offset;
        }

        public String getOriginalOrder() {
            return originalOrder;
        }

        public void setOriginalOrder(String originalOrder) {
            this.originalOrder = originalOrder;
        }

        public String getOtherLogOrder() {
            return otherLogOrder;
        }

        public void setOtherLogOrder(String otherLogOrder) {
            this.otherLogOrder = otherLogOrder;
        }

        public String getOtherOrder() {
            return otherOrder;
        }

        public void setOtherOrder(String otherOrder) {
            this.otherOrder = otherOrder;
        }

        public int getPackageNum() {
            return packageNum;
        }

        public void setPackageNum(int packageNum) {
            this.packageNum = packageNum;
        }

        public int getPage() {
            return page;
        }

        public void setPage(int page) {
            this.page = page;
        }

        public boolean isPageAble() {
            return pageAble;
        }

        public void setPageAble(boolean pageAble) {
            this.pageAble = pageAble;
        }

        public int getPartnerId() {
            return partnerId;
        }

        public void setPartnerId(int partnerId) {
            this.partnerId = partnerId;
        }

        public int getPicId() {
            return picId;
        }

        public void setPicId(int picId) {
            this.picId = picId;
        }

        public String getPicUrlStr() {
            return picUrlStr;
        }

        public void setPicUrlStr(String picUrlStr) {
            this.picUrlStr = picUrlStr;
        }

        public String getPlanGetGoodtime() {
            return planGetGoodtime;
        }

        public void setPlanGetGoodtime(String planGetGoodtime) {
            this.planGetGoodtime = planGetGoodtime;
        }

        public String getPlanSendGoodtime() {
            return planSendGoodtime;
        }

        public void setPlanSendGoodtime(String planSendGoodtime) {
            this.planSendGoodtime = planSendGoodtime;
        }

        public String getPlatForm() {
            return platForm;
        }

        public void setPlatForm(String platForm) {
            this.platForm = platForm;
        }

        public String getProvince() {
            return province;
        }

        public void setProvince(String province) {
            this.province = province;
        }

        public int getRegionId() {
            return regionId;
        }

        public void setRegionId(int regionId) {
            this.regionId = regionId;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public String getRemarkBack() {
            return remarkBack;
        }

        public void setRemarkBack(String remarkBack) {
            this.remarkBack = remarkBack;
        }

        public String getRemarkException() {
            return remarkException;
        }

        public void setRemarkException(String remarkException) {
            this.remarkException = remarkException;
        }

        public int getSaleId() {
            return saleId;
        }

        public void setSaleId(int saleId) {
            this.saleId = saleId;
        }

        public String getSaleNo() {
            return saleNo;
        }

        public void setSaleNo(String saleNo) {
            this.saleNo = saleNo;
        }

        public String getSendAddress() {
            return sendAddress;
        }

        public void setSendAddress(String sendAddress) {
            this.sendAddress = sendAddress;
        }

        public int getSendAddressCount() {
            return sendAddressCount;
        }

        public void setSendAddressCount(int sendAddressCount) {
            this.sendAddressCount = sendAddressCount;
        }

        public String getSendArea() {
            return sendArea;
        }

        public void setSendArea(String sendArea) {
            this.sendArea = sendArea;
        }

        public String getSendCity() {
            return sendCity;
        }

        public void setSendCity(String sendCity) {
            this.sendCity = sendCity;
        }

        public String getSendMan() {
            return sendMan;
        }

        public void setSendMan(String sendMan) {
            this.sendMan = sendMan;
        }

        public String getSendProvince() {
            return sendProvince;
        }

        public void setSendProvince(String sendProvince) {
            this.sendProvince = sendProvince;
        }

        public String getSendTel() {
            return sendTel;
        }

        public void setSendTel(String sendTel) {
            this.sendTel = sendTel;
        }

        public int getSendType() {
            return sendType;
        }

        public void setSendType(int sendType) {
            this.sendType = sendType;
        }

        public String getSendbdmapLatilongi() {
            return sendbdmapLatilongi;
        }

        public void setSendbdmapLatilongi(String sendbdmapLatilongi) {
            this.sendbdmapLatilongi = sendbdmapLatilongi;
        }

        public String getSendcustomerName() {
            return sendcustomerName;
        }

        public void setSendcustomerName(String sendcustomerName) {
            this.sendcustomerName = sendcustomerName;
        }

        public String getSendgdmapLatilongi() {
            return sendgdmapLatilongi;
        }

        public void setSendgdmapLatilongi(String sendgdmapLatilongi) {
            this.sendgdmapLatilongi = sendgdmapLatilongi;
        }

        public int getShippingTypeId() {
            return shippingTypeId;
        }

        public void setShippingTypeId(int shippingTypeId) {
            this.shippingTypeId = shippingTypeId;
        }

        public int getSignCountTotal() {
            return signCountTotal;
        }

        public void setSignCountTotal(int signCountTotal) {
            this.signCountTotal = signCountTotal;
        }

        public String getSignPic() {
            return signPic;
        }

        public void setSignPic(String signPic) {
            this.signPic = signPic;
        }

        /**
         * Returns the stored fee object itself, so changes made through its setters affect this
         * order. It returns null if never set, so a chained read such as
         * getTmsSaleOrderFeeInfo().getTotalFee() throws NullPointerException on an order without
         * fees.
         */
        public TmsSaleOrderFeeInfoBean getTmsSaleOrderFeeInfo() {
            return tmsSaleOrderFeeInfo;
        }

        /**
         * Keeps the given reference; passing null clears the link.
         */
        public void setTmsSaleOrderFeeInfo(TmsSaleOrderFeeInfoBean tmsSaleOrderFeeInfo) {
            this.tmsSaleOrderFeeInfo = tmsSaleOrderFeeInfo;
        }

        public int getTotalResult() {
            return totalResult;
        }

        public void setTotalResult(int totalResult) {
            this.totalResult = totalResult;
        }

        public String getTrackNo() {
            return trackNo;
        }

        public void setTrackNo(String trackNo) {
            this.trackNo = trackNo;
        }

        public int getTransTypeId() {
            return transTypeId;
        }

        public void setTransTypeId(int transTypeId) {
            this.transTypeId = transTypeId;
        }

        public int getTransferOrganization() {
            return transferOrganization;
        }

        public void setTransferOrganization(int transferOrganization) {
            this.transferOrganization = transferOrganization;
        }

        public int getTransferStatus() {
            return transferStatus;
        }

        public void setTransferStatus(int transferStatus) {
            this.transferStatus = transferStatus;
        }

        public int getUpdateLogin() {
            return updateLogin;
        }

        public void setUpdateLogin(int updateLogin) {
            this.updateLogin = updateLogin;
        }

        public String getUpdateLoginName() {
            return updateLoginName;
        }

        public void setUpdateLoginName(String updateLoginName) {
            this.updateLoginName = updateLoginName;
        }

        public String getUpdateTime() {
            return updateTime;
        }

        public void setUpdateTime(String updateTime) {
            this.updateTime = updateTime;
        }

        public String getWaybilNo() {
            return waybilNo;
        }

        public void setWaybilNo(String waybilNo) {
            this.waybilNo = waybilNo;
        }

        public int getWaybillId() {
            return waybillId;
        }

        public void setWaybillId(int waybillId) {
            this.waybillId = waybillId;
        }

        /**
         * Returns the stored list itself, not a copy, or null if the setter was never called.
         */
        public List<TmsDeliveryOrderListInfoListBean> getTmsDeliveryOrderListInfoList() {
            return tmsDeliveryOrderListInfoList;
        }

        /**
         * Keeps the caller's list reference; later changes the caller makes to that list are seen
         * through the getter.
         */
        public void setTmsDeliveryOrderListInfoList(List<TmsDeliveryOrderListInfoListBean> tmsDeliveryOrderListInfoList) {
            this.tmsDeliveryOrderListInfoList = tmsDeliveryOrderListInfoList;
        }

        /**
         * Holds one fee breakdown for a delivery order and is reached as
         * BillDetailInfo.TmsDeliveryOrderInfoListBean.TmsSaleOrderFeeInfoBean. Most amounts here
         * are int, unlike the double fees on the outer class, so carrying an outer carriageFee of
         * 12.5 into this carriageFee needs a cast, and (int) 12.5 gives 12, losing the half.
         */
        public static class TmsSaleOrderFeeInfoBean {

            /**
             * addFloor is a String while floor is an int; nothing converts between them, so the
             * text "3" in addFloor and the int 3 in floor are two independent values.
             */
            private String addFloor;//上楼层数
            /**
             * basement is a String flag; compare it with equals and the literal first, not ==.
             */
            private String basement;//有无地下室 是：1；否：0
            private int batchId;
            private String billFlag;//账单标识
            /**
             * This int carriageFee is separate from the outer bill's double carriageFee; neither
             * is copied into the other.
             */
            private int carriageFee;//运输费 物流或自建车，需要商户合计运输费
            private String carryServerExplan;//搬运服务说明
            /**
             * collectionFee and goodsCost are independent ints; no code derives the handling fee
             * from the collected amount.
             */
            private int collectionFee;//代收货款手续费 代收货款的时候，填写手续费
            private String coolieDown;//是否下楼
            private int coolieFee;//搬运费
            private String coolieUp;//是否上楼
            private int costModeId;
            private int createId;
            private String createTime;//创建时间
            /**
             * Each fee part is stored on its own and totalFee is not summed from them. Setting
             * installFee to 30 and upstairsFee to 20 leaves totalFee at 0 until setTotalFee is
             * called.
             */
            private int dangerFee;//危险品附加费
            private double distance;//配送总距离
            /**
             * favourFee is stored as an int and no code here subtracts it from any total.
             */
            private int favourFee;//商户折扣
            private String feeExplain;//费用说明
            private int floor;//楼层
            private int goodsCost;//代收货款金额
            private int handFee;//送货上楼 元/次
            private int installFee;//安装费 元/次
            private String isBalance;
            /**
             * isCommit, isElevator, isPay, isBalance and isMerchangeConfirm are String flags, not
             * booleans, and may be null.
             */
            private String isCommit;//是否审查过
            private String isElevator;//是否有电梯
            private String isMerchangeConfirm;
            private String isPay;//是否支付
            private String lastUpdate;
            private int limit;
            private int modeAreaId;
            private int modeWeightId;
            private int offset;
            private String originalOrder;//原系统订单
            private int otherFee;//其他费用 超重等超过配送范围的费用，填写此处
            private String otherOrder;//其他费用订单编号
            private String otherReq;//其他要求
            /**
             * outAddFee, outCarriageFee and outTotalFee are set independently. Values of 5 and 20
             * for the first two do not make outTotalFee read 25.
             */
            private int outAddFee;
            private int outCarriageFee;
            private int outTotalFee;//合计费用
            private int page;
            private boolean pageAble;
            private int payTypeId;
            private int pickUpFee;//提货费
            private int premiumFee;//保费 保费 保价的时候，无需填写
            private String remark;//备注
            private int saleId;
            private String saleNo;
            /**
             * This totalFee is an int, while the outer bill's totalFee is a double; the two are
             * not linked.
             */
            private int totalFee;//合计费用
            /**
             * totalResult belongs to the paging group and is not counted from anything here.
             */
            private int totalResult;//该交易下总条数
            private int translationFee;//开单费（其他费用）
            private int updateLogin;//更新的用户Id
            private String updateLoginName;//更新登入名称
            private String updateTime;//更新时间
            /**
             * No code computes the product described in this field's comment; setUpstairsFee
             * stores whatever int it is given, and floor and handFee stay unchanged.
             */
            private int upstairsFee;//上楼费用 单价*楼层

            public String getAddFloor() {
                return addFloor;
            }

            public void setAddFloor(String addFloor) {
                this.addFloor = addFloor;
            }

            public String getBasement() {
                return basement;
            }

            public void setBasement(String basement) {
                this.basement = basement;
            }

            public int getBatchId() {
                return batchId;
            }

            public void setBatchId(int batchId) {
                this.batchId = batchId;
            }

            public String getBillFlag() {
                return billFlag;
            }

            public void setBillFlag(String billFlag) {
                this.billFlag = billFlag;
            }

            public int getCarriageFee() {
                return carriageFee;
            }

            /**
             * Takes an int, so a fractional amount must be rounded or cast by the caller before it
             * is stored.
             */
            public void setCarriageFee(int carriageFee) {
                this.carriageFee = carriageFee;
            }

            public String getCarryServerExplan() {
                return carryServerExplan;
            }

            public void setCarryServerExplan(String carryServerExplan) {
                this.carryServerExplan = carryServerExplan;
            }

            public int getCollectionFee() {
                return collectionFee;
            }

            public void setCollectionFee(int collectionFee) {
                this.collectionFee = collectionFee;
            }

            public String getCoolieDown() {
                return coolieDown;
            }

            public void setCoolieDown(String coolieDown) {
                this.coolieDown = coolieDown;
            }

            public int getCoolieFee() {
                return coolieFee;
            }

            public void setCoolieFee(int coolieFee) {
                this.coolieFee = coolieFee;
            }

            public String getCoolieUp() {
                return coolieUp;
            }

            public void setCoolieUp(String coolieUp) {
                this.coolieUp = coolieUp;
            }

            public int getCostModeId() {
                return costModeId;
            }

            public void setCostModeId(int costModeId) {
                this.costModeId = costModeId;
            }

            public int getCreateId() {
                return createId;
            }

            public void setCreateId(int createId) {
                this.createId = createId;
            }

            public String getCreateTime() {
                return createTime;
            }

            public void setCreateTime(String createTime) {
                this.createTime = createTime;
            }

            public int getDangerFee() {
                return dangerFee;
            }

            public void setDangerFee(int dangerFee) {
                this.dangerFee = dangerFee;
            }

            public double getDistance() {
                return distance;
            }

            public void setDistance(double distance) {
                this.distance = distance;
            }

            public int getFavourFee() {
                return favourFee;
            }

            public void setFavourFee(int favourFee) {
                this.favourFee = favourFee;
            }

            public String getFeeExplain() {
                return feeExplain;
            }

            public void setFeeExplain(String feeExplain) {
                this.feeExplain = feeExplain;
            }

            public int getFloor() {
                return floor;
            }

            /**
             * Accepts any int, including zero or negative values, and does not change addFloor.
             */
            public void setFloor(int floor) {
                this.floor = floor;
            }

            public int getGoodsCost() {
                return goodsCost;
            }

            public void setGoodsCost(int goodsCost) {
                this.goodsCost = goodsCost;
            }

            public int getHandFee() {
                return handFee;
            }

            public void setHandFee(int handFee) {
                this.handFee = handFee;
            }

            public int getInstallFee() {
                return installFee;
            }

            public void setInstallFee(int installFee) {
                this.installFee = installFee;
            }

            public String getIsBalance() {
                return isBalance;
            }

            public void setIsBalance(String isBalance) {
                this.isBalance = isBalance;
            }

            public String getIsCommit() {
                return isCommit;
            }

            public void setIsCommit(String isCommit) {
                this.isCommit = isCommit;
            }

            public String getIsElevator() {
                return isElevator;
            }

            public void setIsElevator(String isElevator) {
                this.isElevator = isElevator;
            }

            public String getIsMerchangeConfirm() {
                return isMerchangeConfirm;
            }

            public void setIsMerchangeConfirm(String isMerchangeConfirm) {
                this.isMerchangeConfirm = isMerchangeConfirm;
            }

            public String getIsPay() {
                return isPay;
            }

            public void setIsPay(String isPay) {
                this.isPay = isPay;
            }

            public String getLastUpdate() {
                return lastUpdate;
            }

            public void setLastUpdate(String lastUpdate) {
                this.lastUpdate = lastUpdate;
            }

            public int getLimit() {
                return limit;
            }

            public void setLimit(int limit) {
                this.limit = limit;
            }

            public int getModeAreaId() {
                return modeAreaId;
            }

            public void setModeAreaId(int modeAreaId) {
                this.modeAreaId = modeAreaId;
            }

            public int getModeWeightId() {
                return modeWeightId;
            }

            public void setModeWeightId(int modeWeightId) {
                this.modeWeightId = modeWeightId;
            }

            public int getOffset() {
                return offset;
            }

            public void setOffset(int offset) {
                this.offset = offset;
            }

            public String getOriginalOrder() {
                return originalOrder;
            }

            public void setOriginalOrder(String originalOrder) {
                this.originalOrder = originalOrder;
            }

            public int getOtherFee() {
                return otherFee;
            }

            public void setOtherFee(int otherFee) {
                this.otherFee = otherFee;
            }

            public String getOtherOrder() {
                return otherOrder;
            }

            public void setOtherOrder(String otherOrder) {
                this.otherOrder = otherOrder;
            }

            public String getOtherReq() {
                return otherReq;
            }

            public void setOtherReq(String otherReq) {
                this.otherReq = otherReq;
            }

            public int getOutAddFee() {
                return outAddFee;
            }

            public void setOutAddFee(int outAddFee) {
                this.outAddFee = outAddFee;
            }

            public int getOutCarriageFee() {
                return outCarriageFee;
            }

            public void setOutCarriageFee(int outCarriageFee) {
                this.outCarriageFee = outCarriageFee;
            }

            public int getOutTotalFee() {
                return outTotalFee;
            }

            public void setOutTotalFee(int outTotalFee) {
                this.outTotalFee = outTotalFee;
            }

            public int getPage() {
                return page;
            }

            public void setPage(int page) {
                this.page = page;
            }

            public boolean isPageAble() {
                return pageAble;
            }

            public void setPageAble(boolean pageAble) {
                this.pageAble = pageAble;
            }

            public int getPayTypeId() {
                return payTypeId;
            }

            public void setPayTypeId(int payTypeId) {
                this.payTypeId = payTypeId;
            }

            public int getPickUpFee() {
                return pickUpFee;
            }

            public void setPickUpFee(int pickUpFee) {
                this.pickUpFee = pickUpFee;
            }

            public int getPremiumFee() {
                return premiumFee;
            }

            public void setPremiumFee(int premiumFee) {
                this.premiumFee = premiumFee;
            }

            public String getRemark() {
                return remark;
            }

            public void setRemark(String remark) {
                this.remark = remark;
            }

            public int getSaleId() {
                return saleId;
            }

            public void setSaleId(int saleId) {
                this.saleId = saleId;
            }

            public String getSaleNo() {
                return saleNo;
            }

            public void setSaleNo(String saleNo) {
                this.saleNo = saleNo;
            }

            public int getTotalFee() {
                return totalFee;
            }

            /**
             * Stores the total as given; the fee parts are not read or checked.
             */
            public void setTotalFee(int totalFee) {
                this.totalFee = totalFee;
            }

            public int getTotalResult() {
                return totalResult;
            }

            public void setTotalResult(int totalResult) {
                this.totalResult = totalResult;
            }

            public int getTranslationFee() {
                return translationFee;
            }

            public void setTranslationFee(int translationFee) {
                this.translationFee = translationFee;
            }

            public int getUpdateLogin() {
                return updateLogin;
            }

            public void setUpdateLogin(int updateLogin) {
                this.updateLogin = updateLogin;
            }

            public String getUpdateLoginName() {
                return updateLoginName;
            }

            public void setUpdateLoginName(String updateLoginName) {
                this.updateLoginName = updateLoginName;
            }

            public String getUpdateTime() {
                return updateTime;
            }

            public void setUpdateTime(String updateTime) {
                this.updateTime = updateTime;
            }

            public int getUpstairsFee() {
                return upstairsFee;
            }

            public void setUpstairsFee(int upstairsFee) {
                this.upstairsFee = upstairsFee;
            }
        }

        /**
         * Describes one product line inside a delivery order: product identity and size, the
         * counts delivered, received and signed, and the store's contact. It holds its own
         * deliveryId and saleId, which are not checked against the order whose list holds it.
         */
        public static class TmsDeliveryOrderListInfoListBean {
            private String batchName;
            private String categoryName;
            private String countUnit;
            private String createTime;
            /**
             * deliveryCount, receiveCount and signCount are separate ints and none caps another. A
             * deliveryCount of 5 and a signCount of 7 are both accepted as given.
             */
            private int deliveryCount;//配送单商品数
            private int deliveryId;
            /**
             * failureReason is free text with no link to any status code.
             */
            private String failureReason;
            /**
             * grossWeight is a double while the product dimensions are ints.
             */
            private double grossWeight;
            private String lastUpdate;
            private int limit;
            private int offset;
            private int page;
            private boolean pageAble;
            private int picId;
            private String picUrlStr;
            private String proCode;
            private String proDesc;
            /**
             * proHeight, proLength and proWidth are ints, and volume is an int stored on its own.
             * Dimensions of 10, 20 and 30 give 6000, but getVolume returns only what setVolume
             * stored.
             */
            private int proHeight;
            private int proId;
            private int proLength;
            private String proName;
            private int proWidth;
            private int receiveCount;
            private String remark;
            private int saleId;
            private int signCount;//签收数量
            /**
             * An unset line reads 0, which matches the 0 value named in the field comment, so a
             * line that never had this set cannot be told apart from one set to 0.
             */
            private int skuStatus;//商品库存 0无库存/1有库存
            /**
             * storeBdmapLatilongi is the only store coordinate here; unlike the outer bill, this
             * class has no second-provider counterpart.
             */
            private String storeBdmapLatilongi;
            private String storeFullName;
            private int storeId;
            /**
             * storeSendMan and storeSendTel are stored as plain Strings with no format check.
             */
            private String storeSendMan;//商家联系人
            private String storeSendTel;//商家联系方式
            private int totalResult;
            private int updateLogin;
            private String updateLoginName;
            private String updateTime;
            private int volume;

            public String getBatchName() {
                return batchName;
            }

            public void setBatchName(String batchName) {
                this.batchName = batchName;
            }

            public String getCategoryName() {
                return categoryName;
            }

            public void setCategoryName(String categoryName) {
                this.categoryName = categoryName;
            }

            public String getCountUnit() {
                return countUnit;
            }

            public void setCountUnit(String countUnit) {
                this.countUnit = countUnit;
            }

            public String getCreateTime() {
                return createTime;
            }

            public void setCreateTime(String createTime) {
                this.createTime = createTime;
            }

            public int getDeliveryCount() {
                return deliveryCount;
            }

            public void setDeliveryCount(int deliveryCount) {
                this.deliveryCount = deliveryCount;
            }

            public int getDeliveryId() {
                return deliveryId;
            }

            public void setDeliveryId(int deliveryId) {
                this.deliveryId = deliveryId;
            }

            public String getFailureReason() {
                return failureReason;
            }

            public void setFailureReason(String failureReason) {
                this.failureReason = failureReason;
            }

            public double getGrossWeight() {
                return grossWeight;
            }

            public void setGrossWeight(double grossWeight) {
                this.grossWeight = grossWeight;
            }

            public String getLastUpdate() {
                return lastUpdate;
            }

            public void setLastUpdate(String lastUpdate) {
                this.lastUpdate = lastUpdate;
            }

            public int getLimit() {
                return limit;
            }

            public void setLimit(int limit) {
                this.limit = limit;
            }

            public int getOffset() {
                return offset;
            }

            public void setOffset(int offset) {
                this.offset = offset;
            }

            public int getPage() {
                return page;
            }

            public void setPage(int page) {
                this.page = page;
            }

            public boolean isPageAble() {
                return pageAble;
            }

            public void setPageAble(boolean pageAble) {
                this.pageAble = pageAble;
            }

            public int getPicId() {
                return picId;
            }

            public void setPicId(int picId) {
                this.picId = picId;
            }

            public String getPicUrlStr() {
                return picUrlStr;
            }

            public void setPicUrlStr(String picUrlStr) {
                this.picUrlStr = picUrlStr;
            }

            public String getProCode() {
                return proCode;
            }

            public void setProCode(String proCode) {
                this.proCode = proCode;
            }

            public String getProDesc() {
                return proDesc;
            }

            public void setProDesc(String proDesc) {
                this.proDesc = proDesc;
            }

            public int getProHeight() {
                return proHeight;
            }

            public void setProHeight(int proHeight) {
                this.proHeight = proHeight;
            }

            public int getProId() {
                return proId;
            }

            public void setProId(int proId) {
                this.proId = proId;
            }

            public int getProLength() {
                return proLength;
            }

            public void setProLength(int proLength) {
                this.proLength = proLength;
            }

            public String getProName() {
                return proName;
            }

            public void setProName(String proName) {
                this.proName = proName;
            }

            public int getProWidth() {
                return proWidth;
            }

            public void setProWidth(int proWidth) {
                this.proWidth = proWidth;
            }

            public int getReceiveCount() {
                return receiveCount;
            }

            public void setReceiveCount(int receiveCount) {
                this.receiveCount = receiveCount;
            }

            public String getRemark() {
                return remark;
            }

            public void setRemark(String remark) {
                this.remark = remark;
            }

            public int getSaleId() {
                return saleId;
            }

            public void setSaleId(int saleId) {
                this.saleId = saleId;
            }

            public int getSignCount() {
                return signCount;
            }

            /**
             * Accepts any int without comparing it to deliveryCount or receiveCount.
             */
            public void setSignCount(int signCount) {
                this.signCount = signCount;
            }

            public int getSkuStatus() {
                return skuStatus;
            }

            public void setSkuStatus(int skuStatus) {
                this.skuStatus = skuStatus;
            }

            public String getStoreBdmapLatilongi() {
                return storeBdmapLatilongi;
            }

            public void setStoreBdmapLatilongi(String storeBdmapLatilongi) {
                this.storeBdmapLatilongi = storeBdmapLatilongi;
            }

            public String getStoreFullName() {
                return storeFullName;
            }

            public void setStoreFullName(String storeFullName) {
                this.storeFullName = storeFullName;
            }

            public int getStoreId() {
                return storeId;
            }

            public void setStoreId(int storeId) {
                this.storeId = storeId;
            }

            public String getStoreSendMan() {
                return storeSendMan;
            }

            public void setStoreSendMan(String storeSendMan) {
                this.storeSendMan = storeSendMan;
            }

            public String getStoreSendTel() {
                return storeSendTel;
            }

            public void setStoreSendTel(String storeSendTel) {
                this.storeSendTel = storeSendTel;
            }

            public int getTotalResult() {
                return totalResult;
            }

            public void setTotalResult(int totalResult) {
                this.totalResult = totalResult;
            }

            public int getUpdateLogin() {
                return updateLogin;
            }

            public void setUpdateLogin(int updateLogin) {
                this.updateLogin = updateLogin;
            }

            public String getUpdateLoginName() {
                return updateLoginName;
            }

            public void setUpdateLoginName(String updateLoginName) {
                this.updateLoginName = updateLoginName;
            }

            public String getUpdateTime() {
                return updateTime;
            }

            public void setUpdateTime(String updateTime) {
                this.updateTime = updateTime;
            }

            public int getVolume() {
                return volume;
            }

            /**
             * Stores the int as given; the dimension fields are not read or changed.
             */
            public void setVolume(int volume) {
                this.volume = volume;
            }
        }
    }
}
