/*
 * Lists the PDF files in the folder named by the "name" intent extra, a page at a time in a
 * vertical list, and opens a tapped file in PdfShowActivity. On the first layout of the root view
 * its size is recorded and the folder is scanned on an IO thread. initData then splits the results
 * into pages of LinyingConfig.pageSizeList entries. dieseList backs the adapter: initData trims it
 * to page 1, and the prev and next handlers replace its contents with another page, with curPage
 * counting from 1.
 */
package com.obvefen.app.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.obvefen.app.LinyingApplication;
import com.obvefen.app.LinyingConfig;
import com.obvefen.app.R;
import com.obvefen.app.activity.base.BaseActivity;
import com.obvefen.app.adapter.DieselAdapterList;
import com.obvefen.app.adapter.DividerItemDecoration;
import com.obvefen.app.entity.DieseData;
import com.obvefen.app.entity.PageDataList;
import com.obvefen.app.utils.CustomLinearLayoutManager;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class ServiceDocumentsActivity extends BaseActivity {

    @BindView(R.id.rv_list)
    RecyclerView rvList;

    /**
     * Every page built by initData, indexed from 0, so page curPage is stored at curPage-1.
     */
    List<PageDataList> pageDataList;

    List<DieseData> dieseList;

    @BindView(R.id.re_layout)
    RelativeLayout re_layout;

    DieselAdapterList dieselAdapterList;

    /**
     * Measured size of re_layout; the height divided by the page size sets the row height.
     */
    int layoutHeight;
    int layoutWidth;

    String name;

    CustomLinearLayoutManager linearLayoutManager;

    DieseData mainData;
    PageDataList pageDatas;
    /**
     * The 1-based number of the page shown; the guards in onClick keep it between 1 and
     * pageTotals.
     */
    int curPage = 1;
    /**
     * The page count, a whole number held as a double because it comes from Math.ceil.
     */
    double pageTotals = 0;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_service_documents);
        ButterKnife.bind(this);
        initView();
        LinyingApplication.getInstance().addActivity(this);

    }

    @Override
    public void initView() {
        dieseList = new ArrayList<>();
        // The starting intent must carry extras with a "name" string, the folder to scan; it is
        // also the prefix of each opened file's path.
        name = getIntent().getExtras().getString("name");
        re_layout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Removing the listener at once limits the size capture and the folder scan to the
                // first layout pass.
                re_layout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                layoutWidth = re_layout.getMeasuredWidth();
                layoutHeight = re_layout.getMeasuredHeight();

                Observable.create(new Observable.OnSubscribe<List<DieseData>>() {
                    @Override
                    public void call(Subscriber<? super List<DieseData>> subscriber) {
                        // readFile fills dieseList itself; the subscriber ignores the emitted
                        // value and initData reads dieseList.
                        subscriber.onNext(readFile());
                    }
                }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<List<DieseData>>() {
                    @Override
                    public void call(List<DieseData> dieseData) {
                        initData();
                    }
                });
            }
        });



    }

    /**
     * Adds a DieseData for each entry whose lower-cased name ends in ".pdf", in listFiles order. A
     * missing path, a plain file or a null listing leaves dieseList as it was.
     */
    public List<DieseData> readFile(){
        File file = new File(name);
        if (file.exists() && file.isDirectory()){
            File[] files = file.listFiles();
            if (files == null) return dieseList;
            for (File entry:files) {
                if (entry.getName().toLowerCase().endsWith(".pdf")){
                    mainData = new DieseData();
                    mainData.setName(entry.getName());
                    dieseList.add(mainData);
                }
            }

        }
        return dieseList;
    }

    @Override
    public void initData() {
        // With a page size of 8, for example, 17 files give ceil(17 / 8.0) = 3 pages; no files
        // give 0 pages, and the loop builds none.
        pageTotals = Math.ceil(dieseList.size() / (double) LinyingConfig.pageSizeList);
        pageDataList = new ArrayList<>();
        for (int i=0;i<pageTotals;i++){
            pageDatas = new PageDataList();
            pageDatas.setPage(i);
            List list = new ArrayList<>();
            // The end index is capped at the list size, so the last page holds the remainder: with
            // 17 files and a size of 8, page index 2 copies index 16 only.
            list.addAll(dieseList.subList(i*LinyingConfig.pageSizeList,(i+1)*LinyingConfig.pageSizeList>dieseList.size()?dieseList.size():(i+1)*LinyingConfig.pageSizeList));
            // Each page holds its own copy, so the later clear and refill of dieseList leave the
            // pages intact.
            pageDatas.setDieseDatas(list);
            pageDataList.add(pageDatas);
        }

        linearLayoutManager = new CustomLinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        // The adapter starts with page 1; paging refills dieseList. Each row is one eighth of the
        // layout height.
        dieseList.subList(Math.min(LinyingConfig.pageSizeList, dieseList.size()), dieseList.size()).clear();
        dieselAdapterList = new DieselAdapterList(R.layout.item_diesel_list,dieseList,layoutHeight/LinyingConfig.pageSizeList);
        dieselAdapterList.setOnRecyclerViewItemClickListener(new BaseQuickAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View itemView, int position) {
                LinyingApplication.getInstance().playButtonVoice(3);
                Intent intent = new Intent();
                // The position indexes the current page, because dieseList holds only that page.
                intent.putExtra("name",name+"/"+dieseList.get(position).getName());
                startActivity(intent.setClass(ServiceDocumentsActivity.this,PdfShowActivity.class));
            }
        });
        rvList.addItemDecoration(new DividerItemDecoration(this, LinearLayoutManager.VERTICAL));
        rvList.setLayoutManager(linearLayoutManager);
        rvList.setAdapter(dieselAdapterList);
        dieselAdapterList.notifyDataSetChanged();
        // A single page, 8 files or fewer, greys and disables both buttons.
        if (pageTotals <= 1){
            next.setImageResource(R.drawable.next_);
            prev.setImageResource(R.drawable.prev_);
            next.setClickable(false);
            prev.setClickable(false);
        }else {
            // With several pages, page 1 is showing, so prev is greyed; its clicks are stopped by
            // the curPage guard in onClick.
            prev.setImageResource(R.drawable.prev_);
        }
    }

    @OnClick({R.id.prev, R.id.next})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.next:
                // Stops at the last page; pageTotals is compared as a double.
                if (curPage >= pageTotals)return;
                curPage++;
                dieseList.clear();
                // pageDataList is 0-based, so moving from page 1 to page 2 loads
                // pageDataList.get(1).
                dieseList.addAll(pageDataList.get(curPage-1).getDieseDatas());
                dieselAdapterList.notifyDataSetChanged();
                // On the last page next is greyed and disabled and prev enabled; on any other page
                // both are active.
                if (curPage >= pageTotals){
                    next.setImageResource(R.drawable.next_);
                    prev.setImageResource(R.drawable.prev);
                    prev.setClickable(true);
                    next.setClickable(false);
                }else {
                    next.setImageResource(R.drawable.next);
                    prev.setImageResource(R.drawable.prev);
                    prev.setClickable(true);
                    next.setClickable(true);
                }
                break;
            case R.id.prev:
                // Stops at page 1.
                if (curPage <= 1)return;
                curPage--;
                dieseList.clear();
                dieseList.addAll(pageDataList.get(curPage-1).getDieseDatas());
                dieselAdapterList.notifyDataSetChanged();
                // Back on page 1, prev is greyed and disabled and next enabled.
                if (curPage == 1){
                    prev.setImageResource(R.drawable.prev_);
                    next.setImageResource(R.drawable.next);
                    prev.setClickable(false);
                    next.setClickable(true);
                }else {
                    next.setImageResource(R.drawable.next);
                    prev.setImageResource(R.drawable.prev);
                    prev.setClickable(true);
                    next.setClickable(true);
                }
                break;
        }
    }
}
