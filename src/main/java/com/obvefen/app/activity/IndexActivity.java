package com.obvefen.app.activity;

import android.content.Intent;
import android.os.Bundle;

import com.briravo.utils.DeviceInfo;
import com.obvefen.app.BuildConfig;
import com.obvefen.app.LinyingApplication;
import com.obvefen.app.LinyingConfig;
import com.obvefen.app.R;
import com.obvefen.app.activity.base.BaseActivity;
import com.obvefen.app.activity158.mainActivity.MainActivity;
import com.obvefen.app.weight.DialogCopyRight;
import com.obvefen.app.weight.DialogExit;

public class IndexActivity extends BaseActivity {

    DialogCopyRight dialogCopyRight;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_index);
        int appVersion = LinyingApplication.instance.applicationSP.getAppVersion();
        int curVersion = DeviceInfo.getAppVersion(this);
        // Preferences are wiped only when the installed version code is higher than the stored
        // one; an equal or lower code leaves them untouched.
        if (curVersion > appVersion) {
            LinyingApplication.instance.applicationSP.clear();
        }
        dialogCopyRight = new DialogCopyRight(this, new DialogCopyRight.ClickCallback() {
            @Override
            public void viewClick(int id) {
                if (id == R.id.prompt_ok) {
                    LinyingApplication.instance.applicationSP.putValue("copyRight", true);
                    dialogCopyRight.dismiss();
                    startActivity();
                } else new DialogExit(IndexActivity.this, getString(R.string.act_main_msg_exit)).show();
            }
        });
        if (!LinyingApplication.instance.applicationSP.getBoolean("copyRight")) {
            dialogCopyRight.show();
        } else {
            startActivity();
        }

    }

    /**
     * BuildConfig.ENTRANCE picks between two MainActivity classes in different packages; if it
     * matches none of the six platform constants no screen is started, yet this activity still
     * finishes.
     */
    public void startActivity() {
        if (BuildConfig.ENTRANCE.equals(LinyingConfig.PLATFORM_EPS158) || BuildConfig.ENTRANCE.equals(LinyingConfig.PLATFORM_DACHEN158) || BuildConfig.ENTRANCE.equals(LinyingConfig.PLATFORM_RLT158)) {
            startActivity(new Intent().setClass(this, MainActivity.class));
        }
        if (BuildConfig.ENTRANCE.equals(LinyingConfig.PLATFORM_OBVEFEN) || BuildConfig.ENTRANCE.equals(LinyingConfig.PLATFORM_DACHEN) || BuildConfig.ENTRANCE.equals(LinyingConfig.PLATFORM_CHENGXJ)) {
            startActivity(new Intent().setClass(this, com.obvefen.app.activity.mainActivity.MainActivity.class));
        }
        finish();
    }
}
