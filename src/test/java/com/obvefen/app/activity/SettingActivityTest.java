/*
 * Drives SettingActivity's panels against a served diagnosis service and a plugged USB VCI. The
 * panels cover company, product and user information, login with phone validation, changing the
 * phone or the VCI, and leaving the account. Each test reaches the screen the way a user without a
 * licence would: MainActivity's setting button, then DialogActive. Where a test needs a stored
 * account, boundAccount seeds it first. ActiveObject and SettingCompanyInfo are read back through
 * fresh instances, so the tests depend on their setters storing the values. Service refusals are
 * checked through toasts, with the screen kept open and the stored account left unchanged.
 */
package com.obvefen.app.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.google.gson.Gson;
import com.obvefen.app.BuildConfig;
import com.obvefen.app.LinyingApplication;
import com.obvefen.app.R;
import com.obvefen.app.TestApp;
import com.obvefen.app.activity.mainActivity.MainActivity;
import com.obvefen.app.entity.ActiveObject;
import com.obvefen.app.entity.DeviceStatus;
import com.obvefen.app.entity.SettingCompanyInfo;
import com.obvefen.app.weight.DialogActive;
import com.obvefen.app.weight.DialogExit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {
    /**
     * The phone bound to the seeded account, and the one the login test finally accepts.
     */
    private static final String PHONE = "13800138000";
    private SettingActivity s;

    @Before
    public void device() {
        // Each test starts with permissions granted, the diagnosis service served and a USB VCI
        // plugged in; connectVci makes the connection later.
        TestApp.grantPermissions();
        TestApp.serveDiagService();
        TestApp.plugUsbVci();
    }

    /** Main screen `setting` without a licence: the activation dialog's OK opens the settings on the login panel. */
    private void openFromMain() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestApp.idle();
        TestApp.click(main.findViewById(R.id.setting));
        // Without a licence, setting shows DialogActive, and its OK is what starts
        // SettingActivity.
        TestApp.click(TestApp.shown(DialogActive.class).findViewById(R.id.prompt_ok));
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(SettingActivity.class.getName(), next.getComponent().getClassName());
        s = Robolectric.buildActivity(SettingActivity.class, next).setup().get();
        TestApp.idle();
    }

    /** An account bound on an earlier run whose licence has run out. */
    private static ActiveObject boundAccount() {
        // Setting these values is what seeds the stored account, so callers may ignore the
        // returned object.
        ActiveObject a = new ActiveObject();
        a.setVci("OBV000000001");
        a.setUserPhone(PHONE);
        a.setType(2);
        return a;
    }

    private void connectVci() throws Exception {
        // Tapping the status icon starts the connection, and the wait ends once the application
        // reports a USB connection.
        TestApp.click(s.findViewById(R.id.im_status));
        TestApp.waitFor(() -> LinyingApplication.getInstance().getDeviceStatus() == DeviceStatus.UsbConn);
    }

    private TextView view(int id) {
        return (TextView) s.findViewById(id);
    }

    private String text(int id) {
        return view(id).getText().toString();
    }

    private static void toast(String message) throws Exception {
        // Waits for the latest toast to equal the message, so an earlier, different toast does not
        // satisfy it.
        TestApp.waitFor(() -> message.equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void panelsShowTheServersCompanyTheVciAndTheUser() throws Exception {
        // Called only to store the account; the returned object is not needed.
        boundAccount();
        openFromMain();
        // A stored account opens the screen on the switch-account panel.
        assertEquals(s.getString(R.string.act_setting_switch_account), s.titleName.getText().toString());
        // The company panel is checked only once the server's company info has been stored.
        TestApp.waitFor(() -> !new SettingCompanyInfo().getCompanyName().isEmpty());
        TestApp.click(s.findViewById(R.id.info_bt_company));
        assertEquals("示例诊断科技有限公司", text(R.id.set_company));
        assertEquals("400-000-0000", text(R.id.set_tel));
        assertEquals("www.obvefen.example", text(R.id.set_website));

        connectVci();
        TestApp.click(s.findViewById(R.id.info_bt_product));
        // The VCI serial shown is the bound account's, even though a different device has just
        // connected.
        assertEquals("OBV000000001", text(R.id.setting_item_vci_tv));
        assertEquals("V1.23", text(R.id.set_hardware));
        assertEquals(BuildConfig.VERSION_NAME, text(R.id.set_software));
        // The bound licence has run out, so the deadline field shows the not-active hint.
        assertEquals(s.getString(R.string.act_setting_device_not_acvtive_hints), text(R.id.set_deadline_tv));
        assertEquals(PHONE, text(R.id.item_product_info_tv_phone));

        TestApp.click(s.findViewById(R.id.info_bt_user));
        view(R.id.user_nickname).setText("张三");
        TestApp.click(s.findViewById(R.id.user_save));
        // The save is confirmed by a toast, and switching the panel away and back shows the stored
        // nickname.
        assertEquals(s.getString(R.string.act_setting_save_suss_tips), ShadowToast.getTextOfLatestToast());
        TestApp.click(s.findViewById(R.id.info_bt_company));
        TestApp.click(s.findViewById(R.id.info_bt_user));
        assertEquals("张三", text(R.id.user_nickname));
    }

    /** The company answer as the service's converter reads it, without its help part. */
    @Test
    public void aCompanyAnswerWithoutHelpIsStoredWholeAndTakesAHelpUrl() {
        // Parsed with Gson, the answer has no help fields. setAllData stores what it does have,
        // and the help URL set afterwards is stored beside it.
        SettingCompanyInfo info = new Gson().fromJson("{\"companyName\":\"示例公司\",\"companyTel\":\"400-1\"}",
                SettingCompanyInfo.class);
        info.setAllData();
        info.setHelpUrl("help/self.html");
        SettingCompanyInfo stored = new SettingCompanyInfo();
        // A fresh instance reads the stored values back.
        assertEquals("示例公司", stored.getCompanyName());
        assertEquals("400-1", stored.getCompanyTel());
        assertEquals("help/self.html", stored.getHelpUrl());
    }

    @Test
    public void loginRefusesABadPhoneBeforeAnyRequestAndTheValidationRefusalLeavesItInactive() throws Exception {
        openFromMain();
        // Without a stored account, the screen opens on the login panel.
        assertEquals(s.getString(R.string.act_setting_login_account), s.titleName.getText().toString());
        connectVci();
        // The VCI field is filled from the connected device's serial.
        assertEquals("the connected VCI's serial", "OBV123456789", text(R.id.layout_login_et_vci));

        TextView phone = view(R.id.layout_login_et_phone);
        TextView reqCode = view(R.id.layout_login_bt_req_code);
        // Each differs from the accepted PHONE in one way: its second digit, its length of ten, or
        // its leading 2.
        for (String bad : new String[]{"12800138000", "1380013800", "23800138000"}) {
            phone.setText(bad);
            TestApp.click(reqCode);
            // Each refused phone sets the field's error and leaves the request button clickable,
            // so no countdown has started.
            assertEquals(bad, s.getString(R.string.error_invalid_phone), String.valueOf(phone.getError()));
            assertTrue("no countdown", reqCode.isClickable());
        }
        phone.setText(PHONE);
        TestApp.click(reqCode);
        assertFalse("countdown started", reqCode.isClickable());
        toast("验证码已发送");
        // The countdown writes the seconds left onto the button.
        TestApp.waitFor(() -> reqCode.getText().toString().equals("13秒"));
        // Only the valid phone's request produced a toast, so the refused phones sent nothing.
        assertEquals("the refused phones sent nothing", 1, ShadowToast.shownToastCount());

        view(R.id.layout_login_et_auth_code).setText("1234");
        TestApp.click(s.findViewById(R.id.layout_login_bt_sure));
        // The service refuses the code, and the toast shows its message in full.
        toast("激活失败：设备未授权");
        assertFalse(s.isFinishing());
        // A fresh instance shows the stored account still inactive: type 0, no VCI and no end
        // date.
        ActiveObject a = new ActiveObject();
        assertEquals(0, (int) a.getType());
        assertEquals("", a.getVci());
        assertEquals(0L, (long) a.getEndUseDate());
        // Changing the VCI while inactive is refused with the activation hint, and the login panel
        // stays.
        TestApp.click(s.findViewById(R.id.act_setting_bt_change_vci));
        assertEquals(s.getString(R.string.act_setting_active_tips), ShadowToast.getTextOfLatestToast());
        assertEquals(s.getString(R.string.act_setting_login_account), s.titleName.getText().toString());
    }

    @Test
    public void changePhoneAndChangeVciAreSentAndTheRefusalIsShown() throws Exception {
        ActiveObject a = boundAccount();
        openFromMain();
        TestApp.click(s.findViewById(R.id.act_setting_bt_change_phone));
        assertEquals(s.getString(R.string.act_setting_verify_cur_phone), s.titleName.getText().toString());
        // The verify panel is prefilled with the stored phone.
        assertEquals(PHONE, text(R.id.layout_verify_old_phone_et_phone));
        TestApp.click(s.findViewById(R.id.layout_verify_old_phone_bt_req_code));
        toast("验证码已发送");
        view(R.id.layout_verify_old_phone_et_auth_code).setText("1234");
        TestApp.click(s.findViewById(R.id.layout_verify_old_phone_bt_sure));
        toast("手机号验证失败");
        // After the refusal, the verify panel stays in place.
        assertEquals(s.getString(R.string.act_setting_verify_cur_phone), s.titleName.getText().toString());

        TestApp.click(s.findViewById(R.id.act_setting_bt_change_vci));
        // The change-VCI field starts with the bound serial and switches to the connected device's
        // serial once it connects.
        assertEquals("OBV000000001", text(R.id.act_change_vci_et_device_vci));
        connectVci();
        assertEquals("OBV123456789", text(R.id.act_change_vci_et_device_vci));
        TestApp.click(s.findViewById(R.id.req_code));
        toast("验证码已发送");
        view(R.id.ed_auth_code).setText("1234");
        TestApp.click(s.findViewById(R.id.layout_change_vci_bt_login_sure));
        toast("更换设备失败：设备未授权");
        assertFalse(s.isFinishing());
        // The refused change leaves the stored VCI as it was.
        assertEquals("OBV000000001", a.getVci());
    }

    @Test
    public void exitAccountClearsTheStoredAccountAndRebindsTheService() throws Exception {
        ActiveObject a = boundAccount();
        openFromMain();
        TestApp.click(s.findViewById(R.id.act_setting_bt_exit_account));
        // Confirming DialogExit clears the phone, VCI and type from the stored account and
        // finishes the screen.
        TestApp.click(TestApp.shown(DialogExit.class).findViewById(R.id.prompt_ok));
        assertEquals("", a.getUserPhone());
        assertEquals("", a.getVci());
        assertEquals(0, (int) a.getType());
        assertTrue(s.isFinishing());
        // A broadcast with the REBINDSERVICE action must have been sent.
        assertTrue(shadowOf(TestApp.app()).getBroadcastIntents().stream()
                .anyMatch(i -> LinyingApplication.REBINDSERVICE.equals(i.getAction())));
    }
}
