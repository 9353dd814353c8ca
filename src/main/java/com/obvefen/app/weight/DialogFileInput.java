/*
 * Lets the user choose an input file for a remote task and reports the choice through ITaskBinder.
 * The select button starts FileChooseActivity for a result from the hosting Activity.
 * setInputFilePath fills the path view, and submit sends code 126 with whatever text that view
 * holds, while cancel sends 127 with an empty string; both then dismiss. The capture button
 * screenshots the hosting Activity. A RemoteException from the binder is printed and leaves the
 * dialog open.
 */
package com.obvefen.app.weight;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.RemoteException;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.obvefen.ITaskBinder;
import com.obvefen.app.R;
import com.obvefen.app.activity.FileChooseActivity;
import com.obvefen.app.utils.ScreenShot;

public class DialogFileInput extends BaseDialog {

    @BindView(R.id.capture)
    ImageView home;
    @BindView(R.id.input_path)
    TextView inputPath;
    ITaskBinder iTaskBinder;
    /**
     * Must be an Activity, because both the chooser launch and the screenshot cast it to one.
     */
    Context context;
    private String data;
    /**
     * Starting folder for the chooser; a leading slash is removed from it in place the first time
     * the chooser opens.
     */
    String filePath;
    String filter;
    public DialogFileInput(Context context, boolean bOpen, String filePath, String filter, ITaskBinder iTaskBinder) {
        super(context);
        this.context = context;
        this.iTaskBinder = iTaskBinder;
        this.filePath = filePath;
        this.filter = filter;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_select_inputfile);
        ButterKnife.bind(this);
        this.setCanceledOnTouchOutside(false);
    }

    public void setInputFilePath(String filePath){
        inputPath.setText(filePath);
    }

    @OnClick({R.id.select_input_path, R.id.prompt_cal, R.id.prompt_sub, R.id.capture})
    public void onClick(View view) {
        try {
            switch (view.getId()) {
                case R.id.select_input_path:
                    // Filter 16 and request code 0 pass unchanged into the chooser intent and back
                    // to the host's onActivityResult.
                    startFileChooser(16,0);
                    break;
                case R.id.prompt_cal:
                    if(iTaskBinder!=null){
                        iTaskBinder.setFileBox((byte) 127,"");
                    }
                    dismiss();
                    break;
                case R.id.prompt_sub:
                    if(iTaskBinder!=null){
                        // Sends the displayed path as it is; nothing here checks for an empty
                        // value.
                        iTaskBinder.setFileBox((byte) 126,inputPath.getText().toString());
                    }
                     dismiss();
                    break;
                case R.id.capture:
                    ScreenShot.init().captureScreenshot((Activity) context);
                    break;
            }
        }catch (RemoteException e){
            // If setFileBox throws, the dismiss after it is skipped, so the dialog stays visible.
            e.printStackTrace();
        }
    }

    /**
     * Launches from the hosting Activity, so the result is delivered there with the given request
     * code.
     */
    private void startFileChooser(int filterName, int requestCode) {
        Intent intent = new Intent(context, FileChooseActivity.class);
        intent.putExtra("filter_name", filterName);
        // Removes one leading slash before the path goes into the intent, e.g. "/storage/a" is
        // sent as "storage/a", and the field keeps the stripped value for later launches.
        if (filePath.startsWith("/")) {
            filePath = filePath.substring(1, filePath.length());
        }
        intent.putExtra("path", filePath);
        ((Activity) context).startActivityForResult(intent, requestCode);
    }
}
