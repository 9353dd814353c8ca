/*
 * Shows name and version pairs in a RecyclerView above a footer of image buttons whose visibility
 * and top icon depend on bMode. Every button click closes the dialog. OK and cancel then report a
 * message-box code to the ITaskBinder, while the top image takes a screenshot or finishes
 * activities. bMode is read in onCreate through setBottomLay and again on every click, so it has
 * to be set before the dialog is shown for the footer to match.
 */
package com.obvefen.app.weight;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.obvefen.ITaskBinder;
import com.obvefen.app.LinyingApplication;
import com.obvefen.app.R;
import com.obvefen.app.adapter.ItemDiaVersionAdapter;
import com.obvefen.app.utils.ScreenShot;

import java.util.List;

public class DialogVersion extends BaseDialog {
    @BindView(R.id.prompt_cal)
    ImageView promptCal;
    @BindView(R.id.prompt_ok)
    ImageView prompt_ok;
    @BindView(R.id.top_img)
    ImageView top_img;
    @BindView(R.id.rec_dia_versions_list)
    RecyclerView recyclerView;



    private Integer topImgMode = 0;
    Context context;
    private List<String> nameList;
    private List<String> versionList;
    byte bMode;
    ItemDiaVersionAdapter itemDiaVersionAdapter;
    ITaskBinder iTaskBinder;


    public DialogVersion(Context context, List<String> nameList,
                         List<String> versionList, ITaskBinder iTaskBinder) {
        super(context);
        this.context = context;
        this.iTaskBinder=iTaskBinder;
        this.nameList=nameList;
        this.versionList=versionList;

    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflates the layout with the constructor's context and a null parent, and
        // ButterKnife.bind then finds the views in this content.
        View view= LayoutInflater.from(context).inflate(R.layout.dialog_versions,null);
        setContentView(view);
        ButterKnife.bind(this);
        setCanceledOnTouchOutside(false);

        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        recyclerView.setLayoutManager(layoutManager);

        itemDiaVersionAdapter=new ItemDiaVersionAdapter(context,nameList,versionList);
        recyclerView.setAdapter(itemDiaVersionAdapter);
        // Runs after binding because it touches promptCal, prompt_ok and top_img, which are null
        // before bind.
        setBottomLay();

    }

    @OnClick({R.id.prompt_ok, R.id.prompt_cal,R.id.top_img})
    public void onClick(View view) {
       // Dismiss comes first, so every click closes the dialog even if a step below throws.
       dismiss();
        try {
            switch (view.getId()) {
                case R.id.top_img://home
                    // Mode 1 shows the capture icon here, which takes a screenshot.
                    if (bMode == 1) {
                        ScreenShot.init().captureScreenshot((Activity) context);
                        break;
                    }
                    // Any mode other than 1 finishes activities through the application helper.
                    // The context has to be an Activity, or the cast throws and is caught below.
                    LinyingApplication.getInstance().finishActivityOutOfMain((Activity)context);
                    break;
                case R.id.prompt_ok:
                    // OK sends 126 and cancel sends 127. With a null binder the click only closes
                    // the dialog.
                    if(iTaskBinder!=null)iTaskBinder.setMsgBox((byte)126);
                    break;
                case R.id.prompt_cal:
                    if(iTaskBinder!=null)iTaskBinder.setMsgBox((byte)127);
                    break;


            }
        } catch (Exception ex){
            // Failures such as a non-Activity context or a binder call that throws are printed
            // here rather than passed up.
            ex.printStackTrace();
        }
    }


    /**
     * Mode 1 shows cancel and puts the capture icon on the top image, mode 2 shows cancel and OK,
     * and mode 3 puts the home icon on the top image. Any other value, including the default 0,
     * leaves the views as inflated.
     */
    public void setBottomLay() {
        if (bMode == 1) {
            promptCal.setVisibility(View.VISIBLE);
            topImgMode = 0;
            top_img.setImageResource(R.drawable.capture);
        } else if (bMode == 2) {
            promptCal.setVisibility(View.VISIBLE);
            prompt_ok.setVisibility(View.VISIBLE);
            topImgMode = 0;
        } else if (bMode == 3) {
            topImgMode = 1;
            top_img.setImageResource(R.drawable.home);
        }
    }

}
