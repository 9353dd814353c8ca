/*
 * A dialog that lists the phone's already bonded Bluetooth devices, and in a second list the
 * unbonded devices found by discovery whose names are exactly 12 or 16 characters long. Tapping a
 * bonded entry copies its name and address into an ActiveObject, sends the
 * LinyingApplication.REFLASH_CONNEC broadcast and closes the dialog. Tapping a found entry stops
 * discovery, listens for bond-state changes and starts bonding through reflection. When bonding
 * succeeds, the same record, broadcast and dismiss steps run. Discovery restarts each time it
 * finishes until dismiss stops it. onCreate must run before anything else, because it obtains the
 * BluetoothAdapter and creates the lists and adapters.
 */
package com.obvefen.app.weight;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.briravo.utils.BaseTypeUtils;
import com.briravo.utils.MGLog;
import com.obvefen.app.LinyingApplication;
import com.obvefen.app.R;
import com.obvefen.app.adapter.DiaBluetoothAdapter;
import com.obvefen.app.entity.ActiveObject;
import com.obvefen.app.entity.BluetoothEntity;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class DialogBluetooth extends BaseDialog {
    @BindView(R.id.dia_bluetooth_rv_paired)
    RecyclerView rvPaired;
    @BindView(R.id.dia_bluetooth_rv_searched)
    RecyclerView rvSearched;
    @BindView(R.id.dia_bluetooth_tv_status)
    TextView tvStatus;
    @BindView(R.id.prompt_sure)
    ImageView promptSure;
    @BindView(R.id.prompt_cal)
    ImageView promptCal;
    /**
     * pariedList is filled once by handPariedDevice. searchList only grows, through
     * updateFoundedDevices, which keeps one entry per address.
     */
    List<BluetoothEntity> pariedList, searchList;
    DiaBluetoothAdapter adapterBluetoothParied, adapterBluetoothSearch;
    /**
     * The device a bond was last requested for. pairReceiver reads its address and name when
     * bonding completes, so it is assigned before createBond is invoked.
     */
    BluetoothDevice curDevice;
    /**
     * Receives the chosen device's name and address just before the REFLASH_CONNEC broadcast is
     * sent.
     */
    ActiveObject activeObject;
    Set<BluetoothEntity> searchSet;
    /**
     * Used for every registerReceiver, unregisterReceiver and sendBroadcast call. Unregistering
     * goes through this same context that registered the receivers.
     */
    Context context;


    public DialogBluetooth(@NonNull Context context) {
        super(context);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_bluetooth);
        ButterKnife.bind(this); //绑定view

        setCanceledOnTouchOutside(false);

        // From API 18 on, the adapter comes from the BluetoothManager system service. If that
        // service is null, mBluetoothAdapter stays null.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            bluetoothManager = (BluetoothManager) context.getSystemService(context.BLUETOOTH_SERVICE);
            if (bluetoothManager != null) {
                mBluetoothAdapter = bluetoothManager.getAdapter();
            }
        } else {
            mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();//获取BluetoothAdapter对象
        }

        // The lists are created before the adapters and handed to them. Later code adds to these
        // lists and then calls notifyDataSetChanged to refresh the views.
        activeObject = new ActiveObject();
        pariedList = new ArrayList<>();
        searchList = new ArrayList<>();
        searchSet = new HashSet<>();
        // Each RecyclerView gets its own LinearLayoutManager, because one layout manager cannot be
        // attached to two RecyclerViews.
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        LinearLayoutManager pairedLayoutManager = new LinearLayoutManager(context);
        adapterBluetoothParied = new DiaBluetoothAdapter(R.layout.adapter_bluetooth, pariedList);
        adapterBluetoothSearch = new DiaBluetoothAdapter(R.layout.adapter_bluetooth, searchList);
        rvSearched.setLayoutManager(layoutManager);
        rvPaired.setLayoutManager(pairedLayoutManager);
        rvPaired.setAdapter(adapterBluetoothParied);
        rvSearched.setAdapter(adapterBluetoothSearch);
        // Bonded devices need no pairing, so a tap goes straight to recording the device,
        // broadcasting and dismissing; dismiss also stops discovery.
        adapterBluetoothParied.setOnRecyclerViewItemClickListener(new BaseQuickAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                activeObject.setVciTemp(pariedList.get(position).getBlueName());
                activeObject.setVciAddress(pariedList.get(position).getBlueAddr());
                Intent intent = new Intent(LinyingApplication.REFLASH_CONNEC);
                context.sendBroadcast(intent);
                dismiss();
            }
        });
        // Discovery is stopped and the scan receiver is unregistered first, so no new results
        // arrive during pairing. pairReceiver is registered before createBond is called, so no
        // bond-state change can be missed. The sure button stays disabled until pairing fails.
        adapterBluetoothSearch.setOnRecyclerViewItemClickListener(new BaseQuickAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                try {
                    searchDevices(false);
                    context.registerReceiver(pairReceiver, new IntentFilter(BluetoothDevice.ACTION_BOND_STATE_CHANGED));
                    promptSure.setEnabled(false);
                    tvStatus.setText("正在配对设备:" + searchList.get(position).getBlueName());
                    // createBond is looked up and invoked by name. If that fails, the sure button
                    // is re-enabled, but pairReceiver remains registered.
                    try {  //利用java反射进行绑定
                        curDevice = searchList.get(position).getDevice();
                        Method createBondMethod = curDevice.getClass().getMethod("createBond");
                        createBondMethod.invoke(curDevice);
                    } catch (Exception e) {
                        promptSure.setEnabled(true);
                        MGLog.i("配对错误");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        // The bonded list is filled before discovery starts, so only the search list changes
        // afterwards.
        handPariedDevice();
        searchDevices(true);
    }

    private BluetoothManager bluetoothManager;
    private BluetoothAdapter mBluetoothAdapter = null;

    /**
     * On ACTION_FOUND, a device is kept only if it is not bonded and its name is non-null with
     * length 12 or 16. A 12-character name is added; a 13-character name or a missing name is
     * skipped. On ACTION_DISCOVERY_FINISHED, searchDevices(true) starts a new round, so scanning
     * continues until searchDevices(false) runs.
     */
    private final BroadcastReceiver mScanReceiver = new BroadcastReceiver() {
        @SuppressLint("NewApi")
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (BluetoothDevice.ACTION_FOUND.equals(action)) { // 找到设备
                BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
                if(device.getBondState() != BluetoothDevice.BOND_BONDED && device.getName()!=null && (device.getName().length()==12||device.getName().length()==16)){
                    //将搜到的设备转成对象以便展示到dialog中
                    BluetoothEntity entity = new BluetoothEntity(
                            BaseTypeUtils.convertToStr(device.getName(), "未知"), device.getAddress(), device);
                    updateFoundedDevices(entity);
                }
            } else if (BluetoothAdapter.ACTION_DISCOVERY_FINISHED
                    .equals(action)) { // 搜索结束的广播
                searchDevices(true);//搜索完成，继续搜索！
            }
        }
    };

    /*处理配对广播*/
    private final BroadcastReceiver pairReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();

            Log.d("BLE", "PAIR RECEIVER");
            if (BluetoothDevice.ACTION_BOND_STATE_CHANGED.equals(action)) {
                // A missing extra yields BluetoothDevice.ERROR, which matches none of the branches
                // below, so such an intent is ignored.
                int newState = intent.getIntExtra(BluetoothDevice.EXTRA_BOND_STATE, BluetoothDevice.ERROR);
                int previousState = intent.getIntExtra(BluetoothDevice.EXTRA_PREVIOUS_BOND_STATE, BluetoothDevice.ERROR);
                if (newState == BluetoothDevice.BOND_BONDED && previousState == BluetoothDevice.BOND_BONDING) {
                    context.unregisterReceiver(pairReceiver);
                    activeObject.setVciAddress(curDevice.getAddress());
                    activeObject.setVciTemp(curDevice.getName());
                    context.sendBroadcast(new Intent(LinyingApplication.REFLASH_CONNEC));
                    dismiss();
                } else if (newState == BluetoothDevice.BOND_NONE && previousState == BluetoothDevice.BOND_BONDED) {
                    context.unregisterReceiver(pairReceiver);
                } else if (newState == BluetoothDevice.BOND_NONE) {
                    promptSure.setEnabled(true);
                    tvStatus.setText("与设备配对失败,请重试.");
                }
            }
        }
    };

    /**
     * Requires mBluetoothAdapter to be non-null. Entries here use the two-argument constructor and
     * carry no BluetoothDevice, unlike search results. The adapter is refreshed only when at least
     * one bonded device exists.
     */
    private void handPariedDevice() {
        Set<BluetoothDevice> pairedDevices = mBluetoothAdapter.getBondedDevices();
        if (pairedDevices.size() > 0) {
            for (BluetoothDevice device : pairedDevices) {
                pariedList.add(new BluetoothEntity(device.getName(), device.getAddress()));
            }
            adapterBluetoothParied.notifyDataSetChanged();
        }

    }

    /**
     * The cancel image dismisses the dialog. A click on the sure image falls into an empty case;
     * that image is only disabled and re-enabled around pairing.
     */
    @OnClick({R.id.prompt_sure, R.id.prompt_cal})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.prompt_sure:
                break;
            case R.id.prompt_cal:
                dismiss();
                break;
        }
    }

    /**
     * 开始或停止搜索
     */
    @SuppressLint("NewApi")
    public void searchDevices(boolean go) {
        try {
            if (go) {
                IntentFilter filter = new IntentFilter(BluetoothDevice.ACTION_FOUND);//每搜索到一个设备就会发送一条广播。
                context.registerReceiver(mScanReceiver, filter); // 注册广播接收器
                filter = new IntentFilter(BluetoothAdapter.ACTION_DISCOVERY_FINISHED);// 当搜索结束时发出的广播
                context.registerReceiver(mScanReceiver, filter);
                tvStatus.setText("正在搜索...");
                if (!mBluetoothAdapter.isDiscovering()) {  //判断设备是否已经开始搜索
                    mBluetoothAdapter.startDiscovery(); // 开始搜索
                }
            } else {

                if (mBluetoothAdapter.isDiscovering()) {
                    mBluetoothAdapter.cancelDiscovery();
                }
                context.unregisterReceiver(mScanReceiver);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void dismiss() {
        super.dismiss();
        //释放广播
        try {
            searchDevices(false);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * A device reported again by a later discovery round has the same address, so it is skipped
     * instead of listed twice.
     */
    public void updateFoundedDevices(BluetoothEntity entity) {
        if (repeatCheck(entity)) {
            return;
        }
        searchList.add(entity);
        adapterBluetoothSearch.notifyDataSetChanged();
    }

    /**
     * 是否存在check
     */
    public boolean repeatCheck(BluetoothEntity entity) {
        for (BluetoothEntity blue : searchList) {
            if (entity.getBlueAddr().equals(blue.getBlueAddr())) {
                return true;
            }
        }
        return false;
    }
}
