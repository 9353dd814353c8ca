/*
 * Offers five numbered report buttons plus confirm, exit and capture. onCreate enables a numbered
 * button when its code ends a Transfer name. A numbered click looks up that code's folder and
 * opens the matching PDF in PdfShowActivity if the file exists. Exit and confirm both call the
 * DealWithBgColor hook, and confirm also passes the constructor's bundle to DataesShowActivity
 * under "ble". An exception from a click is printed and swallowed.
 */
package com.obvefen.app.weight;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.obvefen.app.LinyingConfig;
import com.obvefen.app.R;
import com.obvefen.app.activity.DataesShowActivity;
import com.obvefen.app.activity.PdfShowActivity;
import com.obvefen.app.entity.Transfer;
import com.obvefen.app.utils.ScreenShot;

import java.io.File;
import java.util.List;

public class SelectInfo extends BaseDialog {
    @BindView(R.id.prompt_cal)
    Button promptCal;
    @BindView(R.id.prompt_sub)
    Button promptSub;
    @BindView(R.id.capture)
    ImageView capture;
    @BindView(R.id.one)
    Button one;
    @BindView(R.id.two)
    Button two;
    @BindView(R.id.three)
    Button three;
    @BindView(R.id.four)
    Button four;
    @BindView(R.id.five)
    Button five;
    @BindView(R.id.six)
    Button six;
    private View view;
    private Integer topImgMode = 0;

    Context context;
    Bundle bundle;
    DealWithBgColor dealWithBgColor;
    List<Transfer> lists;
    String name,command;


    public SelectInfo(Context context, List<Transfer> lists,Bundle bundle,DealWithBgColor dealWithBgColor) {
        super(context);
        this.lists=lists;
        this.context = context;
        this.bundle = bundle;
        this.dealWithBgColor=dealWithBgColor;

    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        view = LayoutInflater.from(context).inflate(R.layout.dialog_select, null);
        setContentView(view);
        ButterKnife.bind(this);
        setCanceledOnTouchOutside(false);

        // This loop only enables, never disables, so a button with no matching name keeps the
        // state the layout gives it. A name like "X01" enables button one, but getPdfFolder needs
        // the trimmed name to equal "01" exactly. lists and every name must be non-null.
        for (Transfer transfer: lists) {
            if(transfer.getName().endsWith("01")){
                one.setEnabled(true);
            }
            if(transfer.getName().endsWith("02")){
                two.setEnabled(true);
            }
            if(transfer.getName().endsWith("03")){
                three.setEnabled(true);
            }
            if(transfer.getName().endsWith("04")){
                four.setEnabled(true);
            }
            if(transfer.getName().endsWith("05")){
                five.setEnabled(true);
            }
        }

    }

    @OnClick({R.id.prompt_cal, R.id.prompt_sub,R.id.one,R.id.two,R.id.three,R.id.four,R.id.five,R.id.six,R.id.capture})
    public void onClick(View view) {
        // A new Intent is built on each click, but only the confirm branch uses it.
        Intent intent=new Intent();
        try {
            switch (view.getId()) {
                case R.id.one :
                    findPdfInfo(1);
                    break;
                case R.id.two :
                    findPdfInfo(2);
                    break;
                case R.id.three :
                    findPdfInfo(3);
                    break;
                case R.id.four :
                    findPdfInfo(4);
                    break;
                case R.id.five :
                    findPdfInfo(5);
                    break;

                case R.id.prompt_cal://退出
                    dismiss();
                    // Exit dismisses before calling the hook, while confirm calls the hook before
                    // starting the activity and dismisses last.
                    dealWithBgColor.dealWith();
                    break;
                case R.id.prompt_sub://确定
                    dealWithBgColor.dealWith();
                    // The bundle is nested as one extra rather than merged into the intent's
                    // extras.
                    intent.putExtra("ble",bundle);
                    context.startActivity(intent.setClass(context, DataesShowActivity.class));
                    dismiss();
                    break;
                case R.id.capture ://截图
                    // The dialog stays open after a capture. The cast needs the context to be an
                    // Activity, or the exception is caught below.
                    ScreenShot.init().captureScreenshot((Activity) context);
                    break;
            }
        } catch (Exception ex) {
            // Exceptions such as a failed activity start or cast are printed, and the dialog stays
            // in whatever state it reached.
            ex.printStackTrace();
        }
    }
    public interface DealWithBgColor{
        public void dealWith();
    }

    /**
     * Positions 1 to 5 map to codes "01" to "05". Other values leave folder as "" rather than null,
     * so a path with an empty folder is still tried.
     */
    public void findPdfInfo( Integer position) {
        String folder = "";
        switch (position) {
            case 1:

                folder = getPdfFolder("01");

                break;
            case 2:
                folder = getPdfFolder("02");
                break;
            case 3:
                folder = getPdfFolder("03");
                break;

            case 4:
                folder = getPdfFolder("04");
                break;

            case 5:
                folder = getPdfFolder("05");
                break;
        }
        // A null comes only from getPdfFolder finding no Transfer with that exact code, and it
        // ends the lookup without opening anything.
        if(folder==null) return;
        // For position 3 with folder "F", this gives ecuReportPath + "/F/03.pdf". The "0" prefix
        // yields a two-digit name only for single-digit positions.
        String pdfPath=LinyingConfig.ecuReportPath + "/" + folder + "/" + "0" + position + ".pdf";
        // A missing file is skipped silently, so a button with no report on disk does nothing.
        if(new File(pdfPath).exists()) {
           Intent pdf= new Intent();
            pdf.putExtra("name", pdfPath);
           pdf.setClass(context, PdfShowActivity.class);
            context.startActivity(pdf);

        }
    }
    /**
     * Returns the folder of the first Transfer whose trimmed name equals the code, or null when
     * none does. Later entries with the same code are ignored.
     */
    public String getPdfFolder(String name){
        for (Transfer transfer: lists
                ) {
            if(transfer.getName().trim().equals(name)){
                return transfer.getFoler();
            }
        }
        return null;
    }
}
