/*
 * Maps the JSON reply returned by getMcListFrmWS to a message, a status flag and a list of
 * meter-change records, each record read into the inner MeterChange class. Each @SerializedName
 * pins the exact JSON key, so renaming a Java field leaves the wire format unchanged. Besides the
 * mapped keys, each record holds fgStatus, fgRemark and typeApproved, which carry no annotations
 * and can be set from code after parsing.
 */
package ralvidex.retrofit.http_pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ResponseMeterChangeList {
    @SerializedName("message")
    @Expose
    private String message;
    /**
     * Boxed, so it stays null when the key is missing rather than defaulting to false.
     */
    @SerializedName("status")
    @Expose
    private Boolean status;
    /**
     * Stays null when the reply has no meterChanges key, so an absent list and an empty list are
     * distinguishable.
     */
    @SerializedName("meterChanges")
    @Expose
    private List<MeterChange> meterChanges = null;

    /**
     * Returns the stored list itself, not a copy, so changes made through it alter this response.
     */
    public List<MeterChange> getMeterChanges() {
        return meterChanges;
    }

    /**
     * Replaces the reference; the passed list is kept as is, with no copy.
     */
    public void setMeterChanges(List<MeterChange> meterChanges) {
        this.meterChanges = meterChanges;
    }

    public Boolean getStatus() {
        return status;
    }

    /**
     * Accepts null, which leaves the status unknown rather than false.
     */
    public void setStatus(Boolean status) {
        this.status = status;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }


    /**
     * A non-static inner class, separate from the ralvidex.room.entity.MeterChange that
     * pushToWebService sends; creating one in code needs an outer instance, as in response.new
     * MeterChange().
     */
    public class MeterChange {
        /**
         * Boxed Integer, so an absent meter_change_id reads as null, not zero.
         */
        @SerializedName("meter_change_id")
        @Expose
        private Integer meterChangeId;
        /**
         * Uses the same infinite_ref_id key that MeterChangeApproval sends.
         */
        @SerializedName("infinite_ref_id")
        @Expose
        private String infiniteRefId;
        @SerializedName("sdoCode")
        @Expose
        private String sdoCode;
        @SerializedName("cardCode")
        @Expose
        private String cardCode;
        @SerializedName("divCode")
        @Expose
        private String divCode;
        @SerializedName("group")
        @Expose
        private String group;
        @SerializedName("book")
        @Expose
        private String book;
        @SerializedName("connNo")
        @Expose
        private String connNo;
        @SerializedName("accountNo")
        @Expose
        private String accountNo;
        @SerializedName("changeCode")
        @Expose
        private String changeCode;
        @SerializedName("oldMeterNo")
        @Expose
        private String oldMeterNo;
        @SerializedName("oldUnit")
        @Expose
        private String oldUnit;
        @SerializedName("newMeterNo")
        @Expose
        private String newMeterNo;
        /**
         * multiplyingFactor and the reading and date fields below stay raw strings; nothing here
         * parses or checks their format.
         */
        @SerializedName("multiplyingFactor")
        @Expose
        private String multiplyingFactor;
        @SerializedName("openingReading")
        @Expose
        private String openingReading;
        @SerializedName("openingDate")
        @Expose
        private String openingDate;
        @SerializedName("closingReading")
        @Expose
        private String closingReading;
        @SerializedName("closingDate")
        @Expose
        private String closingDate;
        @SerializedName("oldSupplyType")
        @Expose
        private String oldSupplyType;
        @SerializedName("newSupplyType")
        @Expose
        private String newSupplyType;
        @SerializedName("meterMake")
        @Expose
        private String meterMake;
        @SerializedName("testLabNo")
        @Expose
        private String testLabNo;
        /**
         * A primitive long, so a missing activity_datetime leaves 0 instead of null.
         */
        @SerializedName("activity_datetime")
        @Expose
        private long activityDatetime;
        @SerializedName("user_id")
        @Expose
        private String userId;
        @SerializedName("user_device_id")
        @Expose
        private String userDeviceId;
        /**
         * Read from the approval_status key, the same key name MeterChangeApproval uses when
         * sending an approval.
         */
        @SerializedName("approval_status")
        @Expose
        private String approvalStatus;


        /**
         * fgResponse is the only fg field tied to a JSON key by annotation.
         */
        @SerializedName("fgResponse")
        @Expose
        private String fgResponse;

        private String fgStatus;
        private String fgRemark;

        /**
         * The empty-string initializer applies only when the constructor runs; a JSON
         * approver_comment value overwrites it.
         */
        @SerializedName("approver_comment")
        @Expose
        private String approverComment = "";

        /**
         * Starts false; like fgStatus it carries no annotations, so whether JSON can set it
         * depends on the Gson configuration.
         */
        private boolean typeApproved = false;


        /**
         * Returns null, not 0, when the key was absent, so unboxing it directly can throw.
         */
        public Integer getMeterChangeId() {
            return meterChangeId;
        }

        public void setMeterChangeId(Integer meterChangeId) {
            this.meterChangeId = meterChangeId;
        }

        public String getInfiniteRefId() {
            return infiniteRefId;
        }

        public void setInfiniteRefId(String infiniteRefId) {
            this.infiniteRefId = infiniteRefId;
        }

        public String getSdoCode() {
            return sdoCode;
        }

        public void setSdoCode(String sdoCode) {
            this.sdoCode = sdoCode;
        }

        public String getCardCode() {
            return cardCode;
        }

        public void setCardCode(String cardCode) {
            this.cardCode = cardCode;
        }

        public String getDivCode() {
            return divCode;
        }

        public void setDivCode(String divCode) {
            this.divCode = divCode;
        }

        public String getGroup() {
            return group;
        }

        public void setGroup(String group) {
            this.group = group;
        }

        public String getBook() {
            return book;
        }

        public void setBook(String book) {
            this.book = book;
        }

        public String getConnNo() {
            return connNo;
        }

        public void setConnNo(String connNo) {
            this.connNo = connNo;
        }

        public String getAccountNo() {
            return accountNo;
        }

        public void setAccountNo(String accountNo) {
            this.accountNo = accountNo;
        }

        public String getChangeCode() {
            return changeCode;
        }

        public void setChangeCode(String changeCode) {
            this.changeCode = changeCode;
        }

        public String getOldMeterNo() {
            return oldMeterNo;
        }

        public void setOldMeterNo(String oldMeterNo) {
            this.oldMeterNo = oldMeterNo;
        }

        public String getOldUnit() {
            return oldUnit;
        }

        public void setOldUnit(String oldUnit) {
            this.oldUnit = oldUnit;
        }

        public String getNewMeterNo() {
            return newMeterNo;
        }

        public void setNewMeterNo(String newMeterNo) {
            this.newMeterNo = newMeterNo;
        }

        public String getMultiplyingFactor() {
            return multiplyingFactor;
        }

        public void setMultiplyingFactor(String multiplyingFactor) {
            this.multiplyingFactor = multiplyingFactor;
        }

        public String getOpeningReading() {
            return openingReading;
        }

        public void setOpeningReading(String openingReading) {
            this.openingReading = openingReading;
        }

        public String getOpeningDate() {
            return openingDate;
        }

        public void setOpeningDate(String openingDate) {
            this.openingDate = openingDate;
        }

        public String getClosingReading() {
            return closingReading;
        }

        public void setClosingReading(String closingReading) {
            this.closingReading = closingReading;
        }

        public String getClosingDate() {
            return closingDate;
        }

        public void setClosingDate(String closingDate) {
            this.closingDate = closingDate;
        }

        public String getOldSupplyType() {
            return oldSupplyType;
        }

        public void setOldSupplyType(String oldSupplyType) {
            this.oldSupplyType = oldSupplyType;
        }

        public String getNewSupplyType() {
            return newSupplyType;
        }

        public void setNewSupplyType(String newSupplyType) {
            this.newSupplyType = newSupplyType;
        }

        public String getMeterMake() {
            return meterMake;
        }

        public void setMeterMake(String meterMake) {
            this.meterMake = meterMake;
        }

        public String getTestLabNo() {
            return testLabNo;
        }

        public void setTestLabNo(String testLabNo) {
            this.testLabNo = testLabNo;
        }

        /**
         * Returns 0 when the reply carried no activity_datetime.
         */
        public long getActivityDatetime() {
            return activityDatetime;
        }

        /**
         * Stores the value as given; no unit or range is enforced here.
         */
        public void setActivityDatetime(long activityDatetime) {
            this.activityDatetime = activityDatetime;
        }

        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public String getUserDeviceId() {
            return userDeviceId;
        }

        public void setUserDeviceId(String userDeviceId) {
            this.userDeviceId = userDeviceId;
        }


        /**
         * Returns the status string exactly as sent; values are not checked against any fixed set.
         */
        public String getApprovalStatus() {
            return approvalStatus;
        }

        public void setApprovalStatus(String approvalStatus) {
            this.approvalStatus = approvalStatus;
        }


        /**
         * Reflects only what setTypeApproved stored or what the parser set; no other code here
         * changes it.
         */
        public boolean isTypeApproved() {
            return typeApproved;
        }

        public void setTypeApproved(boolean typeApproved) {
            this.typeApproved = typeApproved;
        }

        public String getFgResponse() {
            return fgResponse;
        }

        public void setFgResponse(String fgResponse) {
            this.fgResponse = fgResponse;
        }

        /**
         * Returns null until set, unless the parser maps a fgStatus key.
         */
        public String getFgStatus() {
            return fgStatus;
        }

        public void setFgStatus(String fgStatus) {
            this.fgStatus = fgStatus;
        }

        public String getFgRemark() {
            return fgRemark;
        }

        public void setFgRemark(String fgRemark) {
            this.fgRemark = fgRemark;
        }

        public String getApproverComment() {
            return approverComment;
        }

        /**
         * Accepts null, which replaces the empty-string default.
         */
        public void setApproverComment(String approverComment) {
            this.approverComment = approverComment;
        }
    }
}
