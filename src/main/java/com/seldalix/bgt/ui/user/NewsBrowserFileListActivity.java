/*
 * Lists the attachments of a notice, taken from JSON text passed under "key" by the news browser.
 * initData parses the text into NoticeQueryByIdBean items and gives them to the adapter. A missing
 * or empty extra shows a toast and closes the screen. Pull to refresh and load more only reset a
 * page counter and stop the indicator, so the list never reloads from the server.
 */
package com.seldalix.bgt.ui.user;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.seldalix.appbase_libray.bean.home.NoticeQueryByIdBean;
import com.seldalix.appbase_libray.ui.BaseActivity;
import com.seldalix.bgt.R;
import com.seldalix.bgt.ui.home.adapter.NewsBrowserFileListadapter;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.List;

public class NewsBrowserFileListActivity extends BaseActivity {
    @BindView(R.id.recycler_notice)
    XRecyclerView recyclerNotice;


    private List<NoticeQueryByIdBean> homeNoticeList;
    private NewsBrowserFileListadapter homeNoticeAdapter;

    /**
     * Page counters that are reset by the refresh handlers; nothing else in this class reads them.
     */
    private int pageNoNotice = 1;
    private int pageNoNews = 1;

    private int pageSize = 10;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initView() {
        recyclerNotice.setLayoutManager(new LinearLayoutManager(this));
        recyclerNotice.setLoadingMoreProgressStyle(2);
        initLisner();
    }

    /**
     * Hooks up the refresh and load-more callbacks. Both only end the spinner and leave the list
     * data alone.
     */
    private void initLisner() {
        recyclerNotice.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                pageNoNotice = 1;
                recyclerNotice.refreshComplete();

            }

            @Override
            public void onLoadMore() {
                recyclerNotice.loadMoreComplete();
            }
        });

        // Registered after the listener above and takes its place, so a refresh resets pageNoNews
        // to 1.
        recyclerNotice.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                pageNoNews = 1;
                recyclerNotice.refreshComplete();

            }

            @Override
            public void onLoadMore() {
                recyclerNotice.loadMoreComplete();
            }
        });
    }

    @Override
    protected void initData() {
        String  homeNoticeString = getString("key");
        // TextUtils.isEmpty covers both a missing extra and an empty string. finish is called
        // here, but the activity keeps no adapter.
        if (TextUtils.isEmpty(homeNoticeString)){
            toast("无下载目录");
            finish();
        }else {
            // Text of "[]" parses to an empty list, so the screen opens with no rows.
            homeNoticeList=JSON.parseArray(homeNoticeString, NoticeQueryByIdBean.class);
            homeNoticeAdapter = new NewsBrowserFileListadapter(this, homeNoticeList);
            recyclerNotice.setAdapter(homeNoticeAdapter);
        }

    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_news_browser_file_list;
    }
}
