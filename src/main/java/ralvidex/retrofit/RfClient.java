/*
 * Adapts the Ws_Api interface to one Retrofit setup, so callers can reach every endpoint through a
 * single object. The constructor builds Retrofit once and asks it for a generated Ws_Api proxy,
 * which is kept in wsApi. Each override passes its arguments to that proxy unchanged and returns
 * the proxy's Observable as it is. getRfInstance hands out one shared instance, created on the
 * first call.
 */
package ralvidex.retrofit;

import com.seldarex.fame.provider.Constant;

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

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Retrofit client on Constant.HOST_URBAN. Every call goes to the Ws_Api proxy; relative paths
 * resolve against HOST_URBAN, @Url paths are used as given.
 */
public class RfClient implements Ws_Api {

    /**
     * Shared instance, created lazily by getRfInstance. The constructor stays public, so code that
     * calls new RfClient() gets a separate instance with its own Retrofit.
     */
    private static RfClient rfInstance;

    private final Ws_Api wsApi;

    /**
     * Gson turns request objects into JSON bodies and response JSON into the http_pojo classes by
     * field name, and the RxJava2 adapter lets the interface methods return Observable.
     */
    public RfClient() {
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(Constant.HOST_URBAN)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
        // The proxy is built once per RfClient and reused by every call below.
        wsApi = retrofit.create(Ws_Api.class);
    }

    /**
     * synchronized keeps two threads from each building a client on the first call.
     */
    public static synchronized RfClient getRfInstance() {
        if (rfInstance == null) {
            rfInstance = new RfClient();
        }
        return rfInstance;
    }

    /**
     * With the RxJava2 adapter, the returned Observable starts no request until it is subscribed
     * to, and each subscription sends its own request.
     */
    @Override
    public Observable<ResponseMasterData> getFameMasterData(String authorization) {
        return wsApi.getFameMasterData(authorization);
    }

    @Override
    public Observable<ResponseBookNo> getBookWS(String authorization, String sdoCode) {
        return wsApi.getBookWS(authorization, sdoCode);
    }

    @Override
    public Observable<ResponseConsumerList> getConsumerDataWS(String authorization, String sdoCodeAndBook) {
        return wsApi.getConsumerDataWS(authorization, sdoCodeAndBook);
    }

    @Override
    public Observable<ResponseMeterChangeCreate> pushToWebService(String authorization, MeterChange object) {
        return wsApi.pushToWebService(authorization, object);
    }

    @Override
    public Observable<ResponseMeterChangeCreate> postMcApprovalFrmWS(String authorization, MeterChangeApproval object) {
        return wsApi.postMcApprovalFrmWS(authorization, object);
    }

    @Override
    public Observable<ResponseLogin> pushLoginWebService(String authorization, LoginRequest loginRequest) {
        return wsApi.pushLoginWebService(authorization, loginRequest);
    }

    @Override
    public Observable<ResponseRMN> getRMNWS(String authorization, String sdoCodeAndRMN) {
        return wsApi.getRMNWS(authorization, sdoCodeAndRMN);
    }

    @Override
    public Observable<ResponseMeterChangeList> getMcListFrmWS(String authorization, String sdoCodeAndMobNo) {
        return wsApi.getMcListFrmWS(authorization, sdoCodeAndMobNo);
    }

    /**
     * The four parts are passed through as they are, so callers build the RequestBody and
     * MultipartBody.Part values, including their media types.
     */
    @Override
    public Observable<ResponseMeterChangeCreate> upImgsToMeterChange(String authorization, RequestBody type, RequestBody regNo,
                                                                 RequestBody function, MultipartBody.Part file) {
        return wsApi.upImgsToMeterChange(authorization, type, regNo, function, file);
    }
}
