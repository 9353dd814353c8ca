/*
 * Shows the string given to the constructor as the dialog's title text, and touches outside the
 * dialog do not close it.
 */
package com.obvefen.app.weight;

import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obvefen.app.R;

public class DialogConnect extends BaseDialog {
    @BindView(R.id.dia_input_title)
    TextView inputTitle;
    /**
     * Held until onCreate, because the TextView only exists after setContentView and binding.
     */
    private String data; //传入装载数据的String对象
    Context context;

    public DialogConnect(Context context, String data) {
        super(context);
        this.data = data;
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_show);
        ButterKnife.bind(this); //绑定view
        inputTitle.setText(this.data);
        setCanceledOnTouchOutside(false);

    }
}
