/*
 * Gives activities a common toolbar, dialogs and lifecycle handling. It wraps the context for
 * Calligraphy fonts, builds the connect and screenshot dialogs and a screen-dim wake lock in
 * onCreate, and creates a BasePersenterImpl that later lifecycle methods and taps delegate to.
 * BaseActivity_ViewBinding injects the toolbar views, and OnClick routes their taps. onResume and
 * onPause work as a pair: onResume registers the activity with LinyingApplication, acquires the
 * wake lock and sets onClickflag, and onPause releases the lock and clears the flag. A hook
 * installed in onStart plays a button sound for each tap while onClickflag is true.
 */
package com.obvefen.app.activity.base;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.PowerManager;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.briravo.utils.MGLog;
import com.yanzhenjie.permission.Action;
import com.yanzhenjie.permission.AndPermission;
import com.obvefen.app.LinyingApplication;
import com.obvefen.app.LinyingConfig;
import com.obvefen.app.R;
import com.obvefen.app.activity.HelpActivity;
import com.obvefen.app.activity.mainActivity.MainActivity;
import com.obvefen.app.entity.Battery;
import com.obvefen.app.hooklistener.HookCore;
import com.obvefen.app.hooklistener.HookListenerContract;
import com.obvefen.app.hooklistener.ListenerManager;
import com.obvefen.app.utils.DefaultRationale;
import com.obvefen.app.utils.PermissionSetting;
import com.obvefen.app.utils.ScreenShot;
import com.obvefen.app.weight.DialogActive;
import com.obvefen.app.weight.DialogBattery;
import com.obvefen.app.weight.DialogConnect;
import com.obvefen.app.weight.DialogOpenSettingPage;
import com.obvefen.app.weight.DialogScreenShoot;

import java.util.List;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public class BaseActivity extends Activity implements BaseViewInfo{
	/**
	 * These fields are filled by BaseActivity_ViewBinding and set back to null by its unbind,
	 * which is why most methods below null-check them before use.
	 */
	@BindView(R.id.back)
	public  ImageView back;
	@BindView(R.id.help)
	public ImageView help;
	@BindView(R.id.prev)
	public  ImageView prev;
	@BindView(R.id.next)
	public  ImageView next;
	@BindView(R.id.update)
	public CheckBox uddate;
	@BindView(R.id.im_status)
	public ImageView im_status;
	@BindView(R.id.screen_shot)
	public ImageView screen_shot;
	@BindView(R.id.title_name)
	public TextView titleName;
	@BindView(R.id.battery_status)
	ImageView battery_status;
	@BindView(R.id.layout_update)
	LinearLayout layoutUpdate;
	/**
	 * dialog
	 */
	private DialogActive dialogActive;
	/**
	 * Built in onCreate; dialogConnectShow and dialogConnectHide show and dismiss it.
	 */
	public DialogConnect dialogConnect;
	private DialogOpenSettingPage dialogOpenSettingPage;
	private DialogScreenShoot dialogScreenShoot;
	private PowerManager.WakeLock mWakeLock;

	private DialogBattery dialogBattery;
	/**
	 * Gates the click-sound hook: it is set true in onResume and false in onPause, so sounds play
	 * only while the activity is resumed; setOnClickflag can also change it.
	 */
	public boolean onClickflag=true;
    /**
     * Created in onCreate; onStart, OnClick and showDia use it without a null check, so they rely
     * on onCreate having run first.
     */
    private BasePersenterImpl basePersenter;

	public BaseActivity() {
	}

	@Override
	protected void attachBaseContext(Context newBase) {

			// Wrapping newBase lets Calligraphy apply its fonts when this activity inflates views.
			super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
	}

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		dialogConnect = new DialogConnect(this, this.getString(R.string.vci_connecting));
		dialogScreenShoot=new DialogScreenShoot(this,getString(R.string.screen_shot));
		final PowerManager pm = (PowerManager) getSystemService(Context.POWER_SERVICE);
		// The lock is acquired in onResume and released in onPause, so it is held only while the
		// screen is in front.
		mWakeLock = pm.newWakeLock(PowerManager.SCREEN_DIM_WAKE_LOCK, "My Tag");
	    basePersenter=new BasePersenterImpl(this,this);
	    basePersenter.registerViewRrflash();

	}

    protected void onStart(){
        super.onStart();
        // initBaseView runs on every start, after onCreate has built the presenter.
        basePersenter.initBaseView();
        if("vendor".equals("partner")){
            hideHelp();
        }
        // This runs on every onStart, so the hook is installed again each time the activity comes
        // back to the foreground.
        regOnclickLisener();
    }


	@Override
	public void startActivity(Intent intent) {
		// A null result means no installed activity can handle the intent; logging instead avoids
		// the ActivityNotFoundException that super.startActivity would throw. Every started
		// activity gets the same fade that finish uses.
		if (intent.resolveActivity(getPackageManager()) != null) {
			super.startActivity(intent);
			overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
		} else {
			MGLog.i("No Intent available to handle action");
		}
	}

	/**
	 * granted is passed to AndPermission as the onGranted action, and DefaultRationale is shown
	 * when a rationale is needed.
	 */
	public void requestPermission(Action granted, String... permissions) {
		for (String permission : permissions) {
			MGLog.i("permission:" + permission);
		}
		AndPermission.with(this)
				.permission(permissions)
				.rationale(new DefaultRationale())
				.onGranted(granted)
				.onDenied(new Action() {
					@Override
					public void onAction(@NonNull List<String> deniedPermissions) {
						MGLog.i(getString(R.string.log_act_base_grant_faild));
						// If any denied permission is marked never-ask-again, PermissionSetting
						// sends the user to the settings page; otherwise the same request starts
						// again with identical arguments, so it repeats until the permissions are
						// granted or always denied.
						if (AndPermission.hasAlwaysDeniedPermission(BaseActivity.this, deniedPermissions)) {
							new PermissionSetting(BaseActivity.this)
									.showSetting(deniedPermissions);
						} else {
							requestPermission(granted, permissions);
						}
					}
				})
				.start();
	}

	protected void onResume() {
		super.onResume();
		LinyingApplication.instance.addActivity(this);
		// 20 * 60 * 1000L is 1,200,000 ms, so the lock lets itself go after 20 minutes even if
		// onPause never runs; the L keeps the product a long.
		mWakeLock.acquire(20 * 60 * 1000L);
		// basePersenter is set in onCreate, which comes before onResume; the check keeps the
		// immersive-mode call from running on a null presenter.
		if (basePersenter!=null) {
			updateSystemUiVisibility();
		}
		onClickflag=true;


	}

	public boolean isOnClickflag() {
		return onClickflag;
	}

	public void setOnClickflag(boolean onClickflag) {
		this.onClickflag = onClickflag;
	}

	public void regOnclickLisener(){
		ListenerManager.Builer builer=new ListenerManager.Builer();
		builer.buildOnClickListener(new HookListenerContract.OnClickListener() {
			@Override
			public void doInListener(View v) {
				if(!onClickflag){
					return;
				}
				// screen_shot and capture share sound 2, screen_home uses 1, and every other id
				// falls to 3.
				switch (v.getId()){
					case R.id.screen_shot:
					case R.id.capture:
							LinyingApplication.getInstance().playButtonVoice(2);
						break;
					case R.id.screen_home:
						LinyingApplication.getInstance().playButtonVoice(1);
						break;
					default:
						LinyingApplication.getInstance().playButtonVoice(3);
				}

			}
		});

		// The built listener is handed to HookCore along with this activity, which is what makes
		// the sounds above play.
		HookCore.getInstance().startHook(this, ListenerManager.create(builer));
	}

	protected void onPause()
	{
		super.onPause();
		// The isHeld check skips release when the lock has already timed out, because PowerManager
		// throws on releasing a lock that is no longer held.
		if (mWakeLock.isHeld()) {
			mWakeLock.release();
		}
		onClickflag=false;
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		// Uses the same sound, 3, that the hook plays for ordinary taps.
		LinyingApplication.getInstance().playButtonVoice(3);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	public void finish() {
		super.finish();
		// Called right after super.finish so the fade replaces the closing animation.
		overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
	}
	public void showActiveDialog(String msg){
		// The previous dialog is dismissed before the reference is replaced; otherwise it would
		// stay on screen with nothing left here to close it.
		if (dialogActive != null){
			if (dialogActive.isShowing()) {
				dialogActive.dismiss();
			}
		}
		dialogActive = new DialogActive(this, msg);
		dialogActive.show();
	}
	public void showActiveDialog(String msg,Integer smileIcon){
		dialogActive = new DialogActive(this, msg,smileIcon);
			if (dialogActive.isShowing()) {
				return;
			}
		dialogActive.show();
	}

	/**
	 * true shows the update row and false removes it from layout with GONE.
	 */
	public void setUpdateLayout(boolean layoutFlag){
		if (layoutUpdate!=null){
			if (layoutFlag)
				layoutUpdate.setVisibility(View.VISIBLE);
			else
				layoutUpdate.setVisibility(View.GONE);
		}

	}

	public void hideHelp(){
		help.setVisibility(View.GONE);
	}

	@OnClick({R.id.back,R.id.help,R.id.screen_shot,R.id.screen_home,R.id.im_status,R.id.battery_status})
	public void OnClick(android.view.View view) {
		switch (view.getId()) {
			case R.id.battery_status:
				// dialogBattery exists only after setBatteryObject has been called; a tap before
				// that shows nothing.
				if (dialogBattery != null)
					dialogBattery.show();
				break;
			case R.id.back:
				finish();
				break;
			case R.id.help:
			// The help page address travels in the "url" extra, and starting it through this
			// class's startActivity adds the resolve check and the fade.
			Intent intent = new Intent();
			intent.putExtra("url", LinyingConfig.HELPURL);
			intent.setClass(this, HelpActivity.class);
			startActivity(intent);

				break;
			case R.id.screen_shot:
				ScreenShot.init().captureScreenshot(this);
				break;
			case R.id.im_status:
				// A tap on the connection icon asks the presenter to connect.
				basePersenter.connectDevices();
				break;
			case R.id.screen_home:
				// Simple class names are compared, so on MainActivity the home button does
				// nothing; elsewhere it broadcasts REBINDSERVICE and then calls
				// finishActivityOutOfMain.
				if (this.getClass().getSimpleName().equals(MainActivity.class.getSimpleName())){
					return;
				}
				Intent intentService = new Intent(LinyingApplication.REBINDSERVICE);
				sendBroadcast(intentService);
				LinyingApplication.getInstance().finishActivityOutOfMain(this);
				break;
			}
	}
	public void hidePrevNextBt(){
		if (prev!=null)
		prev.setVisibility(View.GONE);
		if (next!=null)
		next.setVisibility(View.GONE);
	}
	public void showUpdateBt(){
		if (uddate!=null)
			uddate.setVisibility(View.VISIBLE);
	}
    /**
     * Applies the title_color resource; the other overload takes an explicit color int instead.
     */
    public void setTitle(String title){
		if (titleName!=null){
			titleName.setTextColor(getResources().getColor(R.color.title_color));
			titleName.setVisibility(View.VISIBLE);
			titleName.setText(title);
		}

    }
    public void setTitle(String title,int color){
		if (titleName!=null){
			titleName.setVisibility(View.VISIBLE);
			titleName.setText(title);
			titleName.setTextColor(color);
		}
    }
	/**
	 * Both onResume and onWindowFocusChanged call this, so immersive mode is applied again
	 * whenever the window regains focus.
	 */
	protected void updateSystemUiVisibility(){
		basePersenter.enableImmersiveMode();
	}
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		if (basePersenter!=null) {
			updateSystemUiVisibility();
		}
	}
	public void showDia(Dialog dialog){
		basePersenter.showDia(dialog);
	}


	public void setTitleHide(){
		if (titleName!=null){
			// Only a title showing the network_faild text is hidden, and INVISIBLE keeps its
			// space; any other title is left alone.
			if (titleName.getText().equals(getString(R.string.network_faild)))
			titleName.setVisibility(View.INVISIBLE);
		}
	}
	public void setBatteryImage(Integer batteryImage){
		if(batteryImage!=null&&battery_status!=null) {
			battery_status.setImageResource(batteryImage);
		}
	}
	/**
	 * The battery dialog is created on the first call and reused afterwards; setData runs on every
	 * call, including the first.
	 */
	public void setBatteryObject(Battery battery){
		if (dialogBattery==null){
			dialogBattery =new DialogBattery(this,battery);
		}
		dialogBattery.setData(battery);
	}
@Override
	public void setConnectionStatus(Integer connectImage) {
		if (im_status!=null){
			im_status.setImageResource(connectImage);
		}
	}


	public void bluetoothSettingPageHide(){
		if (dialogOpenSettingPage !=null){
			dialogOpenSettingPage.dismiss();
		}
	}

	public void dialogConnectShow() {
		if (dialogConnect!=null){
			showDia(dialogConnect);
		}
	}

	public void dialogConnectHide() {
		// runOnUiThread lets callers on other threads use this, and the dismiss happens only if
		// the dialog is still showing.
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				if (dialogConnect != null) {
					if (dialogConnect.isShowing()) {
						dialogConnect.dismiss();
					}
				}
			}
		});
	}

	@Override
	public void showCaptureDia() {
			// Shown through the presenter's showDia, the same path dialogConnectShow takes.
			showDia(dialogScreenShoot);
	}

	/**
	 * Returns the presenter built in onCreate, typed as BasePersenterInfo.
	 */
	public BasePersenterInfo getBasePersoner(){
		return basePersenter;
	}
    /**
     * This and the two methods below have empty bodies that subclasses can override.
     */
    public void reflashVci(){

    }

    public void initView(){

    }
    public void initData(){

    }
}
