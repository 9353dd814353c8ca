/*
 * Technical support menu. onCreate sets the layout, binds the views, registers the activity with
 * the application, hides the prev/next buttons and sets the title. onClick builds one Intent per
 * tap. The repair, circuit and test-report buttons all open ServiceDocumentsActivity with a
 * different folder under "name". captureview opens PhotoActivity with no extra, and
 * act_support_xiucewuyou opens HelpActivity with a "url".
 */
package com.obvefen.app.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.obvefen.app.LinyingApplication;
import com.obvefen.app.LinyingConfig;
import com.obvefen.app.R;
import com.obvefen.app.activity.base.BaseActivity;

/**
 * 技术支持：维修资料、电路图、检测报告、截图和修测无忧入口
 */
public class SupportActivity extends BaseActivity {

    @BindView(R.id.repairdata)
    ImageView repairdata;
    @BindView(R.id.captureview)
    ImageView captureview;
    @BindView(R.id.circuitdiagram)
    ImageView circuitdiagram;
    @BindView(R.id.testreport)
    ImageView testreport;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_support);
        // Binding has to follow setContentView. Before it, the @BindView fields are null and the
        // @OnClick handler is not wired.
        ButterKnife.bind(this);
        LinyingApplication.getInstance().addActivity(this);
        hidePrevNextBt();
        setTitle("技术支持");
    }

    /**
     * act_support_xiucewuyou has a click handler but no field, since nothing else here uses it.
     */
    @OnClick({R.id.repairdata, R.id.captureview, R.id.circuitdiagram, R.id.testreport, R.id.act_support_xiucewuyou})
    public void onClick(View view) {
        // The intent starts with no target. Each case picks its screen with setClass, and an
        // unknown id starts nothing.
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.repairdata:
                intent.putExtra("name", LinyingConfig.repairPath);
                startActivity(intent.setClass(this, ServiceDocumentsActivity.class));
                break;
            case R.id.circuitdiagram:
                intent.putExtra("name", LinyingConfig.circuitPath);
                startActivity(intent.setClass(this, ServiceDocumentsActivity.class));
                break;
            case R.id.testreport:
                intent.putExtra("name", LinyingConfig.testReportPath);
                startActivity(intent.setClass(this, ServiceDocumentsActivity.class));
                break;
            case R.id.captureview:
                startActivity(intent.setClass(this, PhotoActivity.class));
                break;
            case R.id.act_support_xiucewuyou:
                intent.putExtra("url", LinyingConfig.XIU_CE_WU_YOU);
                startActivity(intent.setClass(this, HelpActivity.class));
                break;
            default:
                break;
        }
    }
}
