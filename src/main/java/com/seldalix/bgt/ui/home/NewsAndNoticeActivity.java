/*
 * Shows two paged lists fetched from the same Constant.noticeList endpoint: typei 1 fills
 * recyclerNotice, typei 0 fills recyclerNews. The user can switch which of the two lists is
 * visible. initView sets up both XRecyclerViews with their refresh and load-more listeners, and
 * initData then requests the first page of each. getNotice and getNews each use their own page
 * counter, drop records whose status is not 1, and either install a new adapter (page 1) or append
 * to the existing one. Adapters exist only after a page-1 response, so a later append relies on
 * that first response having succeeded.
 */
package com.seldalix.bgt.ui.home;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.seldalix.appbase_libray.bean.home.HomeNews;
import com.seldalix.appbase_libray.bean.requestresult.BaseResult;
import com.seldalix.appbase_libray.common.Constant;
import com.seldalix.appbase_libray.ui.BaseActivity;
import com.seldalix.bgt.R;
import com.seldalix.bgt.http.OkHttpUtils;
import com.seldalix.bgt.ui.home.adapter.HomeNewsAdapter;
import com.seldalix.bgt.ui.home.adapter.HomeNoticeAdapter;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * 消息通知
 */

public class NewsAndNoticeActivity extends BaseActivity {
    /**
     * These views are assigned by NewsAndNoticeActivity_ViewBinding.
     */
    @BindView(R.id.recycler_notice)
    XRecyclerView recyclerNotice;
    @BindView(R.id.recycler_news)
    XRecyclerView recyclerNews;
    @BindView(R.id.tv_notice)
    TextView tvNotice;
    @BindView(R.id.tv_news)
    TextView tvNews;
    /**
     * Each list holds only the most recent page received, after filtering, and not every row
     * shown.
     */
    private List<HomeNews> homeNewsList = new ArrayList<>();  //新闻
    private List<HomeNews> homeNoticeList = new ArrayList<>();   //通知
    private HomeNewsAdapter homeNewsAdapter;
    private HomeNoticeAdapter homeNoticeAdapter;
    /**
     * Next page each list will request. A page-1 response moves its counter to 2; later pages move
     * it on only when a full page of pageSize (10) raw records came back.
     */
    private int pageNoNotice = 1,pageNoNews=1,pageSize=10;  //pageNo默认值为1

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initView() {
        // Each list gets its own LinearLayoutManager, because one layout manager cannot be
        // attached to two RecyclerViews.
        recyclerNotice.setLayoutManager(new LinearLayoutManager(this));
        recyclerNotice.setLoadingMoreProgressStyle(2);
        recyclerNews.setLayoutManager(new LinearLayoutManager(this));
        recyclerNews.setLoadingMoreProgressStyle(2);

        initLisner();

    }

    private void initLisner() {
        // Pull-to-refresh resets the counter to 1, so the next response replaces the adapter.
        // Load-more requests whatever the counter now holds. The refresh is completed as soon as
        // the request is sent; a load-more only when its response or failure arrives, so no
        // second load-more asks for the same page meanwhile.
        recyclerNotice.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                pageNoNotice =1;
                getNotice();
                recyclerNotice.refreshComplete();
            }

            @Override
            public void onLoadMore() {
                getNotice();

            }
        });

        recyclerNews.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                pageNoNews=1;
                getNews();
                recyclerNews.refreshComplete();
            }

            @Override
            public void onLoadMore() {
                getNews();
            }
        });
    }

    @Override
    protected void initData() {
        // Both tabs load at startup and independently of each other, so switching tabs in
        // onViewClicked never has to fetch. Each call starts from its counter's initial value of
        // 1.
        getNotice();
        getNews();
    }

    /**
     * Requests page pageNoNotice of notices and merges it into recyclerNotice. Every state change
     * happens in the callbacks below, not when the request is sent.
     */
    private void getNotice() {


        Map<String, String> params = new HashMap<>();
        params.put("pageNo", pageNoNotice+"");
        params.put("pageSize", pageSize+"");
        // typei picks the list on the shared endpoint: 1 here for notices, 0 in getNews.
        params.put("typei", 1+"");

        new OkHttpUtils<JSONObject>(this)
                .postGet(Constant.noticeList, params, new OkHttpUtils.HttpCallBack() {
                    @Override
                    public void onResponse(JSONObject json) {
                        Log.e("hxl",json.toString());
                        // The progress dialog is dismissed on both the success path and the
                        // failure path.
                        hideDialog();
                        // Load-more is marked complete before parsing, so the footer is released
                        // even when result.success is false and nothing gets added.
                        recyclerNotice.loadMoreComplete();
                        BaseResult result = JSON.toJavaObject(json, BaseResult.class);
                        // On an unsuccessful result the counter stays as it is, so the next
                        // load-more asks for the same page again.
                        if (result.success) {
                            // The records sit under result.records and are parsed as HomeNews
                            // directly from the JSON, not taken from the BaseResult.
                            String recordsString = json.getJSONObject("result").getString("records");

                             // The field is replaced by this page's records, not added to; on page
                             // 1 this same list is handed to the new adapter.
                             homeNoticeList = JSON.parseArray(recordsString, HomeNews.class);

                            // The raw count is taken before filtering, so hidden records still
                            // count toward a full page. For example, 10 records with 3 of status 0
                            // give realrowsize 10 and size 7: the page counter still advances and
                            // 7 rows are appended.
                            int realrowsize = homeNoticeList.size();

                            for(Iterator it = homeNoticeList.iterator(); it.hasNext();) {
                                ///使用Iterator接口遍历list
                                HomeNews news = (HomeNews) it.next();  //取出的每个元素都先强制转换成HomeNews类型
                                if(news.status!=1) {	//状态不为1的记录不显示
                                    it.remove();			//调用Iterator的remove()方法删除list中的元素。
                                }
                            }
                            // A page-1 response, from the first load or after pull-to-refresh,
                            // replaces the adapter with one built on this page and moves to page 2
                            // whatever its size. Any later page is appended to the adapter created
                            // by that page-1 response.
                            int size = homeNoticeList.size();
                            //将新拿到的数据追加到原来的数据中
                            if (pageNoNotice==1) {
                                //初始化列表
                                homeNoticeAdapter = new HomeNoticeAdapter(NewsAndNoticeActivity.this, homeNoticeList);
                                recyclerNotice.setAdapter(homeNoticeAdapter);
                                pageNoNotice++;
                            } else {
                                //返回的数据不等于分页大小时，将不再请求数据，将加载更多改成没有数据
                                if (realrowsize==pageSize){
                                    // A full page means more may follow. For example, 10 of 10 on
                                    // page 2 moves the counter to 3, while 6 of 10 keeps it and
                                    // shows the end footer.
                                    pageNoNotice++;
                                }else {
                                    recyclerNotice.setFootViewText("", "到底了");
                                    recyclerNotice.setNoMore(true);
                                }

                                // A page whose records were all hidden appends nothing and sets
                                // no-more, even when it was full and the counter has already
                                // advanced.
                                if (homeNoticeList != null && size>0) {


                                    homeNoticeAdapter.addData(homeNoticeList);

                                } else {
                                    recyclerNotice.setFootViewText("", "到底了");
                                    recyclerNotice.setNoMore(true);
                                }
                            }

                        }
                    }



                    @Override
                    public void onFailure(String message) {
                        toast(message);
                        hideDialog();
                        recyclerNotice.loadMoreComplete();
                    }
                });
    }


    /**
     * Same flow as getNotice, but for the news list, with typei 0 and its own counter pageNoNews;
     * the two lists share only pageSize.
     */
    private void getNews() {

        Map<String, String> params = new HashMap<>();
        params.put("pageNo", pageNoNews+"");
        params.put("pageSize", pageSize+"");
        params.put("typei", 0+"");
        Log.e("hxl","请求参数:"+params.toString());

        new OkHttpUtils<JSONObject>(this)
                .postGet(Constant.noticeList, params, new OkHttpUtils.HttpCallBack() {
                    @Override
                    public void onResponse(JSONObject json) {
                        Log.e("hxl",json.toString());
                        hideDialog();
                        recyclerNews.loadMoreComplete();
                        BaseResult result = JSON.toJavaObject(json, BaseResult.class);
                        if (result.success) {
                            String recordsString = json.getJSONObject("result").getString("records");

                            homeNewsList = JSON.parseArray(recordsString, HomeNews.class);
                            // As in getNotice, this count is taken before filtering by status, so
                            // it alone decides whether the page was full.
                            int realrowsize = homeNewsList.size();

                            for(Iterator it = homeNewsList.iterator(); it.hasNext();) {
                                ///使用Iterator接口遍历list
                                HomeNews news = (HomeNews) it.next();  //取出的每个元素都先强制转换成HomeNews类型
                                if(news.status!=1) {	//状态不为1的记录不显示
                                    it.remove();			//调用Iterator的remove()方法删除list中的元素。
                                }
                            }
                            int size = homeNewsList.size();

                            //将新拿到的数据追加到原来的数据中
                            if (pageNoNews==1) {
                                //初始化列表
                                homeNewsAdapter = new HomeNewsAdapter(NewsAndNoticeActivity.this, homeNewsList);
                                recyclerNews.setAdapter(homeNewsAdapter);
                                pageNoNews++;
                            } else {
                                //返回的数据不等于分页大小时，将不再请求数据，将加载更多改成没有数据
                                if (realrowsize==pageSize){
                                    pageNoNews++;
                                }else {
                                    recyclerNews.setFootViewText("", "到底了");
                                    recyclerNews.setNoMore(true);
                                }
                                if (homeNewsList != null && size>0) {

                                    homeNewsAdapter.addData(homeNewsList);

                                } else {
                                    recyclerNews.setFootViewText("", "到底了");
                                    recyclerNews.setNoMore(true);
                                }
                            }



                        }
                    }

                    @Override
                    public void onFailure(String message) {
                        // Unlike the notice list, no message is shown here. The counter is kept,
                        // so load-more retries the same page.
                        hideDialog();
                        recyclerNews.loadMoreComplete();
                    }
                });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_news_and_notice;
    }

    /**
     * Only swaps the tab styles and which list is visible. Both lists were already loaded by
     * initData and keep their own paging state while hidden.
     */
    @OnClick({R.id.tv_notice, R.id.tv_news})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_notice:
                // 更改名称和背景颜色
                tvNotice.setTextColor(ContextCompat.getColor(this, R.color.white));
                tvNotice.setBackground(getDrawable(R.drawable.button_shape_15));
                tvNews.setBackground(null);
                tvNews.setTextColor(ContextCompat.getColor(this, R.color.blue1));
                // 控制显示隐藏
                recyclerNews.setVisibility(View.GONE);
                recyclerNotice.setVisibility(View.VISIBLE);
                break;
            case R.id.tv_news:
                // 更改名称和背景颜色
                tvNotice.setTextColor(ContextCompat.getColor(this, R.color.blue1));
                tvNotice.setBackground(getDrawable(R.drawable.button_shape_white_20));
                tvNews.setBackground(getDrawable(R.drawable.button_shape_15));
                tvNews.setTextColor(ContextCompat.getColor(this, R.color.white));
                // 控制显示隐藏
                recyclerNews.setVisibility(View.VISIBLE);
                recyclerNotice.setVisibility(View.GONE);
                break;
        }
    }

}
