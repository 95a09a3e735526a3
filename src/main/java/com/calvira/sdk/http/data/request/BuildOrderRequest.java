/*
 * Order that XJGame.pay shows, stores and posts. toJson sends each field under its own name, so
 * renaming a field changes the JSON key. getProductName and getAmount fill the confirmation text,
 * and getCompanyOrderNo is the key used to delete the stored order once the server answers.
 */
package com.calvira.sdk.http.data.request;

public class BuildOrderRequest {

    private String amount;

    private String rechargePrice;

    /**
     * Identifies the stored order; two orders with the same number are deleted together.
     */
    private String companyOrderNo;

    private String gamersRole;

    private String productName;

    private String serverNum;

    private String serverName;

    private String gamersRoleId;

    private String grade;

    private String resourceId;

    private String extra;

    private String amountRmb;

    /**
     * Set by XJGame.pay to PayType.PLATFORM's code, 1, before the order is stored.
     */
    private int payType;

    private String googleOrderId;

    /**
     * An int with no setter, so it keeps 0 unless set elsewhere, and toJson sends it as 0.
     */
    private int isUploadFinish;

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setRechargePrice(String rechargePrice) {
        this.rechargePrice = rechargePrice;
    }

    public String getCompanyOrderNo() {
        return companyOrderNo;
    }

    public void setCompanyOrderNo(String companyOrderNo) {
        this.companyOrderNo = companyOrderNo;
    }

    public void setGamersRole(String gamersRole) {
        this.gamersRole = gamersRole;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public void setServerNum(String serverNum) {
        this.serverNum = serverNum;
    }

    public void setServerName(String serverName) {
        this.serverName = serverName;
    }

    public void setGamersRoleId(String gamersRoleId) {
        this.gamersRoleId = gamersRoleId;
    }

    public void setGrade(String grade) {
        this.grade = grade;
    }

    public void setResourceId(String resourceId) {
        this.resourceId = resourceId;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public void setAmountRmb(String amountRmb) {
        this.amountRmb = amountRmb;
    }

    public void setPayType(int payType) {
        this.payType = payType;
    }

    public void setGoogleOrderId(String googleOrderId) {
        this.googleOrderId = googleOrderId;
    }
}
