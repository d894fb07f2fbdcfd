/*
 * Has setters only, so Gson is the only thing that reads the fields, and a default Gson leaves out
 * any field still null.
 */
package ralvidex.retrofit.http_pojo;

/**
 * Request body for login/fame/: {"rmn", "password", "app"}.
 */
public class LoginRequest {

    private String rmn;
    private String password;
    private String app;

    public void setRmn(String rmn) {
        this.rmn = rmn;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setApp(String app) {
        this.app = app;
    }
}
