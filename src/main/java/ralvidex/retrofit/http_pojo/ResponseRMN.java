/*
 * The caller chooses its next step from the flags. An absent key reads as false, so a bad reply
 * looks like an unregistered number with no access.
 */
package ralvidex.retrofit.http_pojo;

/**
 * Body of the login/validate? call that checks a registered mobile number.
 */
public class ResponseRMN {

    private boolean status;
    private boolean rmnRegistered;
    private boolean newUser;
    private boolean hasFameAccess;
    private String message;

    public boolean getStatus() {
        return status;
    }

    public boolean getRmnRegistered() {
        return rmnRegistered;
    }

    public boolean getNewUser() {
        return newUser;
    }

    public boolean getHasFameAccess() {
        return hasFameAccess;
    }

    public String getMessage() {
        return message;
    }
}
