/*
 * Holds the details gathered for one identity-verification record as a plain mutable bean, with a
 * getter and setter for each private field and no validation. Several values appear twice under
 * different names, such as consumerMobileNo and mobileNo, name and consumerName, and address and
 * addressDetails, and each copy is set on its own. Most values are Strings; id is an int,
 * totalOutStanding a float and CreatedTime a long, and all three read zero until set.
 */
package com.seldarex.fame.model;

public class EkycModel {

    /**
     * Defaults to 0, so an unset value cannot be told apart from a stored 0.
     */
    private int id;

    /**
     * Independent of mobileNo further down. Setting one leaves the other unchanged.
     */
    private String consumerMobileNo;

    private String disom;

    private String division;

    /**
     * name and consumerName are separate fields. Nothing here copies or compares them.
     */
    private String name;

    private String scNo;

    private String consumerName;

    private String consumerAccountNo;

    /**
     * aadharNo and idProofNo are stored as given, with no format or length check.
     */
    private String aadharNo;

    private String idProofNo;

    private String addressDetails;

    /**
     * idProof and addressProof form one set, imgIdProof and imgAddressProof a second, and the
     * serverImg fields a third. All six are independent Strings that the class never reads or
     * checks.
     */
    private String idProof;

    private String addressProof;

    private String imgIdProof;

    private String imgAddressProof;

    private String userId;

    private String deviceId;

    /**
     * Independent of addressDetails. Writing one does not fill or clear the other.
     */
    private String address;

    private String supplyType;

    /**
     * This field and the ones after it carry the same names and types as fields of Consumer. They
     * are separate fields, and setting them here has no effect on any Consumer object.
     */
    private String load;

    private String bookNo;

    private String mobileNo;

    /**
     * A float that defaults to 0.0f and keeps about seven significant digits.
     */
    private float totalOutStanding;

    private String lastPayAmt;

    private String lastPayDate;

    private String subStation;

    private String town;

    private String gisPoleNo;

    private String serverImgAddressProof;

    /**
     * The twin of imgIdProof is spelled serverImgNIdProof, with an extra N, and its accessors
     * follow that spelling.
     */
    private String serverImgNIdProof;

    /**
     * The field name starts with a capital C, but its accessors are getCreatedTime and
     * setCreatedTime. It is a long that reads 0 until set, and no unit is fixed by this class.
     */
    private long CreatedTime;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getConsumerMobileNo() {
        return consumerMobileNo;
    }

    public void setConsumerMobileNo(String consumerMobileNo) {
        this.consumerMobileNo = consumerMobileNo;
    }

    public String getDisom() {
        return disom;
    }

    public void setDisom(String disom) {
        this.disom = disom;
    }

    public String getDivision() {
        return division;
    }

    public void setDivision(String division) {
        this.division = division;
    }

    public String getConsumerName() {
        return consumerName;
    }

    public void setConsumerName(String consumerName) {
        this.consumerName = consumerName;
    }

    public String getConsumerAccountNo() {
        return consumerAccountNo;
    }

    public void setConsumerAccountNo(String consumerAccountNo) {
        this.consumerAccountNo = consumerAccountNo;
    }

    public String getAddressDetails() {
        return addressDetails;
    }

    public void setAddressDetails(String addressDetails) {
        this.addressDetails = addressDetails;
    }

    public String getIdProof() {
        return idProof;
    }

    public void setIdProof(String idProof) {
        this.idProof = idProof;
    }

    public String getAddressProof() {
        return addressProof;
    }

    public void setAddressProof(String addressProof) {
        this.addressProof = addressProof;
    }

    public String getAadharNo() {
        return aadharNo;
    }

    public void setAadharNo(String aadharNo) {
        this.aadharNo = aadharNo;
    }

    public String getIdProofNo() {
        return idProofNo;
    }

    public void setIdProofNo(String idProofNo) {
        this.idProofNo = idProofNo;
    }

    public String getImgAddressProof() {
        return imgAddressProof;
    }

    public void setImgAddressProof(String imgAddressProof) {
        this.imgAddressProof = imgAddressProof;
    }

    public String getImgIdProof() {
        return imgIdProof;
    }

    public void setImgIdProof(String imgIdProof) {
        this.imgIdProof = imgIdProof;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getServerImgAddressProof() {
        return serverImgAddressProof;
    }

    public void setServerImgAddressProof(String serverImgAddressProof) {
        this.serverImgAddressProof = serverImgAddressProof;
    }

    public String getServerImgNIdProof() {
        return serverImgNIdProof;
    }

    public void setServerImgNIdProof(String serverImgNIdProof) {
        this.serverImgNIdProof = serverImgNIdProof;
    }

    public long getCreatedTime() {
        return CreatedTime;
    }

    /**
     * The parameter createdTime differs from the field CreatedTime only in case, so it does not
     * shadow the field and the assignment needs no this qualifier.
     */
    public void setCreatedTime(long createdTime) {
        CreatedTime = createdTime;
    }

    public String getScNo() {
        return scNo;
    }

    public void setScNo(String scNo) {
        this.scNo = scNo;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getSupplyType() {
        return supplyType;
    }

    public void setSupplyType(String supplyType) {
        this.supplyType = supplyType;
    }

    public String getLoad() {
        return load;
    }

    public void setLoad(String load) {
        this.load = load;
    }

    public String getBookNo() {
        return bookNo;
    }

    public void setBookNo(String bookNo) {
        this.bookNo = bookNo;
    }

    public String getMobileNo() {
        return mobileNo;
    }

    public void setMobileNo(String mobileNo) {
        this.mobileNo = mobileNo;
    }

    /**
     * Returns 0.0 when never set, the same default as the matching value in Consumer.
     */
    public float getTotalOutStanding() {
        return totalOutStanding;
    }

    public void setTotalOutStanding(float totalOutStanding) {
        this.totalOutStanding = totalOutStanding;
    }

    public String getLastPayDate() {
        return lastPayDate;
    }

    public void setLastPayDate(String lastPayDate) {
        this.lastPayDate = lastPayDate;
    }

    public String getSubStation() {
        return subStation;
    }

    public void setSubStation(String subStation) {
        this.subStation = subStation;
    }

    public String getTown() {
        return town;
    }

    public void setTown(String town) {
        this.town = town;
    }

    public String getGisPoleNo() {
        return gisPoleNo;
    }

    public void setGisPoleNo(String gisPoleNo) {
        this.gisPoleNo = gisPoleNo;
    }

    public String getLastPayAmt() {
        return lastPayAmt;
    }

    public void setLastPayAmt(String lastPayAmt) {
        this.lastPayAmt = lastPayAmt;
    }
}
