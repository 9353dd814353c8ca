/*
 * Shows a tree of entries read from a file, laid out in pages of eight rows, and lets the user
 * move down and back up through its grades. Startup runs in a fixed order. initView waits for the
 * first layout pass to learn the container height. viewMeasured then reads the file on an IO
 * thread, and on the main thread it builds the adapter through initData and loads the grade-0
 * entries. handleData fills dieseList for one grade and stores that list in gradleList, and
 * handleDataPage splits dieseList into pages. onClick and handleBack then move between pages and
 * grades, and entries that carry a command open their data through dealwithDialog.
 */
package com.obvefen.app.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.briravo.utils.MGLog;
import com.obvefen.app.LinyingApplication;
import com.obvefen.app.LinyingConfig;
import com.obvefen.app.R;
import com.obvefen.app.activity.base.BaseActivity;
import com.obvefen.app.adapter.DieselAdapterList;
import com.obvefen.app.adapter.DividerItemDecoration;
import com.obvefen.app.entity.DieseData;
import com.obvefen.app.entity.PageDataList;
import com.obvefen.app.entity.Transfer;
import com.obvefen.app.utils.CustomLinearLayoutManager;
import com.obvefen.app.utils.FileUtils;
import com.obvefen.app.weight.SelectInfo;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class ModuleItemsActivity extends BaseActivity {
    @BindView(R.id.re_layout)
    RelativeLayout re_layout;
    @BindView(R.id.rv_list)
    RecyclerView rvList;
    /**
     * curPage counts from 1, while pageDataList indexes from 0, so page n is stored at index n -
     * 1.
     */
    int curPage = 1;
    /**
     * Holds the Math.ceil result from handleDataPage, so it is a double that is compared directly
     * with the int curPage.
     */
    double pageTotals = 0;
    /**
     * resLine is the id of the entry whose children are shown, and resGradle is the current depth,
     * which is 0 at the top level.
     */
    int resLine = 0;
    int resGradle = 0;
    /**
     * dieseList is the list the adapter shows, so it is always changed in place and never
     * replaced. dieseListTotals holds every entry read from the file. forwardDataList is the
     * result of the latest handleData call.
     */
    List<DieseData> dieseList, dieseListTotals, forwardDataList;
    List<PageDataList> pageDataList;
    PageDataList pageDatas;
    /**
     * Stores the entry list for each grade so that handleBack can show the parent level again
     * without scanning the file again.
     */
    Map<Integer, List<DieseData>> gradleList;
    LinearLayoutManager linearLayoutManager;
    DieselAdapterList dieselListAdapter;
    SelectInfo selectInfo;
    private String filePath;

    /**
     * Set once in the layout callback; initData reads it to size the rows, so the adapter must not
     * be built before this value is known.
     */
    int layoutHeight;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_diesel_list_first);
        ButterKnife.bind(this);
        LinyingApplication.getInstance().addActivity(this);
        initView();
    }

    @Override
    public void initView() {
        dieseList = new ArrayList<>();
        gradleList = new HashMap<>();
        dieseListTotals = new ArrayList<>();
        pageDataList = new ArrayList<>();
        Bundle bundle = this.getIntent().getExtras();
        // The caller must supply the "path" extra; viewMeasured later reads the entry file from
        // this path.
        filePath = bundle.getString("path");
        re_layout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
            @Override
            public void onGlobalLayout() {
                // Removing the listener first means the measure, file read and adapter setup
                // happen only once, even though layout passes repeat.
                re_layout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                // The measured height is valid only after layout; reading it during onCreate would
                // give 0.
                layoutHeight = re_layout.getMeasuredHeight();
                viewMeasured();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void initData() {
        linearLayoutManager = new CustomLinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        // Each row gets an eighth of the container height, which matches the eight rows per page
        // used in handleDataPage. For example, an 800 px container gives 100 px rows.
        dieselListAdapter = new DieselAdapterList(R.layout.item_diesel_list, dieseList, layoutHeight / LinyingConfig.pageSizeList);

        dieselListAdapter.setOnRecyclerViewItemClickListener(new BaseQuickAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                LinyingApplication.getInstance().playButtonVoice(3);

                // An entry with a command opens its data. An entry without one is a group, and its
                // children replace the rows on screen.
                if (!TextUtils.isEmpty(dieseList.get(position).getCommend())) {
                    dealwithDialog(dieseList.get(position).getCommend(), dieseList.get(position).getName(), position);
                } else {
                    curPage = 1;
                    setTitle(dieseList.get(position).getName());

                    // Moving down raises the grade by one and uses the chosen entry's id as the
                    // parent. handleData clears dieseList itself, so this addAll replaces the rows
                    // on screen rather than adding to them.
                    resGradle++;
                    resLine = dieseList.get(position).getId();
                    dieseList.addAll(handleData(resLine, resGradle));
                    handleDataPage();
                }
            }
        });

        rvList.addItemDecoration(new DividerItemDecoration(
                this, LinearLayoutManager.VERTICAL));
        rvList.setLayoutManager(linearLayoutManager);
        rvList.setAdapter(dieselListAdapter);

    }

    public void viewMeasured() {
        Observable.create(new Observable.OnSubscribe<List<DieseData>>() {
            @Override
            public void call(Subscriber<? super List<DieseData>> subscriber) {
                subscriber.onNext(FileUtils.fileRead(filePath));
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<List<DieseData>>() {
                    @Override
                    public void call(List<DieseData> dieseData) {
                        // Runs here because it needs layoutHeight, and it must create the adapter
                        // before handleDataPage calls notifyDataSetChanged on it.
                        initData();
                        dieseListTotals.addAll(dieseData);
                        // On first load resLine and resGradle are both 0, so this collects every
                        // grade-0 entry with an id above 0.
                        dieseList.addAll(handleData(resLine, resGradle));
                        handleDataPage();
                    }
                });

    }

    // Collects the entries of the given grade that follow the entry with the given id,
    // stopping at the first entry of a lower grade.
    public List<DieseData> handleData(int id, Integer gradle) {
        // Clearing here is what lets callers replace the rows on screen by appending the result.
        // The returned list is a new object, so this clear does not empty it.
        dieseList.clear();
        forwardDataList = new ArrayList<>();
        for (DieseData dieseDatas : dieseListTotals) {
            // The scan starts just after the parent: entries with an id at or below the parent's
            // id are skipped.
            if (dieseDatas.getId() <= id) continue;

            if (gradle == dieseDatas.getCurGrade()) {
                forwardDataList.add(dieseDatas);
            } else if (dieseDatas.getCurGrade() < gradle) {
                break;
            }
        }
        // A later move down to the same grade overwrites this entry, so only the most recently
        // opened branch is kept for each grade.
        gradleList.put(gradle, forwardDataList);
        return forwardDataList;
    }

    public void handleDataPage() {
        MGLog.i("dieseList" + dieseList.size());
        // Eight entries or fewer fit on one page, so both buttons get their underscore images and
        // are disabled. Otherwise only next is enabled, because paging starts on page 1.
        if (dieseList.size() <= LinyingConfig.pageSizeList) {
            next.setImageResource(R.drawable.next_);
            prev.setImageResource(R.drawable.prev_);
            next.setClickable(false);
            prev.setClickable(false);
        } else {
            prev.setImageResource(R.drawable.prev_);
            next.setImageResource(R.drawable.next);
            next.setClickable(true);
            prev.setClickable(false);
        }

        // The pages are built on an IO thread; the adapter refresh is then posted back to the main
        // thread.
        Observable.create(new Observable.OnSubscribe<String>() {
            @Override
            public void call(Subscriber<? super String> subscriber) {
                // Dividing by 8.0 avoids integer division. For example, 19 entries give
                // ceil(2.375) = 3 pages.
                pageTotals = Math.ceil(dieseList.size() / (double) LinyingConfig.pageSizeList);

                pageDataList.clear();

                for (int i = 0; i < pageTotals; i++) {
                    pageDatas = new PageDataList();

                    pageDatas.setPage(i);
                    List<DieseData> items = new ArrayList<>();

                    // The end index is clamped to the list size, so with 19 entries page index 2
                    // covers 16 to 19. The rows are copied into a new list, so clearing dieseList
                    // later in onClick leaves the stored pages intact.
                    items.addAll(dieseList.subList(i * LinyingConfig.pageSizeList, (i + 1) * LinyingConfig.pageSizeList > dieseList.size() ? dieseList.size() : (i + 1) * LinyingConfig.pageSizeList));

                    pageDatas.setDieseDatas(items);

                    pageDataList.add(pageDatas);
                }
                // The string only signals that the pages are ready; the subscriber ignores its
                // value.
                subscriber.onNext("ok");
                subscriber.onCompleted();
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<String>() {
                    @Override
                    public void call(String s) {
                        // The list shows page 1; the other pages are in pageDataList.
                        if (dieseList.size() > LinyingConfig.pageSizeList) {
                            dieseList.subList(LinyingConfig.pageSizeList, dieseList.size()).clear();
                        }
                        dieselListAdapter.notifyDataSetChanged();
                    }
                });
    }

    @OnClick({R.id.next, R.id.prev, R.id.back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.next:
                // For example, on page 2 of 3, next moves to page 3 and loads pageDataList.get(2),
                // and the block below then disables next.
                if (curPage >= pageTotals) return;
                curPage++;
                dieseList.clear();
                dieseList.addAll(pageDataList.get(curPage - 1).getDieseDatas());
                dieselListAdapter.notifyDataSetChanged();
                // After moving forward, prev is always enabled; next stays enabled only while
                // pages remain.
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
                // prev stops at page 1. Reaching page 1 disables prev and leaves next enabled.
                if (curPage <= 1) return;
                curPage--;
                dieseList.clear();
                dieseList.addAll(pageDataList.get(curPage - 1).getDieseDatas());
                dieselListAdapter.notifyDataSetChanged();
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
                // The on-screen back button shares handleBack with the system back key.
                handleBack();
                break;
        }
    }

    /**
     * On an IO thread, collects the transfers from the report directory's subfolder that matches
     * the command. If any are found, it highlights the row and shows a SelectInfo dialog.
     * Otherwise it opens DataesShowActivity straight away with the command, the name and the file
     * path.
     */
    public void dealwithDialog(String commend, String name, Integer position) {
        Observable.create(new Observable.OnSubscribe<List<Transfer>>() {
            @Override
            public void call(Subscriber<? super List<Transfer>> subscriber) {
                File ecuReportPath = new File(LinyingConfig.ecuReportPath);
                List<Transfer> transfers = new ArrayList<>();
                // If the report path is missing or is not a directory, the list stays empty and
                // the data screen opens straight away.
                if (ecuReportPath.isDirectory()) {
                    for (File reportPath : ecuReportPath.listFiles()) {

                        // The folder name is the command without its "0x" prefix; for example, the
                        // command "0x1A2B" matches the folder "1A2B".
                        if (reportPath.isDirectory() && reportPath.getName().equals(commend.replace("0x", ""))) {
                            transfers.addAll(FileUtils.readTranfer(reportPath.getPath(), commend.replace("0x", "")));
                        }
                    }
                }
                subscriber.onNext(transfers);
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<List<Transfer>>() {
                    @Override
                    public void call(List<Transfer> transferList) {
                        Intent intent = new Intent();
                        Bundle bundle = new Bundle();
                        bundle.putString("command", commend);
                        bundle.putString("selectName", name);
                        bundle.putString("filePath", filePath);
                        if (transferList.size() > 0) {
                            // position indexes the rows currently shown. The highlight is cleared
                            // again by the DealWithBgColor callback that is passed to the dialog.
                            dieseList.get(position).setBgFlag(true);
                            dieselListAdapter.notifyDataSetChanged();
                            selectInfo = new SelectInfo(ModuleItemsActivity.this, transferList, bundle, new SelectInfo.DealWithBgColor() {
                                @Override
                                public void dealWith() {
                                    dieseList.get(position).setBgFlag(false);
                                    dieselListAdapter.notifyDataSetChanged();
                                }
                            });
                            showDia(selectInfo);
                        } else {
                            // The bundle is nested under the "ble" key, so the receiving activity
                            // must read it by that key.
                            intent.putExtra("ble", bundle);
                            startActivity(intent.setClass(ModuleItemsActivity.this, DataesShowActivity.class));
                        }
                    }
                });
    }

    @Override
    public void onBackPressed() {
        handleBack();
    }

    public void handleBack() {
        curPage = 1;
        // At the top grade, back closes the activity. Otherwise the grade steps back and the
        // stored list for that grade is shown from page 1. For example, at grade 2 back shows
        // gradleList.get(1).
        if (resGradle == 0) {
            finish();
            return;
        }
        resGradle--;
        dieseList.clear();
        dieseList.addAll(gradleList.get(resGradle));

        handleDataPage();
    }
}
