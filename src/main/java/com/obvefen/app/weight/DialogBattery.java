/*
 * Shows a Battery's power status, battery status, remaining level and remaining time in four text
 * views, closed by the sure button. setData may be called before or after the dialog is created.
 * It always stores the new Battery but refreshes the texts only once the views are bound, and
 * onCreate fills them from whichever Battery was stored last.
 */
package com.obvefen.app.weight;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obvefen.app.R;
import com.obvefen.app.entity.Battery;

public class DialogBattery extends BaseDialog{
    @BindView(R.id.battery_status)
    TextView battery_status_tv;
    @BindView(R.id.power_status)
    TextView power_status_tv;

    @BindView(R.id.surplus)
    TextView surplus_tv;
    @BindView(R.id.surplus_time)
    TextView surplus_time_tv;


    @BindView(R.id.prompt_sure)
    ImageView prompt_sure;

    Battery battery;
    Context context;

    public DialogBattery(@NonNull Context context, Battery battery) {
        super(context);
        this.context = context;
        this.battery = battery;
    }

    public void setData(Battery battery) {
        this.battery = battery;
        // The four views are bound together in onCreate, so this one being null means none are
        // bound yet and only the stored value changes.
        if (power_status_tv != null) {
            power_status_tv.setText(battery.getPowerStatus());
            battery_status_tv.setText(battery.getBatteryStatus());
            surplus_tv.setText(battery.getSurplus());
            surplus_time_tv.setText(battery.getSurplusTime());
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_battery);
        ButterKnife.bind(this);
        // Outside taps are blocked, while cancelling with Back is left to whatever BaseDialog
        // sets.
        setCanceledOnTouchOutside(false);
        power_status_tv.setText(battery.getPowerStatus());
        battery_status_tv.setText(battery.getBatteryStatus());
        surplus_tv.setText(battery.getSurplus());
        surplus_time_tv.setText(battery.getSurplusTime());


        // The listener is attached here because the binding class only assigns this view and adds
        // no click handling.
        prompt_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

}
