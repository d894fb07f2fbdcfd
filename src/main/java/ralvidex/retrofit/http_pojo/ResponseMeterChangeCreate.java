package ralvidex.retrofit.http_pojo;

/**
 * Body of createMeterChange/, meterChangeApproval/ and imageUpload/fame: status, statusMsg,
 * the server's reference id of a created request, and a message.
 */
public class ResponseMeterChangeCreate {

    private boolean status;
    private String statusMsg;
    private String refId;
    private String msg;

    public boolean getStatus() {
        return status;
    }

    public String getStatusMsg() {
        return statusMsg;
    }

    public String getRefId() {
        return refId;
    }

    public String getMsg() {
        return msg;
    }
}
