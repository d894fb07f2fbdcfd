/*
 * Declares the Retrofit endpoints of the web service, each returning an RxJava Observable and
 * sending the caller's authorization string in the Authorization header. Fixed relative paths are
 * resolved against the base URL given when Retrofit is built. Methods with a bare @GET instead
 * take the full or relative address as an @Url argument that the caller builds. Request bodies are
 * serialized by the configured converter, and the image upload is sent as multipart form data.
 */
package ralvidex.retrofit;

import ralvidex.retrofit.http_pojo.LoginRequest;
import ralvidex.retrofit.http_pojo.MeterChangeApproval;
import ralvidex.retrofit.http_pojo.ResponseBookNo;
import ralvidex.retrofit.http_pojo.ResponseConsumerList;
import ralvidex.retrofit.http_pojo.ResponseLogin;
import ralvidex.retrofit.http_pojo.ResponseMasterData;
import ralvidex.retrofit.http_pojo.ResponseMeterChangeCreate;
import ralvidex.retrofit.http_pojo.ResponseMeterChangeList;
import ralvidex.retrofit.http_pojo.ResponseRMN;
import ralvidex.room.entity.MeterChange;

import io.reactivex.Observable;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Url;

/**
 * This interface contains rest api webservice calls
 */

public interface Ws_Api {


    @GET("fgMasterData")
    Observable<ResponseMasterData> getFameMasterData(@Header("Authorization") String authorization);


    @GET
    Observable<ResponseBookNo> getBookWS(@Header("Authorization") String authorization,@Url String sdoCode);

    @GET
    Observable<ResponseConsumerList> getConsumerDataWS(@Header("Authorization") String authorization,@Url String sdoCodeAndBook);

    @POST("createMeterChange/")
    Observable<ResponseMeterChangeCreate> pushToWebService(@Header("Authorization") String authorization,@Body MeterChange object);

    @POST("meterChangeApproval/")
    Observable<ResponseMeterChangeCreate> postMcApprovalFrmWS(@Header("Authorization") String authorization,@Body MeterChangeApproval object);

    @POST("login/fame/")
    Observable<ResponseLogin> pushLoginWebService(@Header("Authorization") String authorization,@Body LoginRequest loginRequest);

    @GET
    Observable<ResponseRMN> getRMNWS(@Header("Authorization") String authorization, @Url String sdoCodeAndRMN);

    @GET
    Observable<ResponseMeterChangeList> getMcListFrmWS(@Header("Authorization") String authorization, @Url String sdoCodeAndMobNo);

    /**
     * Sends type, regNo and function as separate text parts; the file part carries its own form
     * name and file name inside MultipartBody.Part.
     */
    @Multipart
    @POST("imageUpload/fame")
    Observable<ResponseMeterChangeCreate> upImgsToMeterChange(@Header("Authorization") String authorization,@Part("type") RequestBody type,
                                                           @Part("regNo") RequestBody regNo,
                                                           @Part("function") RequestBody function,
                                                           @Part MultipartBody.Part file);
}
