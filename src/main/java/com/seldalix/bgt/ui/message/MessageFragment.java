/*
 * Loads the current user's system messages from Constant.messageInfo into a pull-to-refresh list
 * and opens a tapped message as a generated HTML page. initView wires the XRecyclerView for
 * refresh only, the adapter and the click route. Data is fetched on pull-down and in onResume.
 * Each response first ends the refresh spinner, then either replaces all rows or shows the
 * server's message as a toast.
 */
package com.seldalix.bgt.ui.message;

import android.text.TextUtils;
import android.util.Base64;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.seldalix.appbase_libray.bean.requestresult.BaseResult;
import com.seldalix.appbase_libray.bean.requestresult.Message;
import com.seldalix.appbase_libray.common.Constant;
import com.seldalix.appbase_libray.ui.MyFragment;
import com.seldalix.bgt.MainActivity;
import com.seldalix.bgt.R;
import com.seldalix.bgt.http.OkHttpUtils;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.nio.charset.Charset;
import java.util.HashMap;
import java.util.List;

/**
 * 消息中心 (tab 1 of MainActivity): the pushed system messages. A tap shows the message in
 * WebViewMessageActivity, whose bottom tabs return the chosen tab index (request 100, handled by
 * MainActivity).
 */
public class MessageFragment extends MyFragment<MainActivity> {

    private XRecyclerView recyclerView;
    private MessageAdapter mMessageAdapter;

    //上次资源重新获取时间
    private long mLastResumeTime = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_message;
    }

    @Override
    protected void initView() {
        recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // Paging is off, so onLoadMore stays empty, and every fetch returns the whole list.
        recyclerView.setLoadingMoreEnabled(false);
        recyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                getData();
            }

            @Override
            public void onLoadMore() {
            }
        });
        mMessageAdapter = new MessageAdapter(getActivity());
        recyclerView.setAdapter(mMessageAdapter);
        mMessageAdapter.setOnItemClickListener(new MessageAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(Message message) {
                // "url" carries the data URL built by toPage, so the web screen shows the message
                // without a network request; "key" supplies its title.
                ARouter.getInstance().build("/user/webviewnewmessage")
                        .withString("url", toPage(message))
                        .withString("key", message.title)
                        .navigation(getActivity(), 100);
            }
        });
    }

    @Override
    protected void initData() {
    }

    @Override
    public void onResume() {
        super.onResume();
        long currentTime = System.currentTimeMillis();
        // A resume within 150 ms of the last accepted one is ignored; one at 1000 ms after one at
        // 900 ms fetches nothing.
        if ((currentTime - mLastResumeTime) < 150) {
            return;
        }
        // 返回当前 Fragment 对用户是否可见
        if (!getUserVisibleHint()) {
            return;
        }
        // The time is recorded only after the visibility check, so a resume while the tab is
        // hidden does not open the 150 ms window.
        mLastResumeTime = currentTime;
        getData();
    }

    /**
     * GET the pushed system messages of the token user; the result is an array of Message.
     */
    private void getData() {
        new OkHttpUtils<>(getContext()).postGet(Constant.messageInfo, new HashMap<String, String>(), new OkHttpUtils.HttpCallBack() {
            @Override
            public void onResponse(JSONObject json) {
                // Ending the refresh first keeps the spinner from staying on, whether the server
                // reports success or an error.
                recyclerView.refreshComplete();
                BaseResult baseResult = JSON.toJavaObject(json, BaseResult.class);
                if (baseResult.success) {
                    // "result" holds the message array, and the parsed list goes to setData, which
                    // replaces the rows rather than appending.
                    List<Message> messages = JSON.parseArray(json.getString("result"), Message.class);
                    mMessageAdapter.setData(messages);
                } else {
                    toast(baseResult.message);
                }
            }

            @Override
            public void onFailure(String error) {
                recyclerView.refreshComplete();
                toast(error);
            }
        });
    }

    /**
     * The message as a small HTML page (title, send time, content), passed as a data URL.
     */
    private String toPage(Message message) {
        // Null, empty or "null" fields become empty elements, so the page still has its heading,
        // time and body sections.
        String html = "<html><head><meta charset=\"utf-8\">"
                + "<meta name=\"viewport\" content=\"width=device-width,initial-scale=1\"></head><body>"
                + "<h3>" + checkValue(message.title) + "</h3>"
                + "<p style=\"color:#999999\">" + checkValue(message.sendTime) + "</p>"
                + "<div>" + checkValue(message.notes) + "</div>"
                + "</body></html>";
        // NO_WRAP keeps the Base64 text on one line with no breaks inside the URL; the UTF-8 bytes
        // match the charset named in the prefix, so Chinese text shows correctly.
        return "data:text/html;charset=utf-8;base64,"
                + Base64.encodeToString(html.getBytes(Charset.forName("UTF-8")), Base64.NO_WRAP);
    }

    private String checkValue(String value) {
        return TextUtils.isEmpty(value) || "null".equals(value) ? "" : value;
    }
}
