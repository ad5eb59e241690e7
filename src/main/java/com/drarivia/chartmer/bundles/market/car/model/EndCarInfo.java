/*
 * Holds a paged list of rows as plain mutable data, with three levels of nesting: a page header
 * with a list of RowsBean entries, each of which carries its own list of
 * TmsDeliveryOrderInfoListBean entries. No method computes, checks or converts anything; every
 * getter returns its field and every setter stores its argument unchanged, so all consistency
 * between fields is up to the code that fills the object. Fields keep Java defaults until set: 0
 * for int, 0.0 for double, false for boolean and null for String and List. The classes are not
 * synchronized, so an instance shared between threads needs outside coordination.
 */
package com.drarivia.chartmer.bundles.market.car.model;

import com.garrinex.commonlib.base.BaseDto;

import java.util.List;

/**
 * Top-level container for one page of results. It declares no constructor, so the implicit
 * no-argument one runs and calls BaseDto's no-argument constructor, which must therefore exist and
 * be accessible. The four int counters and the rows list are independent: nothing here checks that
 * rows.size() matches pageSize or that page stays within pages.
 */
public class EndCarInfo extends BaseDto {

    /**
     * Current page number as set by the caller; no range is enforced, so 0 and negative values are
     * stored as given.
     */
    private int page;
    /**
     * Requested rows per page; unlike rows.size(), it is never derived, so a last page can hold
     * fewer rows than this value.
     */
    private int pageSize;
    /**
     * Page count, stored rather than calculated; with total 45 and pageSize 20 a caller rounding
     * up must set 3 itself, because nothing here divides total by pageSize.
     */
    private int pages;
    /**
     * Total row count across all pages; it is a plain int, so counts above 2147483647 cannot be
     * held and wrap if computed with int arithmetic before being set.
     */
    private int total;
    /**
     * Null until setRows is called, so callers that iterate it must check for null first.
     */
    private List<RowsBean> rows;

    /**
     * Returns whatever was last set, or 0 if setPage was never called.
     */
    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public int getPageSize() {
        return pageSize;
    }

    /**
     * Accepts any int, including 0; code that later divides total by this value must guard against
     * zero itself.
     */
    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public int getPages() {
        return pages;
    }

    public void setPages(int pages) {
        this.pages = pages;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    /**
     * Returns the same list instance held in the field, so adding or removing entries through the
     * returned reference changes this object's rows too.
     */
    public List<RowsBean> getRows() {
        return rows;
    }

    /**
     * Stores the caller's list reference directly, so later changes the caller makes to that list
     * are visible here; passing null clears the rows back to the unset state.
     */
    public void setRows(List<RowsBean> rows) {
        this.rows = rows;
    }

    /**
     * One entry of the page, static so it can be created without an EndCarInfo instance. Besides
     * its own data it carries paging fields (limit, offset, page, pageAble, totalResult) that are
     * separate from the outer page fields; setting one set does not update the other.
     */
    public static class RowsBean {

        /**
         * The fee fields addFee, carriageFee, installFee, upstairsFee and totalFee are binary
         * doubles, so decimal amounts may not be exact: 0.1 + 0.2 evaluates to
         * 0.30000000000000004, and sums of fees should be rounded before comparison or display.
         */
        private double addFee;
        private int beginHouseId;
        private int beginTransferOrganization;
        private int carId;
        /**
         * The five cargo measures are doubles stored as given; no unit or non-negative rule is
         * applied, so a negative height is kept as is.
         */
        private double cargoHeight;
        private double cargoLength;
        private double cargoTotalWeight;
        private double cargoVolume;
        private double cargoWidth;
        private double carriageFee;
        private String carryNames;
        private int cartypeId;
        private String categoryNames;
        private int checkBillStatus;
        private int companyId;
        /**
         * Time values here are Strings with no parsing or format check, so ordering them by
         * compareTo is lexical and only matches time order if every value uses the same
         * fixed-width layout.
         */
        private String createTime;
        /**
         * Counter set independently of the size of tmsDeliveryOrderInfoList; nothing here keeps
         * the two equal.
         */
        private int deliveryAmount;
        private int deliveryCountTotal;
        /**
         * Stored as set; nothing here derives it from the start and end coordinate strings.
         */
        private double distance;
        private int driverAccountStatus;
        private int driverId;
        private String driverName;
        private String endAddress;
        /**
         * Coordinate values are held as single Strings, not as numeric pairs, so any splitting or
         * parsing into numbers happens in the calling code.
         */
        private String endBdmapLatilongi;
        private String endGdmapLatilongi;
        private int endTransferOrganization;
        private int groupId;
        private int houseId;
        private double installFee;
        /**
         * Only boolean flag of the row besides pageAble; its accessors are named isCheck and
         * setCheck, so under the JavaBeans naming rule the property they form is called check, not
         * isCheck.
         */
        private boolean isCheck;
        /**
         * Flag-like fields such as isElevator, isOrderAdd, isPrint, isPrintWaybill and isValid are
         * Strings, not booleans, so they can hold any text or null and callers must compare the
         * text themselves.
         */
        private String isElevator;
        private String isOrderAdd;
        private String isPrint;
        private String isPrintWaybill;
        private String isValid;
        private String lastUpdate;
        /**
         * limit and offset are plain ints with no link between them or to page; setting page to 3
         * does not change offset.
         */
        private int limit;
        private int offset;
        private int page;
        /**
         * Defaults to false until setPageAble is called.
         */
        private boolean pageAble;
        private int partnerId;
        private int payStatus;
        private int payWay;
        private String picUrlStr;
        private String planGetGoodtime;
        private String planSendGoodtime;
        private String platForm;
        private String remark;
        private String runPoint;
        /**
         * Stored count with no tie to the number of addresses actually present in this row.
         */
        private int sendAddresCount;
        private int sendType;
        private String sginPic;
        private int staffId;
        private String startAddress;
        private String startBdmapLatilongi;
        private String startGdmapLatilongi;
        /**
         * Stored, not computed: nothing here adds addFee, carriageFee, installFee and upstairsFee
         * to produce this value.
         */
        private double totalFee;
        /**
         * Row-level total counter, separate from the outer total field; the two are not kept in
         * step.
         */
        private int totalResult;
        private String transferAddress;
        private int updateLogin;
        private String updateLoginName;
        private String updateTime;
        private double upstairsFee;
        /**
         * Waybill number text; the nested delivery entries carry their own waybilNo and waybillId,
         * which are not checked against these.
         */
        private String waybilNo;
        private int waybillId;
        private int waybillMerchantId;
        private int waybillStatusId;
        private String waybillStatusName;
        private int waybillTypeId;
        /**
         * Nested delivery entries of this row; null until setTmsDeliveryOrderInfoList is called.
         */
        private List<TmsDeliveryOrderInfoListBean> tmsDeliveryOrderInfoList;

        /**
         * Returns false until setCheck(true) is called.
         */
        public boolean isCheck() {
            return isCheck;
        }

        /**
         * Parameter is named check while the field is isCheck, so the assignment needs no this
         * prefix; renaming either one to match the other would make the plain assignment write the
         * parameter to itself.
         */
        public void setCheck(boolean check) {
            isCheck = check;
        }

        public double getAddFee() {
            return addFee;
        }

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

        /**
         * Accepts any double, including NaN and negative values, without checking.
         */
        public void setDistance(double distance) {
            this.distance = distance;
        }

        public int getDriverAccountStatus() {
            return driverAccountStatus;
        }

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

        public String getIsElevator() {
            return isElevator;
        }

        /**
         * Stores the text as given; nothing here converts it to a boolean or restricts it to known
         * values.
         */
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

        /**
         * No check that limit is positive; 0 is stored like any other value.
         */
        public void setLimit(int limit) {
            this.limit = limit;
        }

        public int getOffset() {
            return offset;
        }

        /**
         * No relation to page or limit is computed here, so callers must keep offset consistent
         * with them themselves.
         */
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
         * Overwrites the stored total without touching the individual fee fields, so after this
         * call the parts and the total can disagree.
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

        /**
         * Stored as text; no parsing means an invalid date string is accepted and only fails where
         * some other code parses it.
         */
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
         * Returns the live list, so edits through it change this row's entries directly; may
         * return null.
         */
        public List<TmsDeliveryOrderInfoListBean> getTmsDeliveryOrderInfoList() {
            return tmsDeliveryOrderInfoList;
        }

        /**
         * Keeps the caller's list reference rather than a copy, and does not update
         * deliveryCountTotal or deliveryAmount to match the new list size.
         */
        public void setTmsDeliveryOrderInfoList(List<TmsDeliveryOrderInfoListBean> tmsDeliveryOrderInfoList) {
            this.tmsDeliveryOrderInfoList = tmsDeliveryOrderInfoList;
        }

        /**
         * Entry of a row's delivery list, static so it can be built on its own. It repeats several
         * row fields (carId, cargo measures, waybillId, waybilNo, paging fields) as independent
         * copies, so changing the row's value leaves these untouched.
         */
        public static class TmsDeliveryOrderInfoListBean {
            /**
             * Address parts and the sender-side parts that follow are separate Strings with no
             * combined form; nothing here assembles them into one address.
             */
            private String address;
            private String area;
            private String bdmapLatilongi;
            private int carId;
            /**
             * Cargo measures per delivery, held apart from the row's own cargo measures; nothing
             * here sums these into the row.
             */
            private double cargoHeight;
            private double cargoLength;
            private double cargoTotalWeight;
            private double cargoVolume;
            private double cargoWidth;
            private int cartypeId;
            private String categoryNames;
            private String city;
            private int companyId;
            private int createId;
            /**
             * Creation time as text with the same lack of parsing as the row's time fields.
             */
            private String createTime;
            private String customerName;
            private String deliveryCode;
            private int deliveryCountTotal;
            private int deliveryId;
            private int deliveryStatusId;
            private String deliveryStatusName;
            private int deliveryTypeId;
            private String department;
            private String departmentMan;
            private String departmentTel;
            /**
             * Double distance stored as set; unrelated in code to the row's distance field.
             */
            private double distanceNum;
            /**
             * Status held as text while deliveryStatusId is an int; the two are set separately and
             * not cross-checked.
             */
            private String dratfStatus;
            private int driverId;
            /**
             * Rate stored as a double; nothing here multiplies it against any fee or distance.
             */
            private double feeRate;
            private String gdmapLatilongi;
            private int groupId;
            private int houseId;
            private String houseName;
            private String isBackOrder;
            private String isOrderAdd;
            private String isPrint;
            private String isValid;
            private String lastUpdate;
            private int limit;
            private String linkMan;
            private String linkTel;
            private int merchantId;
            private String noreceiveRemark;
            private int offset;
            private String originalOrder;
            private String otherLogOrder;
            private String otherOrder;
            /**
             * Package count with no lower bound; negative values are stored as given.
             */
            private int packageNum;
            /**
             * Paging fields of the delivery entry are independent of both the row's and the outer
             * page's paging fields.
             */
            private int page;
            private boolean pageAble;
            private int partnerId;
            private int picId;
            private String picUrlStr;
            private String planGetGoodtime;
            private String planSendGoodtime;
            private String platForm;
            private String province;
            private int regionId;
            private String remark;
            private String remarkBack;
            private String remarkException;
            private int saleId;
            private String saleNo;
            private String sendAddress;
            /**
             * Named sendAddressCount here while the row's field is sendAddresCount; the two are
             * separate fields with differently named accessors and nothing copies one to the
             * other.
             */
            private int sendAddressCount;
            private String sendArea;
            private String sendCity;
            private String sendMan;
            private String sendProvince;
            private String sendTel;
            private int sendType;
            private String sendbdmapLatilongi;
            private String sendcustomerName;
            private String sendgdmapLatilongi;
            private int shippingTypeId;
            /**
             * Counter stored as set; nothing compares it with deliveryCountTotal.
             */
            private int signCountTotal;
            private String signPic;
            private int totalResult;
            private String trackNo;
            private int transTypeId;
            private int transferOrganization;
            private int transferStatus;
            private int updateLogin;
            private String updateLoginName;
            private String updateTime;
            private String waybilNo;
            /**
             * Set independently of the row's waybillId, so entries attached to a row may carry a
             * different value unless the filling code keeps them equal.
             */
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

            /**
             * Accepts any double, including NaN.
             */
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

            /**
             * Overwrites the rate without recomputing any amount, since this class stores no
             * amount derived from it.
             */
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

            /**
             * Stores the count without checking sign or range.
             */
            public void setPackageNum(int packageNum) {
                this.packageNum = packageNum;
            }

            public int getPage() {
                return page;
            }

            public void setPage(int page) {
                this.page = page;
            }

            /**
             * Returns false until setPageAble(true) is called.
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

            /**
             * Writes only this entry's count; the row's sendAddresCount is a separate field and
             * stays as it was.
             */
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

            public int getTotalResult() {
                return totalResult;
            }

            public void setTotalResult(int totalResult) {
                this.totalResult = totalResult;
            }

            public String getTrackNo() {
                return trackNo;
            }

            /**
             * Tracking text is stored as given; empty and null are both accepted.
             */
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

            /**
             * Changing this id does not move the entry to another row's list; list membership is
             * decided only by which list holds the object.
             */
            public void setWaybillId(int waybillId) {
                this.waybillId = waybillId;
            }
        }
    }
}
