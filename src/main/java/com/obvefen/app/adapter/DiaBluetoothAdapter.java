/*
 * Fills rows of the given layout from Bluetooth device entries through BaseQuickAdapter, writing
 * each entry's name into blue_name and its address into blue_addr.
 */
package com.obvefen.app.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obvefen.app.R;
import com.obvefen.app.entity.BluetoothEntity;

import java.util.List;

/**
 * 蓝牙设备列表：每行显示设备名和地址
 */
public class DiaBluetoothAdapter extends BaseQuickAdapter<BluetoothEntity> {

    public DiaBluetoothAdapter(int layoutResId, List<BluetoothEntity> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, BluetoothEntity item) {
        helper.setText(R.id.blue_name, item.getBlueName());
        helper.setText(R.id.blue_addr, item.getBlueAddr());
    }
}
