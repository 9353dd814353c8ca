/*
 * Home screen that binds its buttons through ButterKnife and drives its work through
 * MainPersenterImpl. Once storage is granted it registers the base receiver, binds the service and
 * runs initData, which packs and uploads logs, checks activation and asks the server for device
 * status and app version. A nested location request then starts a one-shot location fix. Each
 * click except back first runs the presenter's activation check, which may raise the activation
 * dialog through the MainViewInfo callbacks. onDestroy tears down downloads, receiver, service and
 * location in one pass.
 */
package com.obvefen.app.activity.mainActivity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.OnClick;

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

/**
 * Home screen of the app. Every action button except back is gated on the local activation check,
 * and the presenter is created before the storage permission request.
 */
public class MainActivity extends BaseActivity implements MainViewInfo {

    /**
     * Built anew on every reflash press and handed to showDia; no earlier instance is kept or
     * dismissed here.
     */
    DialogReflash dialogReflash;

    /**
     * Built anew on every back-button press with the exit prompt string.
     */
    DialogExit dialogExit;
    /**
     * Separate from the presenter's own ActiveObject and set only in initData, so it stays null
     * when storage is never granted, which is why onDestroy checks it.
     */
    ActiveObject activeObject;

    ActiveEntity activeEntity;

    /**
     * Holds the activation state that onClick checks before any navigation.
     */
    MainPersenterImpl mainPersenter;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);
        LinyingApplication.instance.addActivity(this);
        initView();
        // The presenter is made first, so the activation check in onClick runs granted or not; the
        // receiver, service binding and initData run inside the storage grant callback.
        mainPersenter = new MainPersenterImpl(MainActivity.this, MainActivity.this);
        // Location is asked for only after storage is granted, so a refused storage grant also
        // leaves location uninitialized; the presenter's stop and destroy calls then do nothing.
        requestPermission(new Action() {
            @Override
            public void onAction(List<String> permissions) {
                // These three steps run only once storage is granted; onDestroy undoes the
                // receiver and the binding.
                getBasePersoner().registerBroadcastReceiver();
                getBasePersoner().bindService();
                initData();
                //判断地理位置权限
                requestPermission(new Action() {
                    @Override
                    public void onAction(List<String> permissions) {
                        //初始化定位参数
                        mainPersenter.initLocation();
                    }
                }, Permission.Group.LOCATION);
            }
        }, Permission.Group.STORAGE);

    }

    /**
     * Turns the shared base toolbar into the home variant: no prev/next, update button shown, and
     * back drawn as an exit icon because it opens the exit dialog here.
     */
    @Override
    public void initView() {
        hidePrevNextBt();
        showUpdateBt();
        back.setImageResource(R.drawable.exit);
    }

    /**
     * Needs storage, so it must be called only from the storage permission callback.
     */
    @Override
    public void initData() {
        activeObject = new ActiveObject();
        activeEntity = new ActiveEntity();

        // compressFolder returns at once when the log folder is missing or empty; otherwise
        // archiving and upload run off the main thread.
        mainPersenter.compressFolder();
        //判断网络，未联网时提示
        if (!NetUtils.isConnected(this)) {
            // Only the title changes when offline; the remote calls below are still enqueued and
            // end in their failure callbacks.
            setTitle(this.getString(R.string.act_main_net_faild), Color.RED);
        }
        //记录app版本信息
        LinyingApplication.instance.applicationSP.setAppVersion();
        //更新联网状态下的设备信息
        mainPersenter.updateRemoteDeviceInfo();
        //本地激活状态检查-----------只负责本地的激活信息
        mainPersenter.checkLocalActive();
        //检查远程版本更新
        mainPersenter.checkRemoteDeviceUpdate();

    }


    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Status 2 comes from a blocked device and 1 from a clock set earlier than the last use time.
     */
    @Override
    public void reqActiveDialog(String prompt, Integer status) {
        showActiveDialog(prompt, status);
    }

    /**
     * Used when the usage period has ended, with no status code.
     */
    @Override
    public void reqActiveDialog(String prompt) {
        showActiveDialog(prompt);
    }


    /**
     * The hardware back key skips the exit dialog that the on-screen back button shows and asks
     * the application to finish activities after the default handling.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        LinyingApplication.getInstance().finishActivity();
    }

    @Override
    protected void onPause() {
        super.onPause();

    }

    /**
     * Empties the download queue through a fresh Fetch instance and releases that instance; called
     * only from onDestroy.
     */
    private void clearAllDownloads() {
        Fetch fetch = Fetch.newInstance(this);
        fetch.removeAll();
        fetch.removeRequests();
        fetch.removeAll();
        fetch.release();
    }


    /**
     * Clears downloads, stamps the exit time on the local ActiveObject, then unregisters the
     * receiver, unbinds the service and stops and destroys location; the two location calls do
     * nothing if initLocation never ran.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        clearAllDownloads();
        if (activeObject != null) {
            activeObject.setLastUseDate(new Date().getTime());
        }
        LinyingApplication.getInstance().finishActivity();
        unregisterReceiver(getBasePersoner().getDataReceiver());
        getBasePersoner().unBindService();
        mainPersenter.stopLocation();
        mainPersenter.destroyLocation();
    }


    /**
     * linearLayout is bound here but has no case below, so tapping it only runs the activation
     * check, which can still raise the activation dialog.
     */
    @OnClick({R.id.scr, R.id.diesel, R.id.setting, R.id.update, R.id.reflash, R.id.back, R.id.support,R.id.linearLayout})
    public void onClick(View view) {
        // Back is never blocked, so a user on an inactive device can still exit.
        if (view.getId() != R.id.back) {
            if (mainPersenter != null) {
                // A false result means checkLocalActive has already shown its dialog, so the click
                // is dropped.
                if (!mainPersenter.checkLocalActive()) {
                    //检查激活状态，拦截其他按钮
                    return;
                }
            }
        }
        // One Intent is shared by the cases that set an extra or a target class; the update case
        // builds its own.
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.scr://自然人
                // The two diagnosis buttons open the same ModuleActivity and differ only in the
                // path extra.
                intent.putExtra("path", "obvefen/Diagnosis/Natural");
                startActivity(intent.setClass(this, ModuleActivity.class));
                break;
            case R.id.diesel://底盘诊断
                intent.putExtra("path", "obvefen/Diagnosis/Vehicle");
                startActivity(intent.setClass(this, ModuleActivity.class));
                break;
            case R.id.setting:
                startActivity(intent.setClass(this, SettingActivity.class));
                break;
            case R.id.update:
                uddate.setChecked(false);
                startActivity(new Intent().setClass(this, UpdateModuleActivity.class));
                break;
            case R.id.reflash:
                dialogReflash = new DialogReflash(this);
                showDia(dialogReflash);

                break;
            case R.id.back:
                // The on-screen back button asks for confirmation instead of finishing, unlike the
                // hardware back key.
                dialogExit = new DialogExit(this, getString(R.string.act_main_msg_exit));
                showDia(dialogExit);
                break;
            case R.id.support:
                startActivity(intent.setClass(this,SupportActivity.class));
                break;
            default:
                break;
        }
    }




}
