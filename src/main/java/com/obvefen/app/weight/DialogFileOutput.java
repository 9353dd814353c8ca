/*
 * Lets the user choose an output folder, type a file name, and report the result through
 * ITaskBinder. The folder view starts with the given path, the select button opens
 * FileChooseActivity for a result, and setOutFileFilePath replaces the folder text. Submit joins
 * the folder and the name with "/" and sends code 126, while cancel and the back key send 127 with
 * an empty string. Both buttons hide the soft keyboard first, and only the back key also notifies
 * DiaDismissInfo.
 */
package com.obvefen.app.weight;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.RemoteException;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.briravo.utils.ToastUtil;
import com.obvefen.ITaskBinder;
import com.obvefen.app.Interface.DiaDismissInfo;
import com.obvefen.app.R;
import com.obvefen.app.activity.FileChooseActivity;
import com.obvefen.app.utils.ScreenShot;

public class DialogFileOutput extends BaseDialog {

    @BindView(R.id.capture)
    ImageView home;
    @BindView(R.id.output_path_folder)
    TextView outputPath;
    @BindView(R.id.output_path)
    EditText output_path;
    /**
     * Must be non-null: onBackPressed calls it without a check.
     */
    DiaDismissInfo diaDismissInfo;
    ITaskBinder iTaskBinder;
    Context context;
    private String data;
    String filePath;
    String filter;
    boolean bOpen;

    public DialogFileOutput(Context context, boolean bOpen, String filePath, String filter, ITaskBinder iTaskBinder, DiaDismissInfo diaDismissInfo) {
        super(context);
        this.context = context;
        this.diaDismissInfo = diaDismissInfo;
        this.iTaskBinder = iTaskBinder;
        this.filePath = filePath;
        this.filter = filter;
        this.bOpen = bOpen;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_select_outfile);
        ButterKnife.bind(this);
        this.setCanceledOnTouchOutside(false);
        outputPath.setText(filePath);
    }

    public void setOutFileFilePath(String filePath){
        outputPath.setText(filePath);
    }

    @OnClick({R.id.select_output_path, R.id.prompt_cal, R.id.prompt_sub, R.id.capture})
    public void onClick(View view) {
        // Only the cancel and submit branches use it, to hide the keyboard tied to the name
        // field's window.
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        try {
            switch (view.getId()) {
                case R.id.output_path_folder:
                case R.id.select_output_path:
                    // Filter 1 and request code 1 tell this chooser launch apart from the input
                    // dialog's 16 and 0.
                    startFileChooser(1,1);
                    break;
                case R.id.prompt_cal:
                    imm.hideSoftInputFromWindow(output_path.getWindowToken(), 0);
                    if (iTaskBinder != null) {
                        iTaskBinder.setFileBox((byte) 127,"");
                    }
                    dismiss();
                    break;
                case R.id.prompt_sub:
                    imm.hideSoftInputFromWindow(output_path.getWindowToken(), 0);
                    // An empty name shows a toast and returns early, so nothing is sent and the
                    // dialog stays open.
                    if (TextUtils.isEmpty(output_path.getText().toString())) {
                        ToastUtil.show("请输入文件名称");
                        return;
                    }

                    if (iTaskBinder != null) {
                        // Example: folder "sdcard/out" and name "log.txt" send
                        // "sdcard/out/log.txt"; the name is neither trimmed nor checked for
                        // slashes.
                        iTaskBinder.setFileBox((byte) 126,outputPath.getText().toString() + "/" + output_path.getText().toString());
                    }
                    dismiss();
                    break;
                case R.id.capture:
                    ScreenShot.init().captureScreenshot((Activity) context);
                    break;
            }
        }  catch (RemoteException e) {
            // A RemoteException skips dismiss, leaving the dialog open.
            e.printStackTrace();
        }
    }


    @Override
    public void dismiss() {
        super.dismiss();
    }

    /**
     * Needs context to be an Activity; the result is delivered to that Activity with the given
     * request code.
     */
    private void startFileChooser(int filterName, int requestCode) {
        Intent intent = new Intent(context, FileChooseActivity.class);
        intent.putExtra("filter_name", filterName);
        intent.putExtra("path", filePath);
        if (filePath.startsWith("/")) {
            filePath = filePath.substring(1, filePath.length());
        }
        ((Activity) context).startActivityForResult(intent, requestCode);
    }

    @Override
    public void onBackPressed() {
        // The base handling runs first and closes the dialog. Then 127 is sent and DiaDismissInfo
        // is told; a RemoteException is printed and does not stop the notification.
        super.onBackPressed();
        try {
            if (iTaskBinder != null) {
                iTaskBinder.setFileBox((byte) 127,"");
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        diaDismissInfo.onDismiss();
    }
}
