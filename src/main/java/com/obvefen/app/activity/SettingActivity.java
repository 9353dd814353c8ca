/*
 * Settings screen that shows one panel at a time in a container: company, product and user
 * details, a phone-and-code login, a two-step phone change and a VCI change. Menu clicks, the
 * launching intent and some server replies all call inflate, which builds a fresh panel, keeps its
 * child views in fields and wires its buttons. Each action button copies its inputs into string
 * fields, and a validator marks bad fields and stops early. Only with valid input does an
 * asynchronous Retrofit call run; its callback shows the server message and, on a code other than
 * 0, either swaps in the next panel or writes to activeObject and closes the screen. Code-request
 * buttons share one interval/subscriber field pair that drives a per-second countdown. A
 * successful login sets activeObject's type to 2, the only value that unlocks the phone and VCI
 * changes.
 */
package com.obvefen.app.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.briravo.entity.ReqResponse;
import com.briravo.utils.BaseTypeUtils;
import com.briravo.utils.DateUtils;
import com.briravo.utils.DeviceInfo;
import com.briravo.utils.RegexUtils;
import com.briravo.utils.ToastUtil;
import com.yanzhenjie.permission.Action;
import com.obvefen.app.LinyingApplication;
import com.obvefen.app.LinyingConfig;
import com.obvefen.app.R;
import com.obvefen.app.activity.base.BaseActivity;
import com.obvefen.app.entity.ActiveObject;
import com.obvefen.app.entity.ProductInfo;
import com.obvefen.app.entity.SettingCompanyInfo;
import com.obvefen.app.entity.SettingLayoutTypeEnum;
import com.obvefen.app.entity.SettingUserInfo;
import com.obvefen.app.entity.ValidateEnt;
import com.obvefen.app.net.HttpMethods;
import com.obvefen.app.utils.CharUitls;
import com.obvefen.app.weight.DialogExit;
import com.obvefen.app.weight.DialogXiuCeWuYouInfo;

import java.io.Serializable;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;

/**
 * Relies on inherited requestPermission, showDia, hidePrevNextBt and the reflashVci hook; it
 * overrides initView, initData and reflashVci, and onCreate calls initView directly.
 */
public class SettingActivity extends BaseActivity {

    /**
     * Intent extra key read by initData. A non-null value is cast straight to
     * SettingLayoutTypeEnum and picks the first panel; with no extra the company panel is shown.
     */
    public static final String SETTING_LAYOUT_TYPE = "layoutType";
    /**
     * Views of the PRODUCT_INFO panel; they are reassigned every time that panel is inflated and
     * stay null until then.
     */
    TextView tvProductVci, tvProductHardware, tvProductSoftware, tvProductDeadlineTime;
    TextView tvChangeVciReqLogin;

    /**
     * Phone inputs of the login, old-phone, VCI-change and new-phone panels. Each stays null until
     * its panel has been inflated once, and afterwards keeps pointing at the last built copy.
     */
    AutoCompleteTextView tvUserLoginPhone, tvVerifyOldPhone, tvChangeVciPhone, tvVerifyNewPhone;
    /**
     * Code-request buttons. Each one's countdown disables it, replaces its label with the seconds
     * left and later restores it.
     */
    TextView tvUserLoginReqAuthCode, tvVerifyOldReqAuthCode, tvChangeVciReqCode, tvVerifyNewPhoneReqAuthCode;
    /**
     * Confirm buttons that start validation for the login, old-phone and new-phone panels.
     */
    TextView tvUserLoginReqLogin, tvVerifyOldReqLogin, tvVerifyNewPhoneReqLogin;   //用于登陆
    TextView tvProductPhone;

    /**
     * Text inputs of the verification panels and the USER_INFO form; handlers and saveUserData
     * read them directly.
     */
    EditText etChangeVciAuthCode, etChangeVciVci, etVerifyNewPhoneAuthCode, etVerifyOldAuthCode, etUserLoginAuthCode, etUserLoginVci;
    EditText userNickname, userTel, userEmail, userQq, userCompany;


    ProductInfo productInfo = null;
    /**
     * Fresh instance made in onCreate. Its type decides which account label and title appear and
     * whether the phone and VCI panels open. Login, VCI change and new-phone verification write
     * their results into it.
     */
    ActiveObject activeObject = null;
    /**
     * Records only the panel type taken from the intent; inflate receives its own parameter of the
     * same name.
     */
    SettingLayoutTypeEnum enumSettingLayoutType;
    /**
     * Snapshot fields. Each button handler copies its panel's inputs here just before validating,
     * and the validators and request methods read these strings rather than the views. An input is
     * checked and sent only as it stood when the button was pressed.
     */
    String changeVciVci;
    String changeVciPhone;
    String changeVciAuthCode;
    String userLoginPhone;
    String userLoginAuthcode;
    String userLoginVci;
    String verifyOldPhone;
    String verifyOldAuthCode;
    String verifyNewPhone;
    String verifyNewAuthCode;
    /**
     * Shared by all four code countdowns. Each countdown start replaces both fields with a new
     * interval and a new subscriber.
     */
    Subscriber<Long> subscriber;
    Observable<Long> interval;

    /**
     * VCI taken from activeObject in initData; reqCompanyInfo sends it and puts it first in its
     * signature.
     */
    String vciValue;
    /**
     * Held in memory for the session. inflate copies their fields into views, and saveUserData
     * writes USER_INFO edits back into settingUserInfo.
     */
    SettingUserInfo settingUserInfo;
    SettingCompanyInfo settingCompanyInfo;

    /**
     * Container whose only child is replaced on each inflate call.
     */
    @BindView(R.id.setting_content_lay_lin)
    LinearLayout setting_content_lay_lin;

    /**
     * Label is set in initView from activeObject's type: switch-account for type 2, login for any
     * other value.
     */
    @BindView(R.id.act_setting_bt_change_account)
    Button actSettingBtChangeAccount;
    /**
     * Request time for reqCompanyInfo, as whole seconds in decimal text. userLoginReqValidate uses
     * its own local variable of the same name instead.
     */
    String times;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        // Binding has to come before initView, which writes to the bound account button, and
        // before any inflate, which fills the bound container.
        ButterKnife.bind(this);
        // These objects have to exist before initView runs, because it reads activeObject right
        // away and the panels built later read all of them.
        productInfo = new ProductInfo();
        activeObject = new ActiveObject();
        settingUserInfo = new SettingUserInfo();
        settingCompanyInfo = new SettingCompanyInfo();

        setTitle(getString(R.string.act_setting_system_setting));
        LinyingApplication.getInstance().addActivity(this);
        hidePrevNextBt();
        initView();
    }

    @Override
    public void initView() {
        // Only type 2 counts as logged in here; any other value shows the login label.
        if (activeObject.getType() != 2) {
            actSettingBtChangeAccount.setText(R.string.act_setting_login_account);
        } else {
            actSettingBtChangeAccount.setText(R.string.act_setting_switch_account);
        }

        // initData runs only from the callback handed to requestPermission for READ_PHONE_STATE.
        // Nothing else in initView inflates a panel or requests company data.
        requestPermission(new Action() {
            @Override
            public void onAction(List<String> permissions) {
                initData();
            }
        }, Manifest.permission.READ_PHONE_STATE);
    }

    @Override
    public void initData() {
        Serializable serial = getIntent().getSerializableExtra(SETTING_LAYOUT_TYPE);
        // With no extra the company panel is the default. Any non-null Serializable is cast to the
        // enum, so a value of another type throws ClassCastException.
        if (serial != null) {
            enumSettingLayoutType = (SettingLayoutTypeEnum) serial;
            inflate(enumSettingLayoutType);
        } else {
            inflate(SettingLayoutTypeEnum.COMPANY_INFO);
        }

        // With an empty VCI there is nothing to send or sign, so the company request is skipped
        // and the panel keeps what settingCompanyInfo already held.
        if (activeObject.getVci().isEmpty()) {
            return;
        }
        vciValue = activeObject.getVci();

        // The request is sent only when the held company name is non-null; a null name ends
        // initData here.
        if (settingCompanyInfo.getCompanyName() == null) return;
        reqCompanyInfo();
    }

    /**
     * Sends vciValue with a seconds timestamp and an MD5 signature over VCI, timestamp and a fixed
     * suffix, in that order. Example: VCI "V1" at 5500 ms gives times "5", so the digest input is
     * "V15" followed by the suffix. The login signature orders its parts differently.
     */
    private void reqCompanyInfo() {
        // Integer division drops the milliseconds, so 5999 ms and 5000 ms both give "5".
        times = String.valueOf(System.currentTimeMillis() / 1000L);
        HttpMethods.getGitHubService().reqCompanyInfo(vciValue, times, CharUitls.toMD5(vciValue + times + "sign-salt-placeholder"))
                .enqueue(new Callback<ReqResponse<SettingCompanyInfo>>() {
                    @Override
                    public void onResponse(Call<ReqResponse<SettingCompanyInfo>> call, Response<ReqResponse<SettingCompanyInfo>> response) {
                        // Non-2xx replies are dropped without a toast, and the held company data
                        // stays as it was.
                        if (!response.isSuccessful()) {
                            return;
                        }
                        // Any code other than 1 shows the server message and keeps the old data.
                        if (response.body().getCode() != 1) {//状态 1：成功
                            ToastUtil.show(response.body().getMessage());
                            return;
                        }
                        // Replaces the whole object. The company panel shows the new values only
                        // when it is next inflated, because inflate copies the fields into the
                        // views only while building the panel.
                        settingCompanyInfo = response.body().getData();
                        settingCompanyInfo.setAllData();
                    }

                    @Override
                    public void onFailure(Call<ReqResponse<SettingCompanyInfo>> call, Throwable t) {
                        // Network failures are only logged; the user sees nothing.
                        t.printStackTrace();
                    }
                });

    }


    /**
     * One ButterKnife handler for the fixed menu buttons. Each case either swaps the panel or
     * opens the exit dialog; none of them sends a request.
     */
    @OnClick({R.id.act_setting_bt_change_phone, R.id.act_setting_bt_change_account, R.id.act_setting_bt_exit_account, R.id.info_bt_user, R.id.info_bt_company, R.id.info_bt_product, R.id.act_setting_bt_change_vci})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.info_bt_company:
                inflate(SettingLayoutTypeEnum.COMPANY_INFO);
                break;
            case R.id.info_bt_product:
                inflate(SettingLayoutTypeEnum.PRODUCT_INFO);
                break;
            case R.id.info_bt_user:
                inflate(SettingLayoutTypeEnum.USER_INFO);
                break;
            case R.id.act_setting_bt_change_phone:
                // Changing the phone needs activeObject type 2. Any other type shows the
                // activation tip and leaves the current panel in place.
                if (activeObject.getType() == 2) {
                    inflate(SettingLayoutTypeEnum.VERIFY_OLD_PHONE);
                } else {
                    ToastUtil.show(getString(R.string.act_setting_active_tips));
                    return;
                }
                break;
            case R.id.act_setting_bt_change_vci:
                // Same type-2 gate as the phone change; otherwise only the tip appears.
                if (activeObject.getType() == 2) {
                    inflate(SettingLayoutTypeEnum.CHANGE_VCI);
                } else {
                    ToastUtil.show(getString(R.string.act_setting_active_tips));
                    return;
                }
                break;
            case R.id.act_setting_bt_change_account:
                // The account panel is always available; inflate picks its title from the type.
                inflate(SettingLayoutTypeEnum.CHANGE_ACCOUNT);
                break;
            case R.id.act_setting_bt_exit_account:
                // Only prompt_ok does anything; other ids reported by the dialog fall through the
                // inner switch.
                DialogExit dia = new DialogExit(this, getString(R.string.act_setting_exit_account_tips), new DialogExit.ClickCallback() {
                    @Override
                    public void viewClick(int viewId) {
                        switch (viewId) {
                            case R.id.prompt_ok:
                                // Order on confirm: broadcast first, then clear applicationSP,
                                // then close this screen.
                                sendBroadcast(new Intent(LinyingApplication.REBINDSERVICE));
                                // Clears every value in applicationSP, including the hardWare
                                // value the product panel reads.
                                LinyingApplication.getInstance().applicationSP.clear();
                                finish();
                                break;
                        }
                    }
                });
                showDia(dia);
                break;
        }
    }


    @Override
    public void reflashVci() {
        super.reflashVci();
        if (etChangeVciVci != null) {
            // Uses the same convertToStr(vciTemp, vci) expression as inflate, so a refreshed field
            // matches a freshly built one.
            etChangeVciVci.setText(BaseTypeUtils.convertToStr(activeObject.getVciTemp(), activeObject.getVci()));
        }
        if (etUserLoginVci != null) {
            // The snapshot is updated as well because the login code button reads only the phone
            // and sends userLoginVci as it stands.
            userLoginVci = BaseTypeUtils.convertToStr(activeObject.getVciTemp(), activeObject.getVci());
            etUserLoginVci.setText(userLoginVci);
        }
    }

    /**
     * Builds the panel for the given type from its layout, fills it from the held objects, stores
     * its child views in fields for later handlers, then swaps it into the container. Each call
     * inflates a new view, so text typed into the previous panel is lost. A type with no case
     * leaves v null, and the current panel stays.
     */
    public void inflate(SettingLayoutTypeEnum enumSettingLayoutType) {
        View v = null;
        LayoutInflater inflater = LayoutInflater.from(this);
        switch (enumSettingLayoutType) {
            case COMPANY_INFO:
                setTitle(getString(R.string.act_setting_company_info));
                // With a null root, the layout root's own layout_* attributes are not applied;
                // addView later gives it default LinearLayout params.
                v = inflater.inflate(R.layout.layout_info_company, null);
                TextView company = (TextView) v.findViewById(R.id.set_company);
                // Company fields are copied once here; a later reqCompanyInfo reply does not
                // update this view.
                company.setText(settingCompanyInfo.getCompanyName());

                TextView addr = (TextView) v.findViewById(R.id.set_addr);
                addr.setText(settingCompanyInfo.getTongXun());

                TextView tel = (TextView) v.findViewById(R.id.set_tel);
                tel.setText(settingCompanyInfo.getCompanyTel());

                TextView webside = (TextView) v.findViewById(R.id.set_website);
                webside.setText(settingCompanyInfo.getCompanyUrl());

                break;
            case PRODUCT_INFO:
                setTitle(getString(R.string.act_setting_product_info));
                v = inflater.inflate(R.layout.layout_info_product, null);
                tvProductVci = (TextView) v.findViewById(R.id.setting_item_vci_tv);
                tvProductHardware = (TextView) v.findViewById(R.id.set_hardware);
                tvProductSoftware = (TextView) v.findViewById(R.id.set_software);
                tvProductDeadlineTime = (TextView) v.findViewById(R.id.set_deadline_tv);
                tvProductPhone = (TextView) v.findViewById(R.id.item_product_info_tv_phone);


                // Hardware text comes from applicationSP under hardWare, and software text is the
                // installed app's version name.
                tvProductHardware.setText(LinyingApplication.getInstance().applicationSP.getValue("hardWare"));
                tvProductSoftware.setText(DeviceInfo.getAppVersionName(this));
                tvProductVci.setText(activeObject.getVci() == null ? "" : activeObject.getVci());
                // An end date at or before the current millisecond, for example 0 or any past
                // value, shows the not-active hint. A later value is formatted by DateUtils.
                String displayDate = activeObject.getEndUseDate() <= System.currentTimeMillis() ? getString(R.string.act_setting_device_not_acvtive_hints) : DateUtils.formatStr(new Date(activeObject.getEndUseDate()));
                tvProductDeadlineTime.setText(displayDate);
                tvProductPhone.setText(BaseTypeUtils.convertToStr(activeObject.getUserPhone(), ""));
                break;
            case USER_INFO:
                setTitle(getString(R.string.act_setting_user_info));
                v = inflater.inflate(R.layout.layout_info_user, null);
                userCompany = ((EditText) v.findViewById(R.id.user_company));
                userNickname = ((EditText) v.findViewById(R.id.user_nickname));
                userTel = ((EditText) v.findViewById(R.id.user_tel));
                userEmail = ((EditText) v.findViewById(R.id.user_email));
                userQq = ((EditText) v.findViewById(R.id.user_qq));
                userCompany.setText(settingUserInfo.getUserComany());
                userNickname.setText(settingUserInfo.getUserName());
                userTel.setText(settingUserInfo.getUserPhone());
                userEmail.setText(settingUserInfo.getUserEmail());
                userQq.setText(settingUserInfo.getUserQQ());
                // The save button goes through saveUserData, which reads the five inputs just
                // stored in fields.
                v.findViewById(R.id.user_save).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        saveUserData();
                    }
                });
                break;
            case CHANGE_ACCOUNT:
                // Title follows the same type check as the account button's label.
                if (activeObject.getType() != 2) {
                    setTitle(getString(R.string.act_setting_login_account));
                } else {
                    setTitle(getString(R.string.act_setting_switch_account));
                }
                v = inflater.inflate(R.layout.layout_user_login, null);
                tvUserLoginReqAuthCode = (TextView) v.findViewById(R.id.layout_login_bt_req_code);
                tvUserLoginReqLogin = (TextView) v.findViewById(R.id.layout_login_bt_sure);
                etUserLoginVci = (EditText) v.findViewById(R.id.layout_login_et_vci);
                etUserLoginAuthCode = (EditText) v.findViewById(R.id.layout_login_et_auth_code);
                tvUserLoginPhone = (AutoCompleteTextView) v.findViewById(R.id.layout_login_et_phone);

                // VCI field and its snapshot come from convertToStr with the temporary VCI first
                // and the stored VCI second.
                userLoginVci = BaseTypeUtils.convertToStr(activeObject.getVciTemp(), activeObject.getVci());
                etUserLoginVci.setText(userLoginVci);

                userLoginPhone = BaseTypeUtils.convertToStr(activeObject.getUserPhone(), "");
                tvUserLoginPhone.setText(userLoginPhone);

                // The code button re-reads only the phone. userLoginVci keeps the value from panel
                // build or the last reflashVci, not an edit typed into the VCI field.
                tvUserLoginReqAuthCode.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        userLoginPhone = tvUserLoginPhone.getText().toString().trim();
                        userLoginAttmptReqSms();
                    }
                });

                // Confirm re-reads phone, code and VCI, so validation sees the current text of all
                // three.
                tvUserLoginReqLogin.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        userLoginPhone = tvUserLoginPhone.getText().toString().trim();
                        userLoginAuthcode = etUserLoginAuthCode.getText().toString().trim();
                        userLoginVci = etUserLoginVci.getText().toString().trim();
                        userLoginAttemptLogin();
                    }
                });
                break;
            case VERIFY_OLD_PHONE:
                setTitle(getString(R.string.act_setting_verify_cur_phone));
                v = inflater.inflate(R.layout.layout_verify_old_phone, null);

                tvVerifyOldReqAuthCode = (TextView) v.findViewById(R.id.layout_verify_old_phone_bt_req_code);
                tvVerifyOldReqLogin = (TextView) v.findViewById(R.id.layout_verify_old_phone_bt_sure);
                etVerifyOldAuthCode = (EditText) v.findViewById(R.id.layout_verify_old_phone_et_auth_code);
                tvVerifyOldPhone = (AutoCompleteTextView) v.findViewById(R.id.layout_verify_old_phone_et_phone);
                // A stored phone is filled in and the field made unfocusable. With an empty stored
                // phone the field stays editable and blank.
                if (!activeObject.getUserPhone().isEmpty()) {
                    tvVerifyOldPhone.setFocusable(false);
                    tvVerifyOldPhone.setText(activeObject.getUserPhone());
                }

                tvVerifyOldReqAuthCode.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        verifyOldPhone = tvVerifyOldPhone.getText().toString().trim();
                        verifyOldPhoneAttmptReqSms();
                    }
                });

                // Confirm reads the phone again as well, since the field can be edited when no
                // phone was stored.
                tvVerifyOldReqLogin.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        verifyOldPhone = tvVerifyOldPhone.getText().toString().trim();
                        verifyOldAuthCode = etVerifyOldAuthCode.getText().toString().trim();
                        verifyOldPhoneAttemptVerify();
                    }
                });
                break;
            case VERIFY_NEW_PHONE:
                setTitle(getString(R.string.act_setting_verify_new_phone));
                v = inflater.inflate(R.layout.layout_verify_new_phone, null);

                tvVerifyNewPhoneReqAuthCode = (TextView) v.findViewById(R.id.layout_verify_new_phone_bt_req_code);
                tvVerifyNewPhoneReqLogin = (TextView) v.findViewById(R.id.layout_verify_new_phone_bt_sure);
                etVerifyNewPhoneAuthCode = (EditText) v.findViewById(R.id.layout_verify_new_phone_et_auth_code);
                tvVerifyNewPhone = (AutoCompleteTextView) v.findViewById(R.id.layout_verify_new_phone_et_phone);

                // The new phone is always typed by the user; nothing is prefilled for this panel.
                tvVerifyNewPhoneReqAuthCode.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        verifyNewPhone = tvVerifyNewPhone.getText().toString().trim();
                        verifyNewPhoneAttmpReqSms();
                    }
                });

                tvVerifyNewPhoneReqLogin.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        verifyNewPhone = tvVerifyNewPhone.getText().toString().trim();
                        verifyNewAuthCode = etVerifyNewPhoneAuthCode.getText().toString().trim();
                        verifyNewPhoneAttemptVerify();
                    }
                });
                break;
            case CHANGE_VCI:
                setTitle(getString(R.string.act_setting_change_vci));
                v = inflater.inflate(R.layout.layout_change_vci, null);
                tvChangeVciPhone = (AutoCompleteTextView) v.findViewById(R.id.login_act_et_phone);
                etChangeVciAuthCode = (EditText) v.findViewById(R.id.ed_auth_code);
                etChangeVciVci = (EditText) v.findViewById(R.id.act_change_vci_et_device_vci);
                tvChangeVciReqCode = (TextView) v.findViewById(R.id.req_code);
                tvChangeVciReqLogin = (TextView) v.findViewById(R.id.layout_change_vci_bt_login_sure);

                // Same lock-and-fill rule for a stored phone as the old-phone panel.
                if (!activeObject.getUserPhone().isEmpty()) {
                    tvChangeVciPhone.setFocusable(false);
                    tvChangeVciPhone.setText(activeObject.getUserPhone());
                }


                // The VCI field is display only. Both handlers below take the VCI from
                // activeObject.getVciTemp(), not from this field.
                etChangeVciVci.setText(BaseTypeUtils.convertToStr(activeObject.getVciTemp(), activeObject.getVci()));
                tvChangeVciReqCode.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        changeVciPhone = tvChangeVciPhone.getText().toString().trim();
                        changeVciVci = activeObject.getVciTemp();
                        changeVciAttmpReqSms();
                    }
                });

                tvChangeVciReqLogin.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        changeVciPhone = tvChangeVciPhone.getText().toString().trim();
                        changeVciVci = activeObject.getVciTemp();
                        // The code is taken untrimmed, so "1234 " has length 5 and fails
                        // isAuthCodeValid.
                        changeVciAuthCode = etChangeVciAuthCode.getText().toString();
                        changeVciAttemptLogin();
                    }
                });
                break;
        }
        // A null v means no case matched, so the container keeps its current child.
        if (v != null) {
            // Removing first keeps exactly one panel in the container.
            setting_content_lay_lin.removeAllViews();
            setting_content_lay_lin.addView(v);
        }
    }

    /**
     * Copies the trimmed inputs into settingUserInfo through its setters and confirms with a
     * toast; this method sends no request. USER_INFO must have been inflated, since it reads that
     * panel's fields.
     */
    public void saveUserData() {
        settingUserInfo.setUserComany(userCompany.getText().toString().trim());
        settingUserInfo.setUserName(userNickname.getText().toString().trim());
        settingUserInfo.setUserPhone(userTel.getText().toString().trim());
        settingUserInfo.setUserQQ(userQq.getText().toString().trim());
        settingUserInfo.setUserEmail(userEmail.getText().toString().trim());
        ToastUtil.show(getString(R.string.act_setting_save_suss_tips));
    }

    //region 修改vci相关处理
    private void changeVciAttemptLogin() {
        // Reset errors.
        tvChangeVciPhone.setError(null);
        etChangeVciAuthCode.setError(null);

        // Checks the code first, then the phone. Every failing field gets its own error, and focus
        // goes to the last one set. Example: code "12" with an empty phone gives a code error and
        // a required error, with focus on the phone. The change request is sent only when both
        // pass.
        boolean cancel = false;
        View focusView = null;
        // Check for a valid auth code.
        if (TextUtils.isEmpty(changeVciAuthCode)) {
            etChangeVciAuthCode.setError(getString(R.string.empty_auth_code));
            focusView = etChangeVciAuthCode;
            cancel = true;
        } else if (!isAuthCodeValid(changeVciAuthCode)) {
            etChangeVciAuthCode.setError(getString(R.string.error_invalid_code));
            focusView = etChangeVciAuthCode;
            cancel = true;
        }

        // Check for a valid phone number.
        if (TextUtils.isEmpty(changeVciPhone)) {
            tvChangeVciPhone.setError(getString(R.string.error_field_required));
            focusView = tvChangeVciPhone;
            cancel = true;
        } else if (!isPhoneValid(changeVciPhone)) {
            tvChangeVciPhone.setError(getString(R.string.error_invalid_phone));
            focusView = tvChangeVciPhone;
            cancel = true;
        }

        if (cancel) {
            // There was an error; focus the last checked field with an error.
            focusView.requestFocus();
        } else {
            //提交变更vci
            changeVciReqChangeVci();
        }
    }

    /**
     * Counts characters only: "1234" and "abcd" pass, while "123" and "12345" fail. Callers test
     * for empty first, so an empty code gets the empty message rather than the length message.
     */
    private boolean isAuthCodeValid(String password) {
        return password.length() == 4;   //验证码长度固定为4
    }

    /**
     * Checks only the phone, because no code exists yet. Once it is valid, the countdown starts
     * before the request, so the button is already disabled while the call is in flight.
     */
    private void changeVciAttmpReqSms() {

        // Reset errors.
        tvChangeVciPhone.setError(null);
        etChangeVciAuthCode.setError(null);

        boolean cancel = false;
        View focusView = null;


        // Check for a valid phone number.
        if (TextUtils.isEmpty(changeVciPhone)) {
            tvChangeVciPhone.setError(getString(R.string.error_field_required));
            focusView = tvChangeVciPhone;
            cancel = true;
        } else if (!isPhoneValid(changeVciPhone)) {
            tvChangeVciPhone.setError(getString(R.string.error_invalid_phone));
            focusView = tvChangeVciPhone;
            cancel = true;
        }

        if (cancel) {
            // There was an error; focus the field with an error.
            focusView.requestFocus();
        } else {
            // The countdown starts before sending, whatever the server later replies.
            changeVciResetSendSms();
            changeVcireqSms();
        }
    }

    /**
     * Requests a code through reqReplaceSms with the stored VCI and a trailing 3. The old-phone
     * and new-phone panels pass 1 and 2 to the same method. An empty phone returns before any
     * call.
     */
    public void changeVcireqSms() {
        if (changeVciPhone.isEmpty()) return;

        HttpMethods.getGitHubService().reqReplaceSms(activeObject.getVci(), changeVciPhone, 3)
                .enqueue(new Callback<ReqResponse<Object>>() {
                    @Override
                    public void onResponse(Call<ReqResponse<Object>> call, Response<ReqResponse<Object>> response) {

                        // A non-2xx reply shows the generic error and starts another countdown, so
                        // the button stays disabled for a further full period.
                        if (!response.isSuccessful()) {
                            ToastUtil.show(getString(R.string.comm_http_req_error));
                            changeVciResetSendSms();
                            return;
                        }
                        // Code 0 shows the server message, code 1 shows the local success text,
                        // and any other code shows nothing.
                        if (response.body().getCode() == 0) {
                            ToastUtil.show(response.body().getMessage() + "");
                            return;
                        }
                        if (response.body().getCode() == 1) {
                            ToastUtil.show(getString(R.string.act_setting_req_auth_code_suss));
                        }
                    }

                    @Override
                    public void onFailure(Call<ReqResponse<Object>> call, Throwable t) {
                        ToastUtil.show(getString(R.string.comm_http_req_error));
                        t.printStackTrace();
                    }
                });
    }

    //重置验证码发送按钮
    private void changeVciResetSendSms() {
        // Disables the code button and starts a one-second ticker. Tick s shows AUTHCODETIMESOUT
        // minus s, and the first tick past zero restores the label, unsubscribes and re-enables.
        // With a limit of 3, for example, ticks 0 to 3 at one to four seconds read 3, 2, 1, 0, and
        // tick 4 at five seconds restores the button.
        tvChangeVciReqCode.setClickable(false);
        tvChangeVciReqCode.setFocusable(false);
        // The first argument is the initial delay, so the first number appears one second after
        // the tap, not at once.
        interval = Observable.interval(1L, 1L, TimeUnit.SECONDS);   //每秒钟执行一次
        subscriber = new Subscriber<Long>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
            }

            @SuppressLint("ResourceType")
            @Override
            public void onNext(Long s) {
                if (LinyingConfig.AUTHCODETIMESOUT - s >= 0) {
                    tvChangeVciReqCode.setText(String.valueOf(LinyingConfig.AUTHCODETIMESOUT - s) + getString(R.string.comm_second));
                } else {
                    tvChangeVciReqCode.setText(getString(R.string.comm_bt_verify_code));
                    subscriber.unsubscribe();
                    tvChangeVciReqCode.setClickable(true);
                    tvChangeVciReqCode.setFocusable(true);
                }
            }
        };
        // observeOn delivers each tick on the Android main thread, so onNext can change the view
        // directly.
        interval.subscribeOn(AndroidSchedulers.mainThread()).observeOn(AndroidSchedulers.mainThread()).subscribe(subscriber);
    }

    //步骤2
    public void changeVciReqChangeVci() {
        // Submits the temporary VCI with the phone and code. The server message is shown on every
        // parsed reply; code 0 stops there, and any other code makes the temporary VCI the stored
        // one and closes the screen.
        HttpMethods.getGitHubService().reqChangeVci(changeVciVci, changeVciPhone, changeVciAuthCode)
                .enqueue(new Callback<ReqResponse<Object>>() {
                    @Override
                    public void onResponse(Call<ReqResponse<Object>> call, Response<ReqResponse<Object>> response) {
                        if (!response.isSuccessful()) {
                            ToastUtil.show(getString(R.string.comm_http_req_error));
                            return;
                        }
                        ToastUtil.show(BaseTypeUtils.convertToStr(response.body().getMessage(), ""));
                        if (response.body().getCode() == 0) {
                            return;
                        }
                        // The stored VCI is replaced only after a non-zero code, so a rejected
                        // change leaves it as it was.
                        activeObject.setVci(activeObject.getVciTemp());
                        routeToMainActivity();
                    }

                    @Override
                    public void onFailure(Call<ReqResponse<Object>> call, Throwable t) {
                        ToastUtil.show(getString(R.string.comm_http_req_error));
                        t.printStackTrace();
                    }
                });
    }

    /**
     * Closes this activity with finish(). No intent is started, so the user returns to the
     * activity below this one in the task.
     */
    public void routeToMainActivity() {
        finish();
    }

    //endregion

    //region 旧手机号码验证
    private void verifyOldPhoneAttemptVerify() {
        // Reset errors.
        tvVerifyOldPhone.setError(null);
        etVerifyOldAuthCode.setError(null);

        // Same order as the VCI-change check: code, then phone, with focus on the last failing
        // field, so a bad phone wins when both fail.
        boolean cancel = false;
        View focusView = null;
        // Check for a valid auth code.
        if (TextUtils.isEmpty(verifyOldAuthCode)) {
            etVerifyOldAuthCode.setError(getString(R.string.empty_auth_code));
            focusView = etVerifyOldAuthCode;
            cancel = true;
        } else if (!isAuthCodeValid(verifyOldAuthCode)) {
            etVerifyOldAuthCode.setError(getString(R.string.error_invalid_code));
            focusView = etVerifyOldAuthCode;
            cancel = true;
        }

        // Check for a valid phone number.
        if (TextUtils.isEmpty(verifyOldPhone)) {
            tvVerifyOldPhone.setError(getString(R.string.error_field_required));
            focusView = tvVerifyOldPhone;
            cancel = true;
        } else if (!isPhoneValid(verifyOldPhone)) {
            tvVerifyOldPhone.setError(getString(R.string.error_invalid_phone));
            focusView = tvVerifyOldPhone;
            cancel = true;
        }

        if (cancel) {
            // There was an error; focus the last checked field with an error.
            focusView.requestFocus();
        } else {
            //验证上一部手机号码
            verifyOldPhoneReqVerifyOldPhone();
        }
    }

    /**
     * Phone-only check before a code request, as in the VCI panel; a valid phone starts the
     * countdown and then sends a type-1 request.
     */
    private void verifyOldPhoneAttmptReqSms() {

        // Reset errors.
        tvVerifyOldPhone.setError(null);
        etVerifyOldAuthCode.setError(null);

        boolean cancel = false;
        View focusView = null;


        // Check for a valid phone number.
        if (TextUtils.isEmpty(verifyOldPhone)) {
            tvVerifyOldPhone.setError(getString(R.string.error_field_required));
            focusView = tvVerifyOldPhone;
            cancel = true;
        } else if (!isPhoneValid(verifyOldPhone)) {
            tvVerifyOldPhone.setError(getString(R.string.error_invalid_phone));
            focusView = tvVerifyOldPhone;
            cancel = true;
        }

        if (cancel) {
            // There was an error; focus the field with an error.
            focusView.requestFocus();
        } else {
            verifyOldPhoneResetSendSms();
            //发送验证码
            verifyOldPhonReqSms();
        }
    }

    /**
     * Unlike the VCI-change request, a non-2xx reply here does not restart the countdown. Every
     * parsed reply shows the server message, whatever its code.
     */
    public void verifyOldPhonReqSms() {
        if (verifyOldPhone.isEmpty()) return;

        HttpMethods.getGitHubService().reqReplaceSms(activeObject.getVci(), verifyOldPhone, 1)
                .enqueue(new Callback<ReqResponse<Object>>() {
                    @Override
                    public void onResponse(Call<ReqResponse<Object>> call, Response<ReqResponse<Object>> response) {

                        if (!response.isSuccessful()) {
                            ToastUtil.show(getString(R.string.comm_http_req_error));
                            return;
                        }
                        ToastUtil.show(response.body().getMessage() + "");

                    }

                    @Override
                    public void onFailure(Call<ReqResponse<Object>> call, Throwable t) {
                        ToastUtil.show(getString(R.string.comm_http_req_error));
                        t.printStackTrace();
                    }
                });
    }

    /**
     * 重置验证码发送按钮
     */
    private void verifyOldPhoneResetSendSms() {
        // Button state goes through setVerifyOldPhoneAuthCodeBt, so clickable and focusable always
        // change together.
        setVerifyOldPhoneAuthCodeBt(false);

        interval = Observable.interval(1L, 1L, TimeUnit.SECONDS);   //每秒钟执行一次
        subscriber = new Subscriber<Long>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
            }

            @SuppressLint("ResourceType")
            @Override
            public void onNext(Long s) {
                if (LinyingConfig.AUTHCODETIMESOUT - s >= 0) {
                    // The seconds suffix here is a literal, while the VCI-change countdown uses
                    // the comm_second resource.
                    tvVerifyOldReqAuthCode.setText(String.valueOf(LinyingConfig.AUTHCODETIMESOUT - s) + "秒");
                } else {
                    tvVerifyOldReqAuthCode.setText(getString(R.string.comm_bt_req_auth_code));
                    subscriber.unsubscribe();
                    setVerifyOldPhoneAuthCodeBt(true);
                }
            }
        };
        interval.subscribeOn(AndroidSchedulers.mainThread()).observeOn(AndroidSchedulers.mainThread()).subscribe(subscriber);
    }

    /**
     * Toggles clickable and focusable together on the old-phone code button; VERIFY_OLD_PHONE must
     * already be inflated.
     */
    public void setVerifyOldPhoneAuthCodeBt(boolean status) {
        tvVerifyOldReqAuthCode.setClickable(status);
        tvVerifyOldReqAuthCode.setFocusable(status);
    }

    /**
     * Checks the old phone and code against the stored VCI. Code 0 shows the server message and
     * stays on this panel; any other code moves straight to the new-phone panel without a toast.
     */
    public void verifyOldPhoneReqVerifyOldPhone() {
        HttpMethods.getGitHubService().reqUsedPhone(activeObject.getVci(), verifyOldPhone, verifyOldAuthCode)
                .enqueue(new Callback<ReqResponse<Object>>() {
                    @Override
                    public void onResponse(Call<ReqResponse<Object>> call, Response<ReqResponse<Object>> response) {

                        if (!response.isSuccessful()) {
                            ToastUtil.show(getString(R.string.comm_http_req_error));
                            return;
                        }
                        if (response.body().getCode() == 0) {
                            ToastUtil.show(response.body().getMessage() + "");
                        } else {
                            inflate(SettingLayoutTypeEnum.VERIFY_NEW_PHONE);
                        }
                    }

                    @Override
                    public void onFailure(Call<ReqResponse<Object>> call, Throwable t) {
                        ToastUtil.show(getString(R.string.comm_http_req_error));
                        t.printStackTrace();
                    }
                });
    }

    //endregion


    //region 验证新手机手机号码
    private void verifyNewPhoneAttemptVerify() {
        // Reset errors.
        tvVerifyNewPhone.setError(null);
        etVerifyNewPhoneAuthCode.setError(null);

        // Same code-then-phone order as the other checks; the verify request is sent only when
        // both pass.
        boolean cancel = false;
        View focusView = null;
        // Check for a valid auth code.
        if (TextUtils.isEmpty(verifyNewAuthCode)) {
            etVerifyNewPhoneAuthCode.setError(getString(R.string.empty_auth_code));
            focusView = etVerifyNewPhoneAuthCode;
            cancel = true;
        } else if (!isAuthCodeValid(verifyNewAuthCode)) {
            etVerifyNewPhoneAuthCode.setError(getString(R.string.error_invalid_code));
            focusView = etVerifyNewPhoneAuthCode;
            cancel = true;
        }

        // Check for a valid phone number.
        if (TextUtils.isEmpty(verifyNewPhone)) {
            tvVerifyNewPhone.setError(getString(R.string.error_field_required));
            focusView = tvVerifyNewPhone;
            cancel = true;
        } else if (!isPhoneValid(verifyNewPhone)) {
            tvVerifyNewPhone.setError(getString(R.string.error_invalid_phone));
            focusView = tvVerifyNewPhone;
            cancel = true;
        }

        if (cancel) {
            // There was an error; focus the last checked field with an error.
            focusView.requestFocus();
        } else {
            //验证新手机号码
            verifyNewPhoneReqVerifyNewPhone();
        }
    }

    /**
     * Phone-only check for the new number. A valid phone starts this panel's countdown, then sends
     * a type-2 code request.
     */
    private void verifyNewPhoneAttmpReqSms() {

        // Reset errors.
        tvVerifyNewPhone.setError(null);
        etVerifyNewPhoneAuthCode.setError(null);

        boolean cancel = false;
        View focusView = null;


        // Check for a valid phone number.
        if (TextUtils.isEmpty(verifyNewPhone)) {
            tvVerifyNewPhone.setError(getString(R.string.error_field_required));
            focusView = tvVerifyNewPhone;
            cancel = true;
        } else if (!isPhoneValid(verifyNewPhone)) {
            tvVerifyNewPhone.setError(getString(R.string.error_invalid_phone));
            focusView = tvVerifyNewPhone;
            cancel = true;
        }

        if (cancel) {
            // There was an error; focus the field with an error.
            focusView.requestFocus();
        } else {
            verifyNewPhoneResetSendSms();
            //发送验证码
            verifyNewPhoneReqSms();
        }
    }


    /**
     * 重置验证码发送按钮
     */
    private void verifyNewPhoneResetSendSms() {
        // Disables the new-phone code button through its setter before the ticker starts, as in
        // the old-phone flow.
        setVerifyNewPhoneAuthCodeBt(false);

        interval = Observable.interval(1L, 1L, TimeUnit.SECONDS);   //每秒钟执行一次
        subscriber = new Subscriber<Long>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
            }

            @SuppressLint("ResourceType")
            @Override
            public void onNext(Long s) {
                if (LinyingConfig.AUTHCODETIMESOUT - s >= 0) {
                    tvVerifyNewPhoneReqAuthCode.setText(String.valueOf(LinyingConfig.AUTHCODETIMESOUT - s) + "秒");
                } else {
                    tvVerifyNewPhoneReqAuthCode.setText(getString(R.string.comm_bt_req_auth_code));
                    subscriber.unsubscribe();
                    setVerifyNewPhoneAuthCodeBt(true);
                }
            }
        };
        interval.subscribeOn(AndroidSchedulers.mainThread()).observeOn(AndroidSchedulers.mainThread()).subscribe(subscriber);
    }

    /**
     * Toggles clickable and focusable together on the new-phone code button; VERIFY_NEW_PHONE must
     * already be inflated.
     */
    public void setVerifyNewPhoneAuthCodeBt(boolean status) {
        tvVerifyNewPhoneReqAuthCode.setClickable(status);
        tvVerifyNewPhoneReqAuthCode.setFocusable(status);
    }

    /**
     * An empty phone returns before any call. A non-2xx reply shows the generic error without
     * restarting the countdown.
     */
    public void verifyNewPhoneReqSms() {
        if (verifyNewPhone.isEmpty()) return;

        HttpMethods.getGitHubService().reqReplaceSms(activeObject.getVci(), verifyNewPhone, 2)
                .enqueue(new Callback<ReqResponse<Object>>() {
                    @Override
                    public void onResponse(Call<ReqResponse<Object>> call, Response<ReqResponse<Object>> response) {

                        if (!response.isSuccessful()) {
                            ToastUtil.show(getString(R.string.comm_http_req_error));
                            return;
                        }
                        ToastUtil.show(response.body().getMessage() + "");

                    }

                    @Override
                    public void onFailure(Call<ReqResponse<Object>> call, Throwable t) {
                        ToastUtil.show(getString(R.string.comm_http_req_error));
                        t.printStackTrace();
                    }
                });
    }

    /**
     * Verifies the new phone and code against the stored VCI. The server message is always shown;
     * on a non-zero code the new phone is stored, its MD5 code recomputed, and the screen closed.
     */
    public void verifyNewPhoneReqVerifyNewPhone() {
        HttpMethods.getGitHubService().reqNewPhone(activeObject.getVci(), verifyNewPhone, verifyNewAuthCode)
                .enqueue(new Callback<ReqResponse<Object>>() {
                    @Override
                    public void onResponse(Call<ReqResponse<Object>> call, Response<ReqResponse<Object>> response) {

                        if (!response.isSuccessful()) {
                            ToastUtil.show(getString(R.string.comm_http_req_error));
                            return;
                        }
                        ToastUtil.show(response.body().getMessage() + "");
                        if (response.body().getCode() == 0) {
                            return;
                        } else {
                            activeObject.setUserPhone(verifyNewPhone);
                            // The MD5 input is the VCI followed by the new phone. For VCI V and
                            // phone P it is md5Upper32 of V + P, the same form login stores.
                            activeObject.setMd5Code(CharUitls.md5Upper32(activeObject.getVci() + verifyNewPhone));
                            routeToMainActivity();
                        }
                    }

                    @Override
                    public void onFailure(Call<ReqResponse<Object>> call, Throwable t) {
                        ToastUtil.show(getString(R.string.comm_http_req_error));
                        t.printStackTrace();
                    }
                });
    }

    //endregion

    //region 登录相关处理
    private void userLoginAttemptLogin() {
        // Reset errors.
        tvUserLoginPhone.setError(null);
        etUserLoginAuthCode.setError(null);

        // Checks code, then phone, then VCI. With the VCI check last, an empty VCI always takes
        // focus. Example: valid phone, code "123" and empty VCI give two errors, with focus on the
        // VCI field.
        boolean cancel = false;
        View focusView = null;

        // Check for a valid auth code.
        if (TextUtils.isEmpty(userLoginAuthcode)) {
            etUserLoginAuthCode.setError(getString(R.string.empty_auth_code));
            focusView = etUserLoginAuthCode;
            cancel = true;
        } else if (!isAuthCodeValid(userLoginAuthcode)) {
            etUserLoginAuthCode.setError(getString(R.string.error_invalid_code));
            focusView = etUserLoginAuthCode;
            cancel = true;
        }

        // Check for a valid phone number.
        if (TextUtils.isEmpty(userLoginPhone)) {
            tvUserLoginPhone.setError(getString(R.string.error_field_required));
            focusView = tvUserLoginPhone;
            cancel = true;
        } else if (!isPhoneValid(userLoginPhone)) {
            tvUserLoginPhone.setError(getString(R.string.error_invalid_phone));
            focusView = tvUserLoginPhone;
            cancel = true;
        }

        if (TextUtils.isEmpty(userLoginVci)) {
            etUserLoginVci.setError(getString(R.string.act_setting_connect_tips));
            focusView = etUserLoginVci;
            cancel = true;
        }


        if (cancel) {
            // There was an error; focus the last checked field with an error.
            focusView.requestFocus();
        } else {
            //验证登录
            userLoginReqValidate();
        }
    }

    /**
     * Needs a valid phone and a non-empty VCI before a code is requested, because reqSendSms sends
     * both.
     */
    private void userLoginAttmptReqSms() {

        // Reset errors.
        tvUserLoginPhone.setError(null);
        etUserLoginAuthCode.setError(null);

        boolean cancel = false;
        View focusView = null;

        // Check for a valid phone number.
        if (TextUtils.isEmpty(userLoginPhone)) {
            tvUserLoginPhone.setError(getString(R.string.error_field_required));
            focusView = tvUserLoginPhone;
            cancel = true;
        } else if (!isPhoneValid(userLoginPhone)) {
            tvUserLoginPhone.setError(getString(R.string.error_invalid_phone));
            focusView = tvUserLoginPhone;
            cancel = true;
        }

        if (TextUtils.isEmpty(userLoginVci)) {
            etUserLoginVci.setError("请先连接设备");
            focusView = etUserLoginVci;
            cancel = true;
        }


        if (cancel) {
            // There was an error; focus the last checked field with an error.
            focusView.requestFocus();
        } else {
            // Countdown before request, matching the other code buttons.
            userLoginResetSendSms();
            userLoginReqSms();
        }
    }

    /**
     * Delegates fully to RegexUtils.isChinaPhoneLegal; every panel's phone check passes through
     * here.
     */
    private boolean isPhoneValid(String phone) {
        return RegexUtils.isChinaPhoneLegal(phone);
    }

    /**
     * Sends VCI and phone to reqSendSms. A non-2xx reply restarts the countdown as the VCI-change
     * request does; otherwise the server message is shown whatever the code.
     */
    public void userLoginReqSms() {
        if (userLoginPhone.isEmpty()) return;
        HttpMethods.getGitHubService().reqSendSms(userLoginVci, userLoginPhone)
                .enqueue(new Callback<ReqResponse<Object>>() {
                    @Override
                    public void onResponse(Call<ReqResponse<Object>> call, Response<ReqResponse<Object>> response) {

                        if (!response.isSuccessful()) {

                            ToastUtil.show(getString(R.string.comm_http_req_error));
                            userLoginResetSendSms();
                            return;
                        }
                        ToastUtil.show(response.body().getMessage() + "");
                        if (response.body().getCode() == 0) {
                            return;
                        }
                    }

                    @Override
                    public void onFailure(Call<ReqResponse<Object>> call, Throwable t) {
                        ToastUtil.show(getString(R.string.comm_http_req_error));
                        t.printStackTrace();
                    }
                });
    }

    /**
     * 重置验证码发送按钮
     */
    private void userLoginResetSendSms() {
        // Disables the login code button directly, not through a helper, then starts the shared
        // ticker pair.
        tvUserLoginReqAuthCode.setClickable(false);
        tvUserLoginReqAuthCode.setFocusable(false);
        interval = Observable.interval(1L, 1L, TimeUnit.SECONDS);   //每秒钟执行一次
        subscriber = new Subscriber<Long>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
            }

            @SuppressLint("ResourceType")
            @Override
            public void onNext(Long s) {
                if (LinyingConfig.AUTHCODETIMESOUT - s >= 0) {
                    tvUserLoginReqAuthCode.setText(String.valueOf(LinyingConfig.AUTHCODETIMESOUT - s) + "秒");
                } else {
                    tvUserLoginReqAuthCode.setText(getString(R.string.comm_bt_req_auth_code));
                    subscriber.unsubscribe();
                    tvUserLoginReqAuthCode.setClickable(true);
                    tvUserLoginReqAuthCode.setFocusable(true);
                }
            }
        };
        interval.subscribeOn(AndroidSchedulers.mainThread()).observeOn(AndroidSchedulers.mainThread()).subscribe(subscriber);
    }

    /**
     * Signs the login with MD5 over timestamp, phone, VCI and the fixed suffix, in that order,
     * where reqCompanyInfo puts the VCI first. Example: 5500 ms gives times "5", so for phone P
     * and VCI V the digest input is "5" + P + V + suffix.
     */
    public void userLoginReqValidate() {
        long timesamp = System.currentTimeMillis() / 1000L;
        String times = String.valueOf(timesamp);
        String sign = CharUitls.toMD5(times + userLoginPhone + userLoginVci + "sign-salt-placeholder");
        HttpMethods.getGitHubService().reqValidate(userLoginVci, userLoginPhone, userLoginAuthcode, times, sign)
                .enqueue(new Callback<ReqResponse<ValidateEnt>>() {
                    @Override
                    public void onResponse(Call<ReqResponse<ValidateEnt>> call, Response<ReqResponse<ValidateEnt>> response) {

                        if (!response.isSuccessful()) {
                            ToastUtil.show(getString(R.string.comm_http_req_error));
                            return;
                        }
                        ToastUtil.show(response.body().getMessage() + "");
                        // Code 0 keeps the screen open after showing the server message; any other
                        // code goes on to read the data.
                        if (response.body().getCode() == 0) {
                            return;
                        }

                        ValidateEnt validateEnt = response.body().getData();
                        if (activeObject != null) {
                            // Login state is written only when the returned time is non-empty; an
                            // empty time skips it and the flow still continues to the subscribe
                            // check.
                            if (!validateEnt.getTime().isEmpty()) {
                                activeObject.setUserPhone(userLoginPhone);
                                activeObject.setVci(userLoginVci);
                                // The time text is parsed as a long into the end date that
                                // PRODUCT_INFO compares with System.currentTimeMillis();
                                // non-numeric text throws NumberFormatException here.
                                activeObject.setEndUseDate(Long.parseLong(validateEnt.getTime()));
                                // Type 2 is what later opens the phone and VCI panels and switches
                                // the account label.
                                activeObject.setType(2);
                                // The MD5 code is computed from the VCI just stored followed by
                                // the login phone.
                                activeObject.setMd5Code(CharUitls.md5Upper32(activeObject.getVci() + userLoginPhone));
                            }
                        }
                        // When the subscribe value converts to 0, the dialog is shown first; any
                        // other value closes the screen at once.
                        if (BaseTypeUtils.convertToInt(validateEnt.getSubscribe(), 0) == 0) {
                            //显示休测无忧信息对话框
                            showDia(new DialogXiuCeWuYouInfo(SettingActivity.this, new DialogXiuCeWuYouInfo.ClickCallback() {
                                @Override
                                public void viewClick(int viewId) {
                                    switch (viewId) {
                                        // prompt_ok and default share one branch, so any click id
                                        // reported by the dialog closes the screen.
                                        case R.id.prompt_ok:
                                        default:
                                            routeToMainActivity();
                                            break;
                                    }
                                }
                            }));
                            // Returning here keeps the screen open until the dialog reports a
                            // click.
                            return;
                        }
                        routeToMainActivity();
                    }

                    @Override
                    public void onFailure(Call<ReqResponse<ValidateEnt>> call, Throwable t) {
                        ToastUtil.show(getString(R.string.comm_http_req_error));
                        t.printStackTrace();
                    }
                });
    }

    //endregion

}
