/*
 * Declares the server calls as a Retrofit interface, which HttpMethods turns into one shared
 * implementation. Every call is a POST to a path under Index/, and each response is parsed into a
 * ReqResponse that wraps the typed data. All calls but uploadLog send form-encoded fields, most
 * with the device's vci; uploadLog sends one multipart file part. Several calls also carry times
 * and sign fields alongside vci.
 */
package com.obvefen.app.net;

import com.briravo.entity.ReqResponse;
import com.obvefen.app.entity.ActiveEntity;
import com.obvefen.app.entity.AppVersion;
import com.obvefen.app.entity.ModuleVersion;
import com.obvefen.app.entity.Motorcycle;
import com.obvefen.app.entity.MotorcycleItem;
import com.obvefen.app.entity.SettingCompanyInfo;
import com.obvefen.app.entity.ValidateEnt;

import java.util.List;

import okhttp3.MultipartBody;
import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

/**
 * 服务端接口,地址在LinyingConfig.HTTPURL下
 */
public interface GitHubService {
    @FormUrlEncoded
    @POST("Index/deviceInfo")
    Call<ReqResponse<ActiveEntity>> reqDeviceInfo(@Field("apiKey") String apiKey, @Field("vci") String vci);

    @FormUrlEncoded
    @POST("Index/appVersion")
    Call<ReqResponse<AppVersion>> reqAppVersion(@Field("vci") String vci);

    @FormUrlEncoded
    @POST("Index/locationUpdate")
    Call<ReqResponse<Object>> reqLocationUpdate(@Field("vci") String vci, @Field("ip") String ip,
                                                @Field("lat") String lat, @Field("lng") String lng);

    @Multipart
    @POST("Index/uploadLog")
    Call<ReqResponse<Object>> reqUploadLogFile(@Part MultipartBody.Part file);

    @FormUrlEncoded
    @POST("Index/moduleLists")
    Call<ReqResponse<List<ModuleVersion>>> reqModuleLists(@Field("vci") String vci, @Field("times") String times,
                                                          @Field("sign") String sign, @Field("type") String type);

    @FormUrlEncoded
    @POST("Index/companyInfo")
    Call<ReqResponse<SettingCompanyInfo>> reqCompanyInfo(@Field("vci") String vci, @Field("times") String times,
                                                         @Field("sign") String sign);

    /**
     * type is an int here, and Retrofit sends it in the form as its decimal text.
     */
    @FormUrlEncoded
    @POST("Index/replaceSms")
    Call<ReqResponse<Object>> reqReplaceSms(@Field("vci") String vci, @Field("phone") String phone, @Field("type") int type);

    @FormUrlEncoded
    @POST("Index/changeVci")
    Call<ReqResponse<Object>> reqChangeVci(@Field("vci") String vci, @Field("phone") String phone, @Field("code") String code);

    @FormUrlEncoded
    @POST("Index/usedPhone")
    Call<ReqResponse<Object>> reqUsedPhone(@Field("vci") String vci, @Field("phone") String phone, @Field("code") String code);

    @FormUrlEncoded
    @POST("Index/newPhone")
    Call<ReqResponse<Object>> reqNewPhone(@Field("vci") String vci, @Field("phone") String phone, @Field("code") String code);

    @FormUrlEncoded
    @POST("Index/sendSms")
    Call<ReqResponse<Object>> reqSendSms(@Field("vci") String vci, @Field("phone") String phone);

    /**
     * On success, the ValidateEnt holds the time and subscribe values for the activation.
     */
    @FormUrlEncoded
    @POST("Index/validate")
    Call<ReqResponse<ValidateEnt>> reqValidate(@Field("vci") String vci, @Field("phone") String phone, @Field("code") String code,
                                               @Field("times") String times, @Field("sign") String sign);

    /**
     * Two overloads post to the same Index/module path. This one sends only type and vci; the next
     * also sends times, imei and sign. Each caller picks one by its argument list.
     */
    @FormUrlEncoded
    @POST("Index/module")
    Call<ReqResponse<List<Motorcycle>>> reqModule(@Field("type") String type, @Field("vci") String vci);

    @FormUrlEncoded
    @POST("Index/module")
    Call<ReqResponse<List<Motorcycle>>> reqModule(@Field("vci") String vci, @Field("times") String times, @Field("imei") String imei,
                                                  @Field("sign") String sign, @Field("type") String type);

    /**
     * Returns the versions of one brand module as MotorcycleItem objects, each carrying its own
     * download details.
     */
    @FormUrlEncoded
    @POST("Index/moduleItem")
    Call<ReqResponse<List<MotorcycleItem>>> reqModuleItem(@Field("type") String type, @Field("versions") String versions,
                                                          @Field("vci") String vci);
}
