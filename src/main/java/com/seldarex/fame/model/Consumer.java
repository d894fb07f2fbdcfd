/*
 * Holds one consumer record as a plain mutable bean. Each private field has a public getter and
 * setter, there is only the implicit default constructor, and nothing is validated, so any field
 * can be null and fields can be set in any order. Most values, including amounts, readings, counts
 * and dates, are kept as Strings. totalOutStanding is a float, and id, serverId and the seven
 * ...Done flags are ints that read 0 until set. setLongitude is the only accessor with a side
 * effect: it prints its argument to standard output.
 */
package com.seldarex.fame.model;

public class Consumer {
    /**
     * id and serverId are separate ints and no link is kept between them. Both read 0 until set,
     * so a stored 0 cannot be told apart from a value that was never written.
     */
    private int id;

    private int serverId;

    private String discom;

    private String divCode;

    private String sdoCode;

    private String acctId;

    private String kNo;

    private String mobileNo;

    private String landLineNo;

    private String bookNo;

    private String scNo;

    private String name;

    private String address;

    private String supplyType;

    /**
     * load and loadUnit are independent Strings, and nothing here ties a value to its unit. A
     * caller that changes one must set the other itself.
     */
    private String load;

    private String loadUnit;

    private String doc;

    /**
     * Held as text rather than a number, so the class does no parsing or range check. Arithmetic
     * on it is left to the caller, which must handle null and non-numeric text.
     */
    private String securityAmt;

    private String conStatus;

    private String serialNo;

    private String meterMake;

    private String multiplyFactor;

    /**
     * Dates in this class are plain Strings with no format enforced. Comparing them as text
     * follows date order only if every writer uses one fixed-width pattern: "9-1-2020" sorts after
     * "10-1-2020" because '9' > '1'.
     */
    private String lastBillDate;

    private String meterStatus;

    /**
     * Stored separately from lastOkReading and lastOkReadStatus. Setting one never updates or
     * checks the others.
     */
    private String cloaseReading;

    private String mdi;

    private String billBasis;

    private String billType;

    /**
     * Three consumption values, one per month slot, each with its own setter. Nothing shifts
     * current into previous, so a caller rolling months must copy pre into prevToPrev first, then
     * curr into pre, then write the new value. Any other order overwrites a value before it is
     * moved.
     */
    private String consumptionCurrtMonth;

    private String consumptionPreMonth;

    private String consumptionPrevToPrevMonth;

    /**
     * Unlike totalOutStanding, this and the next two amounts are Strings. The class never sums
     * them into totalOutStanding, which changes only through its own setter.
     */
    private  String arrear;

    private  String lpse;

    private String currentAssessment;

    private String installationDate;

    /**
     * A float keeps about seven significant digits, and it defaults to 0.0f. For example,
     * 12345678.91 is stored as 12345679.0, because floats between 2^23 and 2^24 are spaced 1.0
     * apart.
     */
    private float totalOutStanding;

    private String lastOkReading;

    private String lastOkReadStatus;

    /**
     * A count kept as a String. Changing it means parsing, adding and formatting the text back,
     * because the class offers no numeric accessor.
     */
    private String meterReadFltyCnt;

    private String lastPayAmt;

    private String lastPayDate;

    /**
     * This and the next seven fields form four pairs, each a plain name followed by a gis-prefixed
     * twin. Each field is independent, so writing one member of a pair never fills or checks the
     * other.
     */
    private String subStation;

    private String gisSubStation;

    private String feeder;

    private String gisFeeder;

    private String dt;

    private String gisDt;

    private String poleNo;

    private String gisPoleNo;

    private String oprFlag;

    private String billAfterDate;

    private String meterReadRemark;

    private String sbmBillDate;

    private String sbmMachineId;

    private String billCycCd;

    private String town;

    private String serviceCycCd;

    /**
     * ctRatio and ptRatio are text, kept apart from multiplyFactor. Nothing here derives one from
     * the others or keeps them consistent.
     */
    private String ctRatio;

    private String ptRatio;

    private String mrSourceCd;

    /**
     * Initialised to null explicitly, which is the same as the default for an object field.
     * Coordinates are text and are never parsed by this class.
     */
    private String latitude=null;

    private String longitude=null;

    /**
     * Seven int flags follow. The setters accept any int, not just 0 and 1, and each flag reads 0
     * until set. A test written as == 1 and one written as != 0 disagree for a value such as 2.
     */
    private int disconnectionDone;

    private int sec138Done;

    private int raidRegDone;

    private int raidUnRegDone;

    private int newMeterInstallationDone;

    private int meterReplacementDone;

    private int isCheckReadingDone;

    /**
     * Independent of divCode. Setting either one leaves the other as it was.
     */
    private String divisionName;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getServerId() {
        return serverId;
    }

    public void setServerId(int serverId) {
        this.serverId = serverId;
    }

    public String getDiscom() {
        return discom;
    }

    public void setDiscom(String discom) {
        this.discom = discom;
    }

    public String getDivCode() {
        return divCode;
    }

    public void setDivCode(String divCode) {
        this.divCode = divCode;
    }

    public String getSdoCode() {
        return sdoCode;
    }

    public void setSdoCode(String sdoCode) {
        this.sdoCode = sdoCode;
    }

    public String getAcctId() {
        return acctId;
    }

    public void setAcctId(String acctId) {
        this.acctId = acctId;
    }

    /**
     * The accessors keep the field's lowercase k, as getkNo and setkNo. Any code that finds the
     * property by method name must use that exact spelling.
     */
    public String getkNo() {
        return kNo;
    }

    public void setkNo(String kNo) {
        this.kNo = kNo;
    }

    public String getMobileNo() {
        return mobileNo;
    }

    public void setMobileNo(String mobileNo) {
        this.mobileNo = mobileNo;
    }

    public String getLandLineNo() {
        return landLineNo;
    }

    public void setLandLineNo(String landLineNo) {
        this.landLineNo = landLineNo;
    }

    public String getBookNo() {
        return bookNo;
    }

    public void setBookNo(String bookNo) {
        this.bookNo = bookNo;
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


    public String getLoadUnit() {
        return loadUnit;
    }

    public void setLoadUnit(String loadUnit) {
        this.loadUnit = loadUnit;
    }

    public String getDoc() {
        return doc;
    }

    public void setDoc(String doc) {
        this.doc = doc;
    }

    public String getSecurityAmt() {
        return securityAmt;
    }

    public void setSecurityAmt(String securityAmt) {
        this.securityAmt = securityAmt;
    }

    public String getConStatus() {
        return conStatus;
    }

    public void setConStatus(String conStatus) {
        this.conStatus = conStatus;
    }

    public String getSerialNo() {
        return serialNo;
    }

    public void setSerialNo(String serialNo) {
        this.serialNo = serialNo;
    }

    public String getMeterMake() {
        return meterMake;
    }

    public void setMeterMake(String meterMake) {
        this.meterMake = meterMake;
    }

    public String getMultiplyFactor() {
        return multiplyFactor;
    }

    public void setMultiplyFactor(String multiplyFactor) {
        this.multiplyFactor = multiplyFactor;
    }

    public String getMeterStatus() {
        return meterStatus;
    }

    public void setMeterStatus(String meterStatus) {
        this.meterStatus = meterStatus;
    }

    public String getLastBillDate() {
        return lastBillDate;
    }

    public void setLastBillDate(String lastBillDate) {
        this.lastBillDate = lastBillDate;
    }

    public String getCloaseReading() {
        return cloaseReading;
    }

    public void setCloaseReading(String cloaseReading) {
        this.cloaseReading = cloaseReading;
    }

    public String getMdi() {
        return mdi;
    }

    public void setMdi(String mdi) {
        this.mdi = mdi;
    }

    public String getBillBasis() {
        return billBasis;
    }

    public void setBillBasis(String billBasis) {
        this.billBasis = billBasis;
    }

    public String getBillType() {
        return billType;
    }

    public void setBillType(String billType) {
        this.billType = billType;
    }

    public String getConsumptionCurrtMonth() {
        return consumptionCurrtMonth;
    }

    public void setConsumptionCurrtMonth(String consumptionCurrtMonth) {
        this.consumptionCurrtMonth = consumptionCurrtMonth;
    }

    public String getConsumptionPreMonth() {
        return consumptionPreMonth;
    }

    public void setConsumptionPreMonth(String consumptionPreMonth) {
        this.consumptionPreMonth = consumptionPreMonth;
    }

    public String getConsumptionPrevToPrevMonth() {
        return consumptionPrevToPrevMonth;
    }

    public void setConsumptionPrevToPrevMonth(String consumptionPrevToPrevMonth) {
        this.consumptionPrevToPrevMonth = consumptionPrevToPrevMonth;
    }

    public String getArrear() {
        return arrear;
    }

    public void setArrear(String arrear) {
        this.arrear = arrear;
    }

    public String getLpse() {
        return lpse;
    }

    public void setLpse(String lpse) {
        this.lpse = lpse;
    }

    public String getCurrentAssessment() {
        return currentAssessment;
    }

    public void setCurrentAssessment(String currentAssessment) {
        this.currentAssessment = currentAssessment;
    }

    /**
     * Returns the primitive, so callers never see null. A record whose total was never set reports
     * 0.0.
     */
    public float getTotalOutStanding() {
        return totalOutStanding;
    }

    public void setTotalOutStanding(float totalOutStanding) {
        this.totalOutStanding = totalOutStanding;
    }

    public String getLastOkReading() {
        return lastOkReading;
    }

    public void setLastOkReading(String lastOkReading) {
        this.lastOkReading = lastOkReading;
    }

    public String getLastOkReadStatus() {
        return lastOkReadStatus;
    }

    public void setLastOkReadStatus(String lastOkReadStatus) {
        this.lastOkReadStatus = lastOkReadStatus;
    }

    public String getMeterReadFltyCnt() {
        return meterReadFltyCnt;
    }

    public void setMeterReadFltyCnt(String meterReadFltyCnt) {
        this.meterReadFltyCnt = meterReadFltyCnt;
    }

    public String getLastPayAmt() {
        return lastPayAmt;
    }

    public void setLastPayAmt(String lastPayAmt) {
        this.lastPayAmt = lastPayAmt;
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

    public String getGisSubStation() {
        return gisSubStation;
    }

    public void setGisSubStation(String gisSubStation) {
        this.gisSubStation = gisSubStation;
    }

    public String getFeeder() {
        return feeder;
    }

    public void setFeeder(String feeder) {
        this.feeder = feeder;
    }

    public String getGisFeeder() {
        return gisFeeder;
    }

    public void setGisFeeder(String gisFeeder) {
        this.gisFeeder = gisFeeder;
    }

    public String getDt() {
        return dt;
    }

    public void setDt(String dt) {
        this.dt = dt;
    }

    public String getGisDt() {
        return gisDt;
    }

    public void setGisDt(String gisDt) {
        this.gisDt = gisDt;
    }

    public String getPoleNo() {
        return poleNo;
    }

    public void setPoleNo(String poleNo) {
        this.poleNo = poleNo;
    }

    public String getGisPoleNo() {
        return gisPoleNo;
    }

    public void setGisPoleNo(String gisPoleNo) {
        this.gisPoleNo = gisPoleNo;
    }

    public String getOprFlag() {
        return oprFlag;
    }

    public void setOprFlag(String oprFlag) {
        this.oprFlag = oprFlag;
    }

    public String getBillAfterDate() {
        return billAfterDate;
    }

    public void setBillAfterDate(String billAfterDate) {
        this.billAfterDate = billAfterDate;
    }

    public String getMeterReadRemark() {
        return meterReadRemark;
    }

    public void setMeterReadRemark(String meterReadRemark) {
        this.meterReadRemark = meterReadRemark;
    }

    public String getInstallationDate() {
        return installationDate;
    }

    public void setInstallationDate(String installationDate) {
        this.installationDate = installationDate;
    }

    public String getSbmBillDate() {
        return sbmBillDate;
    }

    public void setSbmBillDate(String sbmBillDate) {
        this.sbmBillDate = sbmBillDate;
    }

    public String getSbmMachineId() {
        return sbmMachineId;
    }

    public void setSbmMachineId(String sbmMachineId) {
        this.sbmMachineId = sbmMachineId;
    }

    public String getBillCycCd() {
        return billCycCd;
    }

    public void setBillCycCd(String billCycCd) {
        this.billCycCd = billCycCd;
    }

    public String getTown() {
        return town;
    }

    public void setTown(String town) {
        this.town = town;
    }

    public String getServiceCycCd() {
        return serviceCycCd;
    }

    public void setServiceCycCd(String serviceCycCd) {
        this.serviceCycCd = serviceCycCd;
    }

    public String getCtRatio() {
        return ctRatio;
    }

    public void setCtRatio(String ctRatio) {
        this.ctRatio = ctRatio;
    }

    public String getPtRatio() {
        return ptRatio;
    }

    public void setPtRatio(String ptRatio) {
        this.ptRatio = ptRatio;
    }

    public String getMrSourceCd() {
        return mrSourceCd;
    }

    public void setMrSourceCd(String mrSourceCd) {
        this.mrSourceCd = mrSourceCd;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        // Prints the prefix text and the argument to standard output on every call, before the
        // assignment. A null argument prints as "null" instead of throwing, because string
        // concatenation converts it.
        System.out.println("setLongitude === "+longitude);
        this.longitude = longitude;
    }
    public int getDisconnectionDone() {
        return disconnectionDone;
    }

    public void setDisconnectionDone(int disconnectionDone) {
        this.disconnectionDone = disconnectionDone;
    }

    public int getSec138Done() {
        return sec138Done;
    }

    public void setSec138Done(int sec138Done) {
        this.sec138Done = sec138Done;
    }

    public int getRaidRegDone() {
        return raidRegDone;
    }

    public void setRaidRegDone(int raidRegDone) {
        this.raidRegDone = raidRegDone;
    }

    public int getRaidUnRegDone() {
        return raidUnRegDone;
    }

    public void setRaidUnRegDone(int raidUnRegDone) {
        this.raidUnRegDone = raidUnRegDone;
    }

    public int getNewMeterInstallationDone() {
        return newMeterInstallationDone;
    }

    public void setNewMeterInstallationDone(int newMeterInstallationDone) {
        this.newMeterInstallationDone = newMeterInstallationDone;
    }

    public int getMeterReplacementDone() {
        return meterReplacementDone;
    }

    public void setMeterReplacementDone(int meterReplacementDone) {
        this.meterReplacementDone = meterReplacementDone;
    }

    /**
     * The field is an int, so there is no boolean-style isX getter. The bean property derived from
     * getIsCheckReadingDone and setIsCheckReadingDone is named isCheckReadingDone.
     */
    public int getIsCheckReadingDone() {
        return isCheckReadingDone;
    }

    public void setIsCheckReadingDone(int isCheckReadingDone) {
        this.isCheckReadingDone = isCheckReadingDone;
    }

    public String getDivisionName() {
        return divisionName;
    }

    /**
     * Writes only divisionName. divCode is neither updated nor compared with it.
     */
    public void setDivisionName(String divisionName) {
        this.divisionName = divisionName;
    }
}
