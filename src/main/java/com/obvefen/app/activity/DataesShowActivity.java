/*
 * Drives the screens of a diagnostic task run by a remote service bound through the application
 * singleton. Once the root layout is measured, initView registers the ITaskCallback, hands over a
 * task ID parsed from the hex command text and the task path, and then builds the list adapter.
 * Each screen family (Menu, Dtc, Ver, CdsSelect, Cds, Act, List) follows an Init, Add, Show
 * sequence: Init clears shared state, Add appends rows to mainDatas, and Show paginates them into
 * pageDataList and posts a redraw. User choices flow back through mService setters, except action
 * buttons, which only set buttonId for the next ActShow to return. Callbacks may arrive off the UI
 * thread, so view changes are posted with runOnUiThread or the handler.
 */
package com.obvefen.app.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.RemoteException;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.briravo.utils.MGLog;
import com.obvefen.ITaskBinder;
import com.obvefen.ITaskCallback;
import com.obvefen.app.Interface.DiaDismissInfo;
import com.obvefen.app.LinyingApplication;
import com.obvefen.app.LinyingConfig;
import com.obvefen.app.R;
import com.obvefen.app.activity.base.BaseActivity;
import com.obvefen.app.adapter.DividerItemDecoration;
import com.obvefen.app.adapter.MainDataAdapter;
import com.obvefen.app.entity.DataLength;
import com.obvefen.app.entity.MainData;
import com.obvefen.app.entity.MainDataLength;
import com.obvefen.app.entity.PageMainList;
import com.obvefen.app.utils.CharUitls;
import com.obvefen.app.weight.DialogFileInput;
import com.obvefen.app.weight.DialogFileOutput;
import com.obvefen.app.weight.DialogImageInfo;
import com.obvefen.app.weight.DialogInfo;
import com.obvefen.app.weight.DialogInput;
import com.obvefen.app.weight.DialogVersion;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * One activity serves every screen type; the fields below hold per-screen mode flags that the
 * callbacks set and the click handlers read, so their reset points matter when adding a new
 * callback.
 */
public class DataesShowActivity extends BaseActivity {
    //主菜单
    private static final int setMenuValue = 1;
    //DTC
    private static final int setDtcValue = 2;
    //版本信息
    private static final int setVerValue = 3;
    //CDS选择
    private static final int setCdsSelectValue = 4;
    //CDS
    private static final int setCdsValue = 5;
    //ACT
    private static final int setActValue = 6;

    Context context;
    Bundle bundle;
    private View view;
    /**
     * Fetched in initView and stays null until the layout listener has run; every callback reply
     * and click path calls it.
     */
    ITaskBinder mService;
    /**
     * Message code for the handler that only notifies the adapter; handlerData sends it after
     * recomputing column widths.
     */
    private final int Reflash = 1;
    /**
     * Message code sent by ActShow; the handler labels the action buttons and then calls
     * handlerData, which in turn posts Reflash.
     */
    private final int actReflash = 2;
    @BindView(R.id.rv_list_one)
    RecyclerView rvList;
    /**
     * Rows the adapter draws right now, at most one page after paging. Both callbacks and
     * UI-thread code add to and clear this list.
     */
    List<MainData> mainDatas = new ArrayList<>();
    MainDataAdapter mainDataAdapter;
    /**
     * Holds the longest text length of each of the three columns; handlerData refills it and hands
     * it to the adapter.
     */
    MainDataLength mainDataLength = new MainDataLength();
    @BindView(R.id.im_status)
    ImageView imStatus;
    @BindView(R.id.text_value)
    TextView textValue;
    @BindView(R.id.button1)
    Button button1;
    @BindView(R.id.button2)
    Button button2;
    @BindView(R.id.button3)
    Button button3;
    @BindView(R.id.button4)
    Button button4;
    @BindView(R.id.button5)
    Button button5;
    @BindView(R.id.button6)
    Button button6;
    @BindView(R.id.line)
    View viewLine;
    @BindView(R.id.cdsSelect_bt)
    Button cdsSelectBt;
    @BindView(R.id.nemu_back)
    Button menuBack;
    /**
     * Rows from CdsAdd2, at most one per trimmed name1; a repeated name updates the existing row
     * instead of adding one.
     */
    List<MainData> cdsAdd2List = new ArrayList<>();
    /**
     * Turns true on the first repeated CdsAdd2 name, which marks a full round of values and
     * triggers dataAddPage exactly once until CdsInit resets it.
     */
    public boolean cdsAdd2Flag = false;
    /**
     * Rows the user toggled in select mode or clicked in fault/version mode. CdsSelectGetItem
     * fills it with every row of totalList when it is empty.
     */
    List<MainData> selectedList = new ArrayList<>();
    /**
     * Set to 1 by DtcAdd and VerAdd and back to 0 by MenuInit; while non-zero, item clicks only
     * highlight locally and send nothing to the service.
     */
    public int ver_Fault = 0;
    /**
     * Next row index handed out by the Add callbacks; every Init callback resets it to 0.
     */
    private Integer line=0;
    /**
     * Stays 0 until the first Show callback, in which case the back button finishes the activity
     * instead of notifying the service.
     */
    private int homeFlag = 0;
    @BindView(R.id.layout_bottom_right)
    LinearLayout layoutBottomRight;
    @BindView(R.id.re_layout)
    RelativeLayout re_layout;
    /**
     * Measured once in the global layout listener; initData divides it by the page size to get
     * each row's height.
     */
    int layoutHeight;
    int layoutWidth;
    /**
     * True between CdsSelectInit and the next CdsInit or MenuInit; while true, item clicks toggle
     * selection instead of sending a menu choice.
     */
    private boolean CdsSelectFlag = false;
    /**
     * Set when the service fetches the selection; afterwards CdsAdd1 updates values in existing
     * rows instead of creating rows, and paging first calls setCdsUpdate(0).
     */
    private boolean CdsStreamFlag = false;
    /**
     * -2 means no button pressed. Buttons store 0 to 6 here, and ActShow returns the value once
     * and resets it.
     */
    private byte buttonId = -2;
    /**
     * Line indices of the chosen rows in selection order; cleared only by CdsSelectInit and
     * MenuInit, appended by CdsSelectGetItem.
     */
    List<Byte> listTobyte = new ArrayList<>();
    /**
     * MenuShow sets it to 1 and ActShow increments it, so only the ActInit that follows a menu
     * clears the rows.
     */
    private Integer actionFlag = 1;
    /**
     * Counts ActInit calls since MenuInit; ActAddButton records labels only while it equals 1, so
     * button names come from the first pass alone.
     */
    private Integer ActAddButtonLine=0;
    /**
     * Button labels in arrival order; index 0 to 5 map to button1 to button6 and index 6 to
     * menuBack.
     */
    List<String> actAddList = new ArrayList<>();
    /**
     * Only the first ActInit after a reset switches the bottom area to the action layout; later
     * passes leave it as is.
     */
    int ActInitValue = 0;
    @BindView(R.id.bottom_layout)
    LinearLayout bottom_layout;

    @BindView(R.id.layout_button)
    LinearLayout layoutButton;

    /**
     * Copy of every row of the last paginated screen; comparing its size with selectedList tells
     * whether the user kept all rows.
     */
    private List<MainData> totalList = new ArrayList<>();

    //屏幕宽度
    int screenWidth;
    int screenHeidth;

    DialogInfo dialogInfo;
    DialogImageInfo dialogImageInfo;
    DialogInput dialogInput;
    DialogFileInput dialogFileInput;
    DialogFileOutput dialogFileOutput;
    DialogVersion dialogVersion;

    /**
     * Per-row text lengths, refilled on each handlerData call; only their maxima are used.
     */
    List<Integer> name1Length = new ArrayList<>();
    List<Integer> name2Length = new ArrayList<>();
    List<Integer> name3Length = new ArrayList<>();
    /**
     * Hex task ID text, trimmed and stripped of any "/" suffix and "0x" prefix before parsing.
     */
    String command;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registers this activity with the application singleton before the layout is inflated.
        LinyingApplication.getInstance().addActivity(this);
        view= LayoutInflater.from(this).inflate(R.layout.activity_data_three_list, null);
        setContentView(view);
        ButterKnife.bind(this);
        context = this;
        mainDataLength = new MainDataLength();
        // The starting intent must carry a bundle under "ble"; the command, selectName and
        // filePath values are all read from it.
        bundle = getIntent().getBundleExtra("ble");
        if(bundle.getString("selectName")!=null){
            setTitle(bundle.getString("selectName"));
        }

        // Created here, before any callback, because the paging helpers clear and fill it.
        pageDataList = new ArrayList<>();
        // Row height depends on the measured layout height, which is 0 before the first layout
        // pass, so initView waits for this listener.
        ViewTreeObserver observer = re_layout.getViewTreeObserver();
        observer.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // A global layout listener fires on every layout pass; removing it first keeps
                // initView and the service registration to a single run.
                re_layout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                layoutWidth = re_layout.getMeasuredWidth();
                layoutHeight = re_layout.getMeasuredHeight();
                DataesShowActivity.this.initView();
            }
        });
    }

    @Override
    protected void onPause() {
        super.onPause();
        // While paused, the rows and pending redraws are dropped and dataflag stops handlerData
        // from posting more; later callbacks rebuild the rows.
        rvList.removeAllViews();
        dataflag=false;
        handler.removeCallbacksAndMessages(null);
        mainDatas.clear();
        if(mainDataAdapter!=null){
            mainDataAdapter.notifyDataSetChanged();
        }

    }

    @Override
    protected void onStart() {
        super.onStart();
        // Re-enables redraws. On a return visit, the rows are cleared and the adapter is
        // reattached; on the first start the adapter does not exist yet.
        dataflag=true;
        if(rvList!=null&&mainDataAdapter!=null) {
            handler.removeCallbacksAndMessages(null);
            mainDatas.clear();
            rvList.setAdapter(mainDataAdapter);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results come from a file picker that returns its choice under "return_string"; request 0
        // feeds the input dialog and 1 the output dialog, both created earlier by FileDialog.
        if(data==null){
            return;
        }
        String path = data.getStringExtra("return_string");
        switch (requestCode) {
            case 0:
                if(path!=null){
                    Log.d("Path: ",path);
                    dialogFileInput.setInputFilePath(path);
                }
                break;

            case 1:
                if(path!=null){
                    Log.d("Path: ",path);
                    dialogFileOutput.setOutFileFilePath(path);
                }
                break;

            default:
                break;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void initView() {
        // Screen width must be known before initData passes it to the adapter.
        handleHighScreen();
        command = bundle.getString("command").trim();
        // Keeps only the part before any "/", e.g. "0x1A2B / name" becomes "0x1A2B".
        command = handCommand(command);
        // Operator precedence makes this test true for text longer than two chars that starts with
        // "0X" or whose second char is 'x'; either way the first two chars are dropped, e.g.
        // "0x1A2B" becomes "1A2B".
        if(command.length()>2&&(command.charAt(0)=='0'&&command.charAt(1)=='X'||command.charAt(1)=='x')){
            command=command.substring(2);
        }
        mService= LinyingApplication.getInstance().getmService();
        try {
            mService.registerCallback(mCallback);
            // Parsed as base 16, so "1A2B" becomes 6699. Text that is not hex throws
            // NumberFormatException, which the RemoteException catch does not handle.
            mService.setTaskID(Long.parseLong(command,16));
            mService.setCurrentPath(bundle.getString("filePath"));
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        initData();
    }

    /**
     * Returns the trimmed text before the first "/", e.g. "12AB /x" gives "12AB"; text without a
     * slash is returned trimmed and whole.
     */
    public String handCommand(String cmd){
        if(cmd.indexOf("/")!=-1){
            return cmd.substring(0,cmd.indexOf("/")).trim();
        }else{
            return cmd.trim();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void initData() {
        // Each row gets layoutHeight / pageSizeList pixels so one page fills the list exactly; a
        // 1000 px layout with a page size of 10 gives 100 px rows.
        mainDataAdapter = new MainDataAdapter(this, R.layout.item_data_layout, mainDatas,layoutHeight / LinyingConfig.pageSizeList);
        mainDataAdapter.setScreenWidth(screenWidth);
        LinearLayoutManager manager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false) {
            @Override
            public void onLayoutCompleted(RecyclerView.State state) {
                super.onLayoutCompleted(state);
            }

            @Override
            public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
                //布局异常时只打印，不中断
                try {
                    super.onLayoutChildren(recycler, state);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public boolean canScrollVertically() {//禁止垂直滑动
                // Rows beyond the first page are reached only through the prev and next buttons,
                // which swap the contents of mainDatas.
                return false;
            }
        };

        manager.setOrientation(LinearLayoutManager.VERTICAL);
        rvList.addItemDecoration(new DividerItemDecoration(this, LinearLayoutManager.VERTICAL));
        rvList.setLayoutManager(manager);
        rvList.setAdapter(mainDataAdapter);
        rvList.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        mainDataAdapter.setOnItemClickLitener(new MainDataAdapter.OnItemClickLitener() {
            @Override
            public void onItemClick(View view, int position) {
                MainData mainData = mainDatas.get(position);
                // Fault and version screens: every flag is cleared first, so the clicked row ends
                // up as the only highlighted one and is added to selectedList.
                if (ver_Fault != 0) {
                    for (MainData data : mainDatas) {
                        data.setBgFlag(false);
                    }
                    if (mainData.isBgFlag()) {
                        mainData.setBgFlag(false);
                        selectedList.remove(mainData);
                    } else {
                        mainData.setBgFlag(true);
                        selectedList.add(mainData);
                    }
                    handlerData();
                } else {
                    // Remembered so that FileDialog, MessageBox and hideDialog can set or clear
                    // this row's highlight later.
                    selcectPosition=position;
                    // Select screen: a click toggles the row's highlight and its membership in
                    // selectedList; nothing is sent until the service asks for the items.
                    if (CdsSelectFlag) {
                        if(mainData.isBgFlag()){
                            mainData.setBgFlag(false);
                            selectedList.remove(mainData);
                        }else{
                            mainData.setBgFlag(true);
                            selectedList.add(mainData);
                        }
                        handlerData();
                    } else {
                        try {
                            // Plain menu: the row's line index goes to the service as a byte, so
                            // an index above 127 arrives as a negative value.
                            mService.setMenuValue((byte)mainData.getLine());
                        } catch (RemoteException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        });

        rvList.setLayerType(View.LAYER_TYPE_HARDWARE, null);
    }


    /**
     * Receives every screen instruction from the service. Most methods return false; callbacks
     * that return byte hand back the user's choice or 0.
     */
    ITaskCallback mCallback = new ITaskCallback.Stub() {

        @Override
        public boolean GuiOpen() {
            MGLog.i("GuiOpen");
            return false;
        }

        @Override
        public boolean GuiClose() {
            MGLog.i("GuiClose");
            return false;
        }

        @Override
        public boolean MenuInit() {
            MGLog.i("MenuInit,初始化数据");
            // Resets all mode flags and counters for a fresh menu; setLayoutButton(true) restores
            // the paging layout and hides the action buttons.
            ver_Fault = 0;
            buttonId = -2;
            CdsSelectFlag = false;
            listTobyte.clear();
            CdsStreamFlag = false;
            mainDatas.clear();
            line = 0;
            ActInitValue = 0;
            setLayoutButton(true);
            ActAddButtonLine = 0;
            actAddList.clear();
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    cdsSelectBt.setVisibility(View.GONE);
                }
            });
            return false;
        }

        @Override
        public boolean MenuAdd(String pszText) {
            // Menu rows use one column, and each gets the next line index, which is also the value
            // sent back when it is clicked.
            mainDataAdapter.setDataLength(DataLength.ONELINE);
            MGLog.i("MenuAdd" + pszText);
            MainData mainData = new MainData();
            mainData.setName1(pszText);
            mainData.setLine(line);
            line++;
            mainDatas.add(mainData);
            return false;
        }

        @Override
        public boolean MenuShow() {
            // actionFlag 1 makes the next ActInit start from empty rows; dataPage splits the
            // collected rows into pages on the UI thread.
            actionFlag = 1;
            dataPage();
            homeFlag = setMenuValue;
            MGLog.i("MenuShow" + mainDatas.size());
            actAddList.clear();
            return false;
        }

        @Override
        public boolean ListInit() throws RemoteException {
            MGLog.i("ListInit");
            // Name and value lists grow in step through Listadd, so index i of each belongs to the
            // same entry; ListShow passes both to DialogVersion.
            diaVerNameList.clear();
            diaVerValueList.clear();
            return false;
        }

        @Override
        public boolean Listadd(String pszText, String pUserData) throws RemoteException {
            MGLog.i("Listadd" + pszText + ";pszText:" + pUserData);
            diaVerNameList.add(pszText);
            diaVerValueList.add(pUserData);
            return false;
        }

        @Override
        public boolean ListShow() throws RemoteException {
            MGLog.i("ListShow");
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // A new version dialog is built on each ListShow from the lists gathered since
                    // ListInit.
                    dialogVersion = new DialogVersion(DataesShowActivity.this, diaVerNameList, diaVerValueList, mService);
                    dialogVersion.show();
                }
            });
            return false;
        }

        @Override
        public boolean DtcInit() {
            MGLog.i("DtcInit");
            // Clears rows and line counter; ver_Fault is set by the first DtcAdd, not here.
            mainDatas.clear();
            line = 0;
            return false;
        }

        @Override
        public boolean DtcAdd(String pszText, String pUserData) {
            MGLog.i("DtcAdd" + pszText + "++" + pUserData);
            // Any fault row switches item clicks to local highlight mode until the next MenuInit.
            ver_Fault = 1;
            mainDataAdapter.setDataLength(DataLength.FAULTCODE);
            MainData mainData = new MainData();
            mainData.setName1(pszText);
            mainData.setName2(pUserData);
            mainData.setLine(line);
            mainDatas.add(mainData);
            line++;
            return false;
        }

        @Override
        public boolean DtcShow() {
            MGLog.i("DtcShow");
            // homeFlag lets back send -1 through setDtcValue for this screen.
            homeFlag = setDtcValue;
            dataPage();
            return false;
        }

        @Override
        public boolean VerInit() {
            MGLog.i("VerInit");
            mainDatas.clear();
            line = 0;
            return false;
        }

        @Override
        public boolean VerAdd(String pszText, String pUserData) {
            // Version rows share the same two-column shape and local highlight mode as fault rows.
            mainDataAdapter.setDataLength(DataLength.VERSIONINFO);
            MGLog.i("VerAdd" + pszText + "--" + pUserData);
            ver_Fault = 1;
            MainData mainData = new MainData();
            mainData.setName1(pszText);
            mainData.setName2(pUserData);
            mainData.setLine(line);
            mainDatas.add(mainData);
            line++;
            return false;
        }

        @Override
        public boolean VerShow() {
            MGLog.i("VerShow");
            dataPage();
            homeFlag = setVerValue;
            return false;
        }

        @Override
        public boolean CdsSelectInit(boolean boCanListInit) {
            MGLog.i("CdsSelectInit");
            // Enters select mode: earlier selection and byte list are dropped and the confirm
            // button is shown.
            CdsSelectFlag = true;
            CdsStreamFlag = false;
            listTobyte.clear();
            selectedList.clear();
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    cdsSelectBt.setVisibility(View.VISIBLE);
                }
            });
            mainDatas.clear();
            line = 0;

            return false;
        }

        @Override
        public boolean CdsSelectAdd(String name1, String name3) {
            // Selection rows put the name in column 1 and the unit in column 3;
            // setLayoutButton(true) keeps the paging layout visible.
            setLayoutButton(true);
            mainDataAdapter.setDataLength(DataLength.DATAFLOW2);
            MGLog.i("CdsSelectAdd" + name1 + name3);
            MainData mainData = new MainData();
            mainData.setName1(name1);
            mainData.setName3(name3);
            mainData.setLine(line);
            mainDatas.add(mainData);
            line++;
            return false;
        }

        @Override
        public boolean CdsSelectShow() {
            MGLog.i("CdsSelectShow");
            dataPage();
            // Resetting ActInitValue lets the next action screen switch the layout again.
            ActInitValue = 0;
            homeFlag = setCdsSelectValue;
            return false;
        }

        @Override
        public byte[] CdsSelectGetItem() throws RemoteException {
            CdsStreamFlag = true;
            if (selectedList.size() > 0) {
                for (MainData mainData : selectedList) {
                    // Line indices are narrowed to one byte, matching the 0xFF mask CdsAdd1
                    // applies to wIndex.
                    listTobyte.add((byte) mainData.getLine());
                }
            } else {
                selectedList.addAll(totalList);
                for (MainData mainData : totalList) {
                    listTobyte.add((byte) mainData.getLine());
                    MGLog.i("选中的item名称" + mainData.getName1());
                }
            }
            return CharUitls.listTobyte(listTobyte.subList((curPage - 1) * LinyingConfig.pageSizeList, curPage * LinyingConfig.pageSizeList > selectedList.size() ? selectedList.size() : curPage * LinyingConfig.pageSizeList));
        }

        @Override
        public boolean CdsInit() {
            MGLog.i("CdsInit");
            // Leaves select mode and resets paging; dataPageSelected then builds pages from
            // selectedList on the UI thread and shows page 1.
            CdsSelectFlag = false;
            mainDatas.clear();
            line = 0;
            cdsAdd2List.clear();
            totalList.clear();
            // Set before the paging runnable is posted, because it reads curPage to pick the page
            // to show.
            curPage=1;
            dataPageSelected();
            cdsAdd2Flag = false;
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    cdsSelectBt.setVisibility(View.GONE);
                }
            });
            return false;
        }

        @Override
        public boolean CdsAdd1(int wIndex, String pszValue, String pszUnit) {
            mainDataAdapter.setDataLength(DataLength.DATAFLOW3);
            wIndex=wIndex&0xFF;
            MGLog.i("CdsAdd1" + "wIndex:"+wIndex+";pszValue:" +pszValue+";pszUnit:"+pszUnit);
            // Streaming mode: with a partial selection, matching selected rows take the value and
            // are appended to mainDatas; with everything selected, rows of the current page are
            // updated in place and keep being shown through mainDatas. Either way it returns true.
            if (CdsStreamFlag) {
                if(selectedList.size()!=totalList.size()){
                    for (MainData mainData : selectedList) {
                        if (mainData.getLine() == wIndex) {
                            mainData.setBgFlag(false);
                            mainData.setName2(pszValue);
                            mainDatas.add(mainData);
                        }
                    }
                }else{
                    for(MainData main:pageDataList.get(curPage-1).getDieseDatas()) {
                        if (main.getLine() == wIndex) {
                            main.setBgFlag(false);
                            main.setName2(pszValue);
                        }
                    }
                }
                return true;
            } else {
                // Outside streaming, each call creates a row holding the value in column 1 and the
                // unit in column 3.
                MainData mainData = new MainData();
                mainData.setName1(pszValue);
                mainData.setName3(pszUnit);
                mainData.setBgFlag(false);
                mainData.setLine(line);
                mainDatas.add(mainData);
                line++;
            }
            return false;
        }

        @Override
        public boolean CdsAdd2(String pszText1, String pszText2, String pszText3) {
            mainDataAdapter.setDataLength(DataLength.DATAFLOW3);
            MGLog.i("CdsAdd2" + pszText1 + "+" + pszText2 + "+" + pszText3);
            line++;
            if (cdsAdd2List.size() > 0) {
                if (isExitAdd2(cdsAdd2List, pszText1.trim())) {
                    for (MainData mainData : cdsAdd2List) {
                        if (mainData.getName1().trim().equals(pszText1.trim().toString())) {
                            if (!cdsAdd2Flag) {
                                dataAddPage();
                                cdsAdd2Flag = true;
                            }
                            mainData.setName2(pszText2);
                            mainData.setName3(pszText3);
                            return false;
                        }
                    }
                } else {
                    MainData mainData = new MainData();
                    mainData.setName1(pszText1);
                    mainData.setName2(pszText2);
                    mainData.setName3(pszText3);
                    mainData.setLine(line);
                    cdsAdd2List.add(mainData);
                    mainDatas.add(mainData);
                }
            } else {
                MainData mainData = new MainData();
                mainData.setName1(pszText1);
                mainData.setName2(pszText2);
                mainData.setName3(pszText3);
                mainData.setLine(line);
                cdsAdd2List.add(mainData);
                mainDatas.add(mainData);
            }
            return false;
        }

        @Override
        public synchronized byte CdsShow() {
            homeFlag = setCdsValue;
            MGLog.i("CdsShow" + String.valueOf(line) + "mainDatas" + mainDatas.size());
            MGLog.i("cdsAdd2List" + cdsAdd2List.size());
            if (cdsAdd2List.size() > 0 && cdsAdd2Flag) {
                if (line % cdsAdd2List.size() == 0) {
                    dataAddPageShow();
                } else {
                    return (byte) 0;
                }
            } else {
                dataPageShow();
            }
            return (byte) 0;
        }

        @Override
        public boolean ActAddButton(String ButtonName, String HotKey, byte id) {
            // Labels are kept only during the first ActInit pass after MenuInit, so later passes
            // with the same buttons add no duplicates; HotKey and id are only logged.
            mainDataAdapter.setDataLength(DataLength.DATAFLOW3);
            MGLog.i("ActAddButton" + ButtonName + "--" + HotKey + "++" + id + "--");
         if(ActAddButtonLine==1){
             actAddList.add(ButtonName);
         }
            return false;
        }

        @Override
        public boolean ActAddPrompt(String pszText) {
            // A literal backslash-n in the prompt text becomes a real line break; the bottom area
            // is made visible if it was hidden.
            MGLog.i("ActAddPrompt" + pszText);
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if(bottom_layout.getVisibility()!=View.VISIBLE){
                        bottom_layout.setVisibility(View.VISIBLE);
                        viewLine.setVisibility(View.VISIBLE);
                    }
                    textValue.setText(pszText.replace("\\n", "\r\n"));
                }
            });

            return false;
        }

        @Override
        public boolean ActInit() {
            // line goes back to 0 so the following ActAdd calls address rows from the top and
            // overwrite their values.
            line = 0;
            ActAddButtonLine++;
            if(ActInitValue==0){
                setLayoutButton(false);
            }
            ActInitValue++;
            // The first pass after a menu starts from no rows, cleared on the UI thread before its
            // ActAdd rows are added there.
            final boolean firstPass = actionFlag == 1;
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    cdsSelectBt.setVisibility(View.GONE);
                    if (firstPass) {
                        mainDatas.clear();
                    }
                }
            });
            MGLog.i("ActInit" + String.valueOf(ActAddButtonLine)+"actAddList"+actAddList.size());
            return false;
        }

        @Override
        public boolean ActAdd(String pszText1, String pszText2, String pszText3) {
            mainDataAdapter.setDataLength(DataLength.DATAFLOW3);
            MGLog.i("mainDatas.size()"+mainDatas.size());
            // The rows change on the UI thread, which draws them. A row that does not exist yet
            // (first pass, or after onPause cleared them) is appended; an existing one gets its
            // new value.
            final int row = line;
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if(row >= mainDatas.size()){
                        MainData mainData = new MainData();
                        mainData.setName1(pszText1);
                        mainData.setName2(pszText2);
                        mainData.setName3(pszText3);
                        mainData.setLine(row);
                        mainDatas.add(mainData);
                    }else{
                        mainDatas.get(row).setName2(pszText2);
                    }
                }
            });
            line++;
            MGLog.i("ActAdd" + pszText1 + "--" + pszText2 + "--" + pszText3 + "--line:"+String.valueOf(line));
            return false;
        }

        @Override
        public byte ActShow() {
            MGLog.i("ActShow");
            // After the first show, actionFlag is 2 or more and ActInit no longer clears the rows.
            actionFlag = actionFlag + 1;
            // Button labels and redraw are handled on the handler's thread; the returned id
            // reflects presses made before this call.
            handler.sendEmptyMessage(actReflash);
            homeFlag = setActValue;
            // Each press is reported once; after the read the id reverts to -2 (no press).
            byte getButtonId = buttonId;
            buttonId = -2;
            return getButtonId;
        }

        @Override
        public byte MsgShowMessage(String pszMessage, byte bMode) {
            MGLog.i("MsgShowMessage:" + pszMessage + ";bMode:" + bMode);
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (dialogInfo != null) {
                        if (dialogInfo.isShowing()) {
                            dialogInfo.setValueData(pszMessage, bMode);
                        } else {
                            dialogInfo.setValueData(pszMessage, bMode);
                            showDia(dialogInfo);
                        }
                    } else {
                        dialogInfo = new DialogInfo(context, pszMessage, bMode, mService);
                        showDia(dialogInfo);
                    }
                }
            });
            return (byte) 0;
        }

        @Override
        public byte MsgShowMessageImage(String pszMessage, String pszHelpFileName, byte bMode) {
            MGLog.i("pszMessage:" + pszMessage + ";imagePath:" + pszHelpFileName + ";bMode:" + bMode);
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // The help file name goes through handleImagePath before the dialog loads the
                    // picture.
                    dialogImageInfo = new DialogImageInfo(DataesShowActivity.this,
                            pszMessage, handleImagePath(pszHelpFileName), bMode, mService);
                    showDia(dialogImageInfo);
                }
            });
            return (byte) 0;
        }

        @Override
        public byte MsgInputBox(String pszMsg, String pszTip, byte bMode, String pszMin, String pszMax) {
            MGLog.i("MsgInputBox" + pszMsg + "-" + pszTip + "-" + bMode + "-" + pszMin + "-" + pszMax);
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Any other dialog is dismissed first so only the input box is on screen.
                    dialogInput = new DialogInput(context, bMode, pszMsg, pszTip, pszMin, pszMax, mService);
                    hideDialog();
                    dialogInput.show();
                }
            });
            return (byte) 0;
        }

        @Override
        public void CloseDialogWait() throws RemoteException {
            MGLog.i("CloseDialogWait");
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    hideDialog();
                }
            });
        }

        @Override
        public void TaskStatus(boolean bExit) throws RemoteException {
            // The activity closes when the flag is false; true leaves it open.
            if (!bExit) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        finish();
                    }
                });
            }
        }

        @Override
        public byte FileDialog(boolean bOpen, String szFilter, String szPath) {
            MGLog.i("FileDialog" + bOpen + szFilter + szPath);
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    hideDialog();
                    mainDatas.get(selcectPosition).setBgFlag(true);
                    mainDataAdapter.notifyDataSetChanged();
                    if (bOpen) {
                        dialogFileInput = new DialogFileInput(DataesShowActivity.this, bOpen, szPath, szFilter, mService);
                        showDia(dialogFileInput);
                    } else {
                        dialogFileOutput = new DialogFileOutput(DataesShowActivity.this, bOpen, szPath, szFilter, mService, new DiaDismissInfo() {
                            @Override
                            public void onDismiss() {
                                mainDatas.get(selcectPosition).setBgFlag(false);
                                mainDataAdapter.notifyDataSetChanged();
                            }
                        });
                        dialogFileOutput.show();
                    }
                }
            });
            return (byte) 0;
        }

        @Override
        public boolean SendDiagnoseQuitMsg2Display() {
            MGLog.i("SendDiagnoseQuitMsg2Display");
            return false;
        }

        @Override
        public int MessageBox(String lpText, String lpCaption, long uType) {
            // uType is narrowed to a byte for the dialog mode, keeping its low 8 bits; the method
            // always returns 0 without waiting for the user.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    dialogInfo = new DialogInfo(DataesShowActivity.this, lpText, lpCaption, (byte) uType, mService);
                    hideDialog();
                    mainDatas.get(selcectPosition).setBgFlag(true);
                    showDia(dialogInfo);
                }
            });
            return 0;
        }
    };

    List<String> diaVerNameList = new ArrayList<>();
    List<String> diaVerValueList = new ArrayList<>();

    /**
     * Created with the activity on the main thread, so handleMessage runs on the UI thread where
     * adapter and button changes are allowed.
     */
    Handler handler=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what){
                case Reflash:
                mainDataAdapter.notifyDataSetChanged();
                    MGLog.d("homeFlag"+homeFlag);
                    break;
                case actReflash:
                    // A label is written only while its button is not yet visible;
                    // setLayoutButton(true) hides them again, so each action screen labels them
                    // once. Labels past the seventh are ignored.
                    for(int i=0;i<actAddList.size();i++){
                        switch (i){
                            case 0:
                                if(button1.getVisibility()!=View.VISIBLE){
                                    button1.setVisibility(View.VISIBLE);
                                    button1.setText(actAddList.get(i));
                                }
                                break;
                            case 1:
                                if(button2.getVisibility()!=View.VISIBLE){
                                    button2.setVisibility(View.VISIBLE);
                                    button2.setText(actAddList.get(i));
                                }
                                break;
                            case 2:
                                if(button3.getVisibility()!=View.VISIBLE){
                                    button3.setVisibility(View.VISIBLE);
                                    button3.setText(actAddList.get(i));
                                }
                                break;
                            case 3:
                                if(button4.getVisibility()!=View.VISIBLE){
                                    button4.setVisibility(View.VISIBLE);
                                    button4.setText(actAddList.get(i));
                                }
                                break;
                            case 4:
                                if(button5.getVisibility()!=View.VISIBLE){
                                    button5.setVisibility(View.VISIBLE);
                                    button5.setText(actAddList.get(i));
                                }
                                break;
                            case 5:
                                if(button6.getVisibility()!=View.VISIBLE){
                                    button6.setVisibility(View.VISIBLE);
                                    button6.setText(actAddList.get(i));
                                }
                                break;
                                case 6:
                                    if(menuBack.getVisibility()!=View.VISIBLE){
                                        menuBack.setVisibility(View.VISIBLE);
                                        menuBack.setText(actAddList.get(i));
                                    }
                                    break;
                        }
                    }
                    handlerData();
                    break;
            }
        }
    };
    /**
     * False while paused; handlerData then still updates widths but posts no redraw.
     */
    private boolean dataflag=true;
    //统计各列最大长度并刷新列表
    public void handlerData(){
        // Locks on the activity because binder callbacks and UI-thread clicks both call this
        // method.
        synchronized (this){
            // 按照输出的名字的最大长度进行截取输出
            if(name1Length!=null){
                name1Length.clear();
            }
            if(name2Length!=null){
                name2Length.clear();
            }
            if(name3Length!=null){
                name3Length.clear();
            }
            for(MainData main:mainDatas){
                if(main.getName1()!=null){
                    name1Length.add(main.getName1().length());
                }else{
                    name1Length.add(0);
                }
                if(main.getName2()!=null){
                    name2Length.add(main.getName2().length());
                }else{
                    name2Length.add(0);
                }
                if(main.getName3()!=null){
                    name3Length.add(main.getName3().length());
                }else{
                    name3Length.add(0);
                }
            }

            if(name1Length!=null&&name1Length.size()>0) {
                mainDataLength.setName1Length(Collections.max(name1Length));
            }
            if(name2Length!=null&&name2Length.size()>0) {
                mainDataLength.setName2Length(Collections.max(name2Length));
            }
            if(name3Length!=null&&name3Length.size()>0) {
                mainDataLength.setName3Length(Collections.max(name3Length));
            }
            mainDataAdapter.setMainDataLength(mainDataLength);
            mainDataAdapter.setMainDataSize(mainDatas.size());
        }
        if(!dataflag){
            return;
        }
        handler.sendEmptyMessage(Reflash);
    }


    public void handleHighScreen(){
        DisplayMetrics dm = new DisplayMetrics();
        // Real metrics include system bars, so the width can exceed the usable window width.
        getWindowManager().getDefaultDisplay().getRealMetrics(dm);
        screenWidth = dm.widthPixels;
        screenHeidth = dm.heightPixels;
    }

    public String handleImagePath(String imagpath){
       // Keeps the file name after the last backslash. Paths containing "obvefen" use the bare name,
       // and others are looked up under the task's filePath in a bmp folder.
       String imgName = imagpath.substring(imagpath.lastIndexOf("\\") + 1, imagpath.length());
        // For "C:\help\pic.bmp", the name is "pic.bmp", and a path without the marker becomes
        // filePath/bmp/pic.bmp.
        if(imagpath.indexOf("obvefen")!=-1){
            imagpath = imgName;
        }else{
            imagpath = bundle.getString("filePath")+ File.separator+"bmp"+ File.separator+imgName;
        }
        return imagpath;
    }

    /**
     * Pages of rows for the current screen; page i holds rows i*size up to (i+1)*size and curPage
     * is 1-based into it.
     */
    List<PageMainList> pageDataList;
    PageMainList pageDatas;
    /**
     * A double from Math.ceil, compared directly with the int curPage in the paging buttons.
     */
    double  pageTotals;
    int curPage = 1;

    /**
     * With all rows selected or more than one page selected, the current page is shown; a single
     * page of partial selection is shown whole. Highlights are cleared so streaming rows appear
     * unselected.
     */
    private void dataPageShow(){
        mainDatas.clear();
        if(selectedList.size()==totalList.size()){
            mainDatas.addAll(pageDataList.get(curPage-1).getDieseDatas());
        }else if(selectedList.size()>LinyingConfig.pageSizeList){
            mainDatas.addAll(pageDataList.get(curPage-1).getDieseDatas());
        }else{
            mainDatas.addAll(selectedList);
        }
        for(MainData main:mainDatas){
            main.setBgFlag(false);
        }
        handlerData();
        MGLog.i("mainDatas.size"+mainDatas.size());
    }

    /**
     * All rows in the repeating list: current page if pages exist, else the whole list; otherwise
     * a whole page is shown unless the list spans several.
     */
    private void dataAddPageShow(){
        mainDatas.clear();
        if(cdsAdd2List.size()==totalList.size()){
            if(pageDataList.size()>0){
                mainDatas.addAll(pageDataList.get(curPage - 1).getDieseDatas());
            }else{
                mainDatas.addAll(cdsAdd2List);
            }
        }else{
            if (cdsAdd2List.size() > LinyingConfig.pageSizeList) {
                mainDatas.addAll(pageDataList.get(curPage - 1).getDieseDatas());
            } else {
                mainDatas.addAll(cdsAdd2List);
            }
        }
        handlerData();
    }

    int selcectPosition=0;
    /**
     * Action buttons only record an id; the service collects it through the next ActShow return.
     */
    @OnClick({R.id.button1, R.id.button2, R.id.button3, R.id.button4, R.id.button5, R.id.button6, R.id.nemu_back,R.id.prev, R.id.next,R.id.back, R.id.cdsSelect_bt})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.button1:
                buttonId = 0;
                break;
            case R.id.button2:
                buttonId = 1;
                break;
            case R.id.button3:
                buttonId = 2;
                break;
            case R.id.button4:
                buttonId = 3;
                break;
            case R.id.button5:
                buttonId = 4;
                break;
            case R.id.button6:
                buttonId = 5;
                break;
            case R.id.next:
                // While streaming, the service is told through setCdsUpdate(0) before the page
                // changes. The "_" drawables mark an arrow that can no longer move.
                if (curPage >= pageTotals) {
                    return;
                }
                if (CdsStreamFlag) {
                    try {
                        mService.setCdsUpdate((byte)0);
                    } catch (RemoteException e) {
                        e.printStackTrace();
                    }
                }
                curPage++;
                mainDatas.clear();
                mainDatas.addAll(pageDataList.get(curPage - 1).getDieseDatas());
                handlerData();
                if (curPage >= pageTotals) {
                    next.setImageResource(R.drawable.next_);
                    prev.setImageResource(R.drawable.prev);
                    prev.setClickable(true);
                    next.setClickable(false);
                } else {
                    next.setImageResource(R.drawable.next);
                    prev.setImageResource(R.drawable.prev);
                    prev.setClickable(true);
                    next.setClickable(true);
                }
                break;
            case R.id.prev:
                // Mirrors next: the first page disables and dims prev.
                if (curPage <= 1) {
                    return;
                }
                if (CdsStreamFlag) {
                    try {
                        mService.setCdsUpdate((byte)0);
                    } catch (RemoteException e) {
                        e.printStackTrace();
                    }
                }
                curPage--;
                mainDatas.clear();
                mainDatas.addAll(pageDataList.get(curPage - 1).getDieseDatas());
                handlerData();
                if (curPage == 1) {
                    prev.setImageResource(R.drawable.prev_);
                    next.setImageResource(R.drawable.next);
                    prev.setClickable(false);
                    next.setClickable(true);
                } else {
                    next.setImageResource(R.drawable.next);
                    prev.setImageResource(R.drawable.prev);
                    prev.setClickable(true);
                    next.setClickable(true);
                }
                break;
            case R.id.back:
                try {
                    // Sends -1 to the setter of the last shown screen; before any Show, homeFlag
                    // is 0 and the activity finishes.
                    switch (homeFlag) {
                        case setMenuValue:
                            mService.setMenuValue((byte) -1);
                            break;
                        case setDtcValue:
                            mService.setDtcValue((byte) -1);
                            break;
                        case setVerValue:
                            mService.setVerValue((byte) -1);
                            break;
                        case setCdsSelectValue:
                            mService.setCdsSelectValue((byte) -1);
                            break;
                        case setCdsValue:
                            mService.setCdsValue((byte) -1);
                            break;
                        case setActValue:
                            mService.setActValue((byte) -1);
                            break;
                        default:
                            finish();
                            break;
                    }
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
                break;
            case R.id.nemu_back:
                buttonId = 6;
                break;
            // Confirms the selection: paging restarts at page 1 and -3 goes through setDtcValue.
            case R.id.cdsSelect_bt:
                try {
                    curPage = 1;
                    MGLog.i("-3");
                   mService.setDtcValue((byte) -3);
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    /**
     * true shows the list paging area and hides prompt and buttons; false shows prompt text and
     * the button row. Buttons are set INVISIBLE, not GONE, so the row keeps its size.
     */
    public void setLayoutButton(final boolean flag){

                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (flag) {
                                bottom_layout.setVisibility(View.GONE);
                                layoutBottomRight.setVisibility(View.VISIBLE);
                                textValue.setVisibility(View.GONE);
                                viewLine.setVisibility(View.GONE);
                                layoutButton.setVisibility(View.INVISIBLE);
                                button1.setVisibility(View.INVISIBLE);
                                button2.setVisibility(View.INVISIBLE);
                                button3.setVisibility(View.INVISIBLE);
                                button4.setVisibility(View.INVISIBLE);
                                button5.setVisibility(View.INVISIBLE);
                                button6.setVisibility(View.INVISIBLE);
                                menuBack.setVisibility(View.INVISIBLE);
                            } else {
                                layoutBottomRight.setVisibility(View.INVISIBLE);
                                textValue.setVisibility(View.VISIBLE);
                                viewLine.setVisibility(View.VISIBLE);
                                bottom_layout.setVisibility(View.VISIBLE);
                                layoutButton.setVisibility(View.VISIBLE);
                            }
                        }
                    });
}

    /**
     * Dismisses each dialog that is showing; the file and input dialogs also clear the highlight
     * of the row at selcectPosition, so mainDatas must reach that index.
     */
    public void hideDialog() {
        if (dialogInfo != null && dialogInfo.isShowing()) {
            dialogInfo.dismiss();
        }
        if (dialogFileInput != null && dialogFileInput.isShowing()) {
            mainDatas.get(selcectPosition).setBgFlag(false);
            dialogFileInput.dismiss();
        }
        if (dialogInput != null && dialogInput.isShowing()) {
            mainDatas.get(selcectPosition).setBgFlag(false);
            dialogInput.dismiss();
        }
        if (dialogFileOutput != null && dialogFileOutput.isShowing()) {
            mainDatas.get(selcectPosition).setBgFlag(false);
            dialogFileOutput.dismiss();
        }
        if (dialogImageInfo != null && dialogImageInfo.isShowing()) {
            dialogImageInfo.dismiss();
        }
        if (dialogVersion != null && dialogVersion.isShowing()) {
            dialogVersion.dismiss();
        }
    }

    /**
     * Compares trimmed name1 values for exact equality; an empty list returns false.
     */
    public boolean isExitAdd2(List<MainData> datas, String name) {
        if (datas.size() <= 0) {
            return false;
        }
        for (MainData mainData : datas) {
            if (mainData.getName1().trim().equals(name.trim().toString())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Snapshots the repeating rows into totalList. A single page just redraws; otherwise rows are
     * split into ceil(n / size) pages, e.g. 23 rows at size 10 give pages of 10, 10 and 3.
     */
    private void dataAddPage() {
        MGLog.i("进行一次分页效果");
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                totalList.clear();
                totalList.addAll(cdsAdd2List);
                if (cdsAdd2List.size() > LinyingConfig.pageSizeList) {
                    prev.setImageResource(R.drawable.prev_);
                    next.setImageResource(R.drawable.next);
                    prev.setClickable(false);
                    next.setClickable(true);
                } else {
                    next.setImageResource(R.drawable.next_);
                    prev.setImageResource(R.drawable.prev_);
                    prev.setClickable(false);
                    next.setClickable(false);
                    handlerData();
                    return;
                }
                pageDataList.clear();
                curPage = 1;
                pageTotals = Math.ceil(cdsAdd2List.size() / (double) LinyingConfig.pageSizeList);
                for (int i = 0; i < pageTotals; i++) {
                    pageDatas = new PageMainList();
                    pageDatas.setPage(i);
                    List<MainData> temDatas = new ArrayList<>();
                    temDatas.addAll(cdsAdd2List.subList(i * LinyingConfig.pageSizeList, (i + 1) * LinyingConfig.pageSizeList > cdsAdd2List.size() ? cdsAdd2List.size() : (i + 1) * LinyingConfig.pageSizeList));
                    pageDatas.setDieseDatas(temDatas);
                    pageDataList.add(pageDatas);
                }
                handlerData();
            }
        });

    }

    /**
     * Same split as dataAddPage, but the source is mainDatas itself.
     */
    private void dataPage(){
        MGLog.i("进行一次分页效果");
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                totalList.clear();
                totalList.addAll(mainDatas);
                if(mainDatas.size()>LinyingConfig.pageSizeList){
                    prev.setImageResource(R.drawable.prev_);
                    next.setImageResource(R.drawable.next);
                    prev.setClickable(false);
                    next.setClickable(true);
                }else{
                    next.setImageResource(R.drawable.next_);
                    prev.setImageResource(R.drawable.prev_);
                    handlerData();
                    prev.setClickable(false);
                    next.setClickable(false);
                    return;
                }
                pageDataList.clear();
                curPage=1;
                pageTotals= Math.ceil(mainDatas.size()/(double) LinyingConfig.pageSizeList);
                for(int i=0;i<pageTotals;i++){
                    pageDatas=new PageMainList();
                    pageDatas.setPage(i);
                    List<MainData> temDatas=new ArrayList<>();
                    temDatas.addAll(mainDatas.subList(i*LinyingConfig.pageSizeList,(i+1)*LinyingConfig.pageSizeList>mainDatas.size()?mainDatas.size():(i+1)*LinyingConfig.pageSizeList));
                    pageDatas.setDieseDatas(temDatas);
                    pageDataList.add(pageDatas);
                }
                // mainDatas is the adapter's list, so everything past the first page is removed
                // from it; the full set remains in totalList and pageDataList.
                mainDatas.subList(LinyingConfig.pageSizeList,mainDatas.size()).clear();
                handlerData();
            }
        });

    }

    /**
     * Builds pages from selectedList and appends the page at curPage to mainDatas without clearing
     * it first; an empty selection builds no pages and adds nothing.
     */
    public void dataPageSelected() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (selectedList.size() > LinyingConfig.pageSizeList) {
                    prev.setImageResource(R.drawable.prev_);
                    next.setImageResource(R.drawable.next);
                    prev.setClickable(false);
                    next.setClickable(true);
                } else {
                    next.setImageResource(R.drawable.next_);
                    prev.setImageResource(R.drawable.prev_);
                    prev.setClickable(false);
                    next.setClickable(false);
                }
                pageDataList.clear();
                pageTotals = Math.ceil(selectedList.size() / (double) LinyingConfig.pageSizeList);
                for (int i = 0; i < pageTotals; i++) {
                    pageDatas = new PageMainList();
                    pageDatas.setPage(i);
                    List<MainData> temDatas = new ArrayList<>();
                    temDatas.addAll(selectedList.subList(i * LinyingConfig.pageSizeList, (i + 1) * LinyingConfig.pageSizeList > selectedList.size() ? selectedList.size() : (i + 1) * LinyingConfig.pageSizeList));
                    pageDatas.setDieseDatas(temDatas);
                    pageDataList.add(pageDatas);
                }
                if (pageDataList.size() > 0) {
                    mainDatas.addAll(pageDataList.get(curPage - 1).getDieseDatas());
                }
            }
        });
    }
}
