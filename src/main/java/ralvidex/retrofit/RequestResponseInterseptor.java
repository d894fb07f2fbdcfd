/*
 * Implements an OkHttp interceptor that holds an Android Context, plus a private helper that
 * writes a request's and its response's details to the Crashlytics log under the LOGIN_TROUBLE
 * tag.
 */
package ralvidex.retrofit;

import android.content.Context;
import android.util.Log;

import com.crashlytics.android.Crashlytics;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class RequestResponseInterseptor implements Interceptor {

    private final static String TAG = "RequestResponseInterseptor";

    private Context context;

    RequestResponseInterseptor(Context context) {
        this.context = context;
    }


    @Override
    public Response intercept(Chain chain) throws IOException {

        return null;

    }

    /**
     * Only logs, despite its name; it reads the body with string(), which consumes the response
     * body, so that body cannot be read again afterwards.
     */
    private void clearCacheAndLoginAgain(Request request, Response response) {

        try {
            Crashlytics.log(1, "LOGIN_TROUBLE", " MSG: " + response.message());
            Crashlytics.log(2, "LOGIN_TROUBLE", " BODY: " + response.body().string());
            Crashlytics.log(3, "LOGIN_TROUBLE", " REQUEST_URL: " + request.url().encodedPath());
            Crashlytics.log(4, "LOGIN_TROUBLE", " REQUEST_HEADERS: " + request.headers().toString());

        } catch (IOException e) {
            Crashlytics.log(Log.WARN, "LOGIN_TROUBLE", e.getMessage());
        } catch (Exception e) {
            // Any non-IO failure, such as a null response body, ends up here and is logged as an
            // error without the exception's message.
            Crashlytics.log(Log.ERROR, "LOGIN_TROUBLE", "Null request log");
        }
    }

}
