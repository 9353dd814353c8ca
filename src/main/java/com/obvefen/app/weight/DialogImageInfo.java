/*
 * Shows a modal dialog with a caption and an image read from a file path, and reports the user's
 * button choice to the ITaskBinder passed in. The constructor only stores its arguments. onCreate
 * inflates the layout, binds the views, fills the caption and image, and then applies the mode
 * through setValueData, so every view exists before it is touched. A click on either button sends
 * one code through setMsgBox and closes the dialog.
 */
package com.obvefen.app.weight;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.RemoteException;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.briravo.utils.MGLog;
import com.briravo.utils.ToastUtil;
import com.obvefen.ITaskBinder;
import com.obvefen.app.R;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

public class DialogImageInfo extends BaseDialog {
    @BindView(R.id.prompt_cal)
    ImageView promptCal;
    @BindView(R.id.prompt_sub)
    ImageView promptSub;
    @BindView(R.id.dia_image_url)
    ImageView dia_image;
    @BindView(R.id.dia_image_tips)
    TextView diaImageTips;
    Context context;
    private View view;
    private Bitmap bitmap;
    ITaskBinder iTaskBinder;
    long bMode;
    private Integer topImgMode = 0;
    byte uType;
    String imagePath;
    String lpText;

    public DialogImageInfo(Context context, String lpText, String data, long bMode, ITaskBinder iTaskBinder) {
        super(context);
        this.imagePath = data;
        this.context = context;
        // The cast keeps only the low eight bits, so 1 stays 1 but 257 would also become 1; bMode
        // keeps the full value for setValueData.
        this.uType = (byte) bMode;
        this.iTaskBinder = iTaskBinder;
        this.lpText = lpText;
        this.bMode = bMode;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        view = LayoutInflater.from(context).inflate(R.layout.dialog_image_info, null);
        setContentView(view);
        // Binding must follow setContentView because the views are looked up in the window's decor
        // view; the caption, image and setValueData code below all rely on these fields.
        ButterKnife.bind(this);
        setCanceledOnTouchOutside(false);
        // Calling toString means a null caption throws NullPointerException here.
        diaImageTips.setText(lpText.toString());
        // A missing file only logs the path and shows a toast; the dialog still opens with an
        // empty image, and setValueData still runs.
        if (new File(imagePath).exists() == false) {
            MGLog.i("imagePath:" + imagePath);
            ToastUtil.show(context.getString(R.string.image_url_not_found));
        } else {
            try {
                // If decodeStream cannot decode the file it returns null and the image view is
                // left empty.
                FileInputStream fis = new FileInputStream(imagePath);
                Bitmap bitmap = BitmapFactory.decodeStream(fis);
                fis.close();
                dia_image.setImageBitmap(bitmap);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        setValueData();
    }

    @OnClick({R.id.prompt_cal, R.id.prompt_sub})
    public void onClick(View v) {
        try {
            switch (v.getId()) {
                case R.id.prompt_cal:
                    // This button sends 127 and the other sends 126; if setMsgBox throws
                    // RemoteException, dismiss is skipped and the dialog stays open.
                    iTaskBinder.setMsgBox((byte) 127);
                    this.dismiss();
                    break;
                case R.id.prompt_sub:
                    iTaskBinder.setMsgBox((byte) 126);
                    this.dismiss();
                    break;
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * Mode 1 shows confirm only, mode 2 shows both buttons, and mode 3 only sets topImgMode to 1. Any
     * other mode leaves the button visibility as the layout sets it.
     */
    public void setValueData() {
        if (bMode == 1) {

            promptSub.setVisibility(View.VISIBLE);
            topImgMode = 0;

        } else if (bMode == 2) {

            promptCal.setVisibility(View.VISIBLE);
            promptSub.setVisibility(View.VISIBLE);
            topImgMode = 0;

        } else if (bMode == 3) {

            topImgMode = 1;

        } else if (bMode == 126) {

        } else {
        }
    }
}
