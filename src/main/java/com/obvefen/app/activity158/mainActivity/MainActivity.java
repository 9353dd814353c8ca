/*
 * Main menu screen of the app. It sends the layout's buttons to other screens and asks for storage
 * permission, then location permission. It hands activation, update, log upload and location work
 * to MainPersenterImpl, which reports back through the MainViewInfo callbacks. The presenter is
 * created in onCreate before any permission answer, and onClick asks it whether the device is
 * activated before opening any screen other than the exit dialog. Data init, receiver registration
 * and service binding wait for the storage grant. onDestroy unregisters the receiver, unbinds the
 * service and stops location.
 */
package com.obvefen.app.activity158.mainActivity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.briravo.utils.MGLog;
import com.tonyodev.fetch.Fetch;
import com.yanzhenjie.permission.Action;
import com.yanzhenjie.permission.Permission;
import com.obvefen.app.LinyingApplication;
import com.obvefen.app.R;
import com.obvefen.app.activity.ModuleActivity;
import com.obvefen.app.activity.SettingActivity;
import com.obvefen.app.activity.SupportActivity;
import com.obvefen.app.activity.UpdateModuleActivity;
import com.obvefen.app.activity.base.BaseActivity;
import com.obvefen.app.entity.ActiveEntity;
import com.obvefen.app.entity.ActiveObject;
import com.obvefen.app.utils.NetUtils;
import com.obvefen.app.weight.DialogExit;
import com.obvefen.app.weight.DialogReflash;

import java.util.Date;
import java.util.List;

public class MainActivity extends BaseActivity implements MainViewInfo {

    /**
     * Created in onCreate with this activity as both context and view callback. It is null only
     * until that line runs, which is why onClick checks it.
     */
    MainPersenterImpl mainPersenter;
    DialogExit dialogExit;
    ActiveEntity activeEntity;
    DialogReflash dialogReflash;
    /**
     * Replaced in initData. onDestroy stamps the current time in milliseconds on it as the last
     * use date, but only if initData has run.
     */
    ActiveObject activeObject;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_158);
        ButterKnife.bind(this);
        // Registered with the application object, whose finishActivity is called again on back and
        // on destroy.
        LinyingApplication.instance.addActivity(this);
        initView();
        // The presenter is made first, so the click guard in onClick runs granted or not; receiver,
        // service and data init run only after storage is granted.
        mainPersenter = new MainPersenterImpl(MainActivity.this, MainActivity.this);
        requestPermission(new Action() {
            @Override
            public void onAction(List<String> permissions) {
                getBasePersoner().registerBroadcastReceiver();
                getBasePersoner().bindService();
                initData();
                // Location permission is requested only after storage is granted.
                requestPermission(new Action() {
                    @Override
                    public void onAction(List<String> permissions) {
                        mainPersenter.initLocation();
                    }
                }, Permission.Group.LOCATION);
            }
        }, Permission.Group.STORAGE);

    }

    @Override
    public void initView() {
        // Adapts the shared base layout: the previous and next buttons are hidden and the update
        // button is shown. The back button gets an exit icon, matching onClick's back case, which
        // opens the exit dialog.
        hidePrevNextBt();
        showUpdateBt();
        back.setImageResource(R.drawable.exit);
    }

    @Override
    public void initData() {
        activeObject = new ActiveObject();
        MGLog.i(activeObject.toString());
        activeEntity = new ActiveEntity();
        //压缩日志文件
        mainPersenter.compressFolder();

        activeObject = new ActiveObject();
        // Being offline only turns the title red; the activation check and remote calls below
        // still run, and network errors end in their onFailure callbacks.
        if (!NetUtils.isConnected(MainActivity.this))
            setTitle(getString(R.string.act_main_net_faild), Color.RED);
        // The remote device refresh and the app version check run only when local activation
        // passes. On failure, checkLocalActive has already shown its dialog.
        if (mainPersenter.checkLocalActive()) {
            mainPersenter.updateRemoteDeviceInfo();
            mainPersenter.checkRemoteDeviceUpdate();

        }

    }


    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void reqActiveDialog(String msg, Integer type) {
        // Passes the presenter's activation prompt and its type code to the base activity's
        // dialog.
        showActiveDialog(msg, type);
    }

    @Override
    public void reqActiveDialog(String msg) {
        showActiveDialog(msg);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        LinyingApplication.getInstance().finishActivity();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    private void clearAllDownloads() {
        // Removes every queued download from the shared Fetch instance and releases it. It is
        // called only from onDestroy.
        Fetch fetch = Fetch.getInstance(MainActivity.this);
        fetch.removeAll();
        fetch.release();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        clearAllDownloads();
        if (activeObject != null)
            activeObject.setLastUseDate(new Date().getTime());
        LinyingApplication.getInstance().finishActivity();
        // The receiver was registered in onCreate; the service is unbound only if it was bound.
        this.unregisterReceiver(getBasePersoner().getDataReceiver());
        getBasePersoner().unBindService();
        // Stop comes before destroy. Both check for a null client, so they do nothing when
        // location permission was never granted.
        mainPersenter.stopLocation();
        mainPersenter.destroyLocation();
    }

    /**
     * ButterKnife attaches this method to all six views through MainActivity_ViewBinding. The
     * behaviour is chosen by the view id.
     */
    @OnClick({R.id.back, R.id.setting, R.id.support, R.id.scr, R.id.nox, R.id.update})
    public void onClick(View view) {
        // Every button except back is gated on local activation.
        if (view.getId() != R.id.back) {
            if (mainPersenter != null) {
                if (!mainPersenter.checkLocalActive()) {
                    return;
                }
            }
        }

        Intent intent = new Intent();
        // The scr and nox cases differ only in the path extra they pass to ModuleActivity.
        switch (view.getId()) {
            case R.id.scr:
                intent.putExtra("path", "obvefen/Diagnosis/SCR");
                startActivity(intent.setClass(MainActivity.this, ModuleActivity.class));
                break;
            case R.id.nox:
                intent.putExtra("path", "obvefen/Diagnosis/Sensor");
                startActivity(intent.setClass(MainActivity.this, ModuleActivity.class));
                break;
            case R.id.setting:
                startActivity(intent.setClass(MainActivity.this, SettingActivity.class));
                break;
            case R.id.support:
                startActivity(intent.setClass(MainActivity.this, SupportActivity.class));
                break;
            case R.id.back:
                dialogExit = new DialogExit(this, getString(R.string.act_main_msg_exit));
                showDia(dialogExit);
                break;
            case R.id.update:
                // Unchecks the base layout's uddate toggle before opening the update screen.
                uddate.setChecked(false);
                startActivity(new Intent().setClass(MainActivity.this, UpdateModuleActivity.class));
                break;
        }
    }
}
