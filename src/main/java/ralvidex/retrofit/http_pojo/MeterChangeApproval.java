/*
 * Holds the body of the approval request sent by postMcApprovalFrmWS; with no @SerializedName on
 * any field, each field name doubles as its JSON key under default Gson naming.
 */
package ralvidex.retrofit.http_pojo;

public class MeterChangeApproval {

    String infinite_ref_id;
    String approval_status;
    String approver_user_id;
    String approver_device_id;
    String approver_comment;
    String approver_old_meter_unit;

    /**
     * Arguments map one to one, in declaration order, onto the fields; the class has only getters,
     * so values change afterwards only through direct field access from the same package.
     */
    public MeterChangeApproval(String infinite_ref_id, String approval_status, String approver_user_id, String approver_device_id, String approver_comment, String approver_old_meter_unit) {
        this.infinite_ref_id = infinite_ref_id;
        this.approval_status = approval_status;
        this.approver_user_id = approver_user_id;
        this.approver_device_id = approver_device_id;
        this.approver_comment = approver_comment;
        this.approver_old_meter_unit = approver_old_meter_unit;
    }

    public String getInfinite_ref_id() {
        return infinite_ref_id;
    }

    public String getApproval_status() {
        return approval_status;
    }

    public String getApprover_user_id() {
        return approver_user_id;
    }

    public String getApprover_device_id() {
        return approver_device_id;
    }

    public String getApprover_comment() {
        return approver_comment;
    }

    public String getApprover_old_meter_unit() {
        return approver_old_meter_unit;
    }

}
