/*
 * Lets the user search for a vessel voyage by typing, pick one from a drop-down list, optionally
 * pick its unload port, and send both back to the calling screen. Typing schedules a voyage query
 * after a two-second pause. The response is filtered by the typed text and shown in a popup whose
 * adapter gets the shared handler, and handleMessage stores the pick in voyQuery. Tapping the
 * warehouse row then queries that voyage's unload ports into a second popup, answered the same way
 * into mPortQuery. The confirm button checks that a voyage was picked and, after a dialog, returns
 * the choices as the activity result.
 */
package com.seldalix.bgt.ui.home.PreInOut;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.seldalix.appbase_libray.bean.requestparm.PortQuery;
import com.seldalix.appbase_libray.bean.requestparm.VoyQuery;
import com.seldalix.appbase_libray.bean.requestresult.BaseResult;
import com.seldalix.appbase_libray.common.Constant;
import com.seldalix.appbase_libray.ui.BaseActivity;
import com.seldalix.appbase_libray.ui.dialog.BaseDialog;
import com.seldalix.bgt.R;
import com.seldalix.bgt.http.OkHttpUtils;
import com.seldalix.bgt.ui.home.adapter.PortQueryAdapter;
import com.seldalix.bgt.ui.home.adapter.VoySearchAdapter;
import com.seldalix.bgt.ui.view.MessageDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class VoySearchActivity extends BaseActivity implements Handler.Callback {
  private List<VoyQuery> voyQueryList;
  private List<PortQuery> portQueryList;
  private VoySearchAdapter voySearchAdapter;
  private PortQueryAdapter portQueryAdapter;
  private PopupWindow voyagePopWindow;
  private PopupWindow portPopWindow;
  private ListView lvVoyage;
  private ListView lvPort;
  /**
   * handler is created in initData and given to both list adapters. searchHandler, created in
   * initListener, only holds the delayed search so that it can be cancelled.
   */
  private Handler handler;
  private Handler searchHandler;
  /**
   * Set only by a selection message, and kept as the last pick even if the search text is edited
   * afterwards.
   */
  private VoyQuery voyQuery;
  private PortQuery mPortQuery;
  private TextWatcher textWatcher;
  /**
   * Port code from the launching intent, sent with both queries. It is null when the intent
   * carried no extras.
   */
  private String mPort;
  @BindView(R.id.et_search_voyage)
  EditText etSearch;
  @BindView(R.id.tv_search_warehouse)
  TextView tvWareHouse;
  @BindView(R.id.rl_search_warehouse)
  RelativeLayout rlWareHouse;


  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
  }

  @Override
  protected void initView() {
    Bundle bundle = getIntent().getExtras();
    if (bundle != null) {
      // The caller's extras give the port under key and the two parts of the hint under key1 and
      // key2. key3, when non-empty, replaces the warehouse hint.
      mPort = bundle.getString("key");
      etSearch.setHint(bundle.getString("key1") + "/" + bundle.getString("key2"));
      if (!TextUtils.isEmpty(bundle.getString("key3"))) {
        tvWareHouse.setHint(bundle.getString("key3"));
      }
    }
    initListener();
  }

  @Override
  protected void initData() {
    handler = new Handler(this);

    DisplayMetrics dm = new DisplayMetrics();
    getWindowManager().getDefaultDisplay().getMetrics(dm);
    // Both popups are the screen width less 100 dp. On a 1080 px wide screen at density 3 that is
    // 1080 - 300 = 780 px.
    int popWidth = dm.widthPixels - dp2px(this, 100);
    initVoyagePopWindow(popWidth);
    initPortPopWindow(popWidth);
  }

  /**
   * 搜索框监听
   */
  private void initListener() {
    searchHandler = new Handler();
    textWatcher = new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
      }

      @Override
      public void afterTextChanged(Editable s) {
        // Every edit cancels the pending search, so only text left unchanged for two seconds is
        // queried. Clearing the field cancels the search and schedules nothing.
        searchHandler.removeCallbacksAndMessages(null);
        if (!TextUtils.isEmpty(s.toString())) {
          searchHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
              // s is the live Editable, so the search uses the text as it stands when the delay
              // ends.
              getVoySearchData(s.toString());
            }
          }, 2000);
        }
      }
    };
    etSearch.addTextChangedListener(textWatcher);
  }

  public static int dp2px(Context context, float dpValue) {
    // Rounds half up: 100 dp at density 2.75 gives 275.0 + 0.5 = 275.5, which is truncated to 275.
    final float scale = context.getResources().getDisplayMetrics().density;
    return (int) (dpValue * scale + 0.5f);
  }

  @OnClick(R.id.btn_unbink)
  public void onViewClicked() {
    // A voyage counts as chosen only if the field is non-empty and a list row has been picked;
    // typed text alone is not enough.
    if (TextUtils.isEmpty(etSearch.getText().toString()) || voyQuery == null) {
      toast("请输入船名航次");
    } else {
      new MessageDialog.Builder(this).setTitle("")
          // 标题可以不用填写
          .setMessage("您确定要修改为该船名航次吗？")
          // 确定按钮文本
          .setConfirm(getString(R.string.confirm))
          .setCancel(getString(R.string.common_cancel))
          .setCancelable(false)
          .setListener(new MessageDialog.OnListener() {
            @Override
            public void onConfirm(BaseDialog dialog) {
              Intent intent = new Intent();
              // The result carries the voyage id, voyage, vessel name and vessel code under key to
              // key3. The port code goes under key4 only when a port was picked.
              intent.putExtra("key", voyQuery.voyId);
              intent.putExtra("key1", voyQuery.voyage);
              intent.putExtra("key2", voyQuery.vslName);
              intent.putExtra("key3", voyQuery.vslCode);
              if (mPortQuery != null) {
                intent.putExtra("key4", mPortQuery.portcd);
              }
              // RESULT_OK and these extras go to the screen that started this one for a result.
              // Leaving by back returns the default cancelled result with no data.
              setResult(Activity.RESULT_OK, intent);
              finish();
            }

            @Override
            public void onCancel(BaseDialog dialog) {
            }
          })
          .show();
    }

  }

  /**
   * 选择仓库
   */
  @OnClick({R.id.rl_search_warehouse})
  public void onWareHouseClicked() {
    getPortQueryData();
  }

  private void initVoyagePopWindow(int width) {
    View vContentPop = this.getLayoutInflater().inflate(R.layout.popupwindown_index_optins, null);
    lvVoyage = vContentPop.findViewById(R.id.indexPopWinList);
    // The popup is created focusable and then set non-focusable, so the search field keeps focus
    // and the keyboard while the list is open.
    voyagePopWindow = new PopupWindow(vContentPop, width, ViewGroup.LayoutParams.WRAP_CONTENT, true);
    voyagePopWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
    voyagePopWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    voyagePopWindow.setOutsideTouchable(true);
    voyagePopWindow.setFocusable(false);
    ColorDrawable dw = new ColorDrawable(Color.TRANSPARENT);
    voyagePopWindow.setBackgroundDrawable(dw);
  }

  private void initPortPopWindow(int width) {
    View vContentPop = this.getLayoutInflater().inflate(R.layout.popupwindown_index_optins, null);
    lvPort = vContentPop.findViewById(R.id.indexPopWinList);
    // Unlike the voyage popup, this one stays focusable, so it takes focus and a back press closes
    // it.
    portPopWindow = new PopupWindow(vContentPop, width, ViewGroup.LayoutParams.WRAP_CONTENT, true);
    portPopWindow.setOutsideTouchable(true);
    ColorDrawable dw = new ColorDrawable(Color.TRANSPARENT);
    portPopWindow.setBackgroundDrawable(dw);
  }

  /**
   * 搜索船舶/航次
   */
  private void getVoySearchData(String keyword) {
    if (voyQueryList == null) {
      voyQueryList = new ArrayList<>();
    } else {
      voyQueryList.clear();
    }
    Map<String, String> param = new HashMap<>();
    // The server gets the whole field text as the condition, and the rows it returns are filtered
    // again locally below.
    if (TextUtils.isEmpty(etSearch.getText().toString())) {
      param.put("condition", "");
    } else {
      param.put("condition", etSearch.getText().toString());
    }
    param.put("port", mPort);
    OkHttpUtils okHttpUtils = new OkHttpUtils(this);
    okHttpUtils.postGet(Constant.queryVoyage, param, new OkHttpUtils.HttpCallBack() {
      @Override
      public void onResponse(JSONObject result) {
        BaseResult baseResult = JSON.toJavaObject(result, BaseResult.class);
        // When success is false, or the list is null or empty, no popup is shown and no message
        // appears. onFailure likewise does nothing.
        if (baseResult.success) {
          String data = result.getString("result");
          voyQueryList = JSON.parseArray(data, VoyQuery.class);
          List<VoyQuery> matchingVoyages = new ArrayList<>();
          if (voyQueryList != null && voyQueryList.size() > 0) {
            for (int i = 0; i < voyQueryList.size(); i++) {
              // The local filter is a case-sensitive substring match on vessel name or voyage:
              // typing VOY keeps a row with voyage VOY12 but not one with voy12.
              if (voyQueryList.get(i).vslName.contains(keyword) || voyQueryList.get(i).voyage.contains(keyword)) {
                matchingVoyages.add(voyQueryList.get(i));
              }
            }
            // The adapter gets the shared handler. handleMessage reads what 1 as a voyage pick
            // carried under selectItem.
            voySearchAdapter = new VoySearchAdapter(VoySearchActivity.this, matchingVoyages, handler);
            lvVoyage.setAdapter(voySearchAdapter);
            voyagePopWindow.showAsDropDown(etSearch, 0, 0);
          }
        }
      }

      @Override
      public void onFailure(String result) {
      }
    });
  }

  /**
   * 选择卸货港
   */

  private void getPortQueryData() {
    // Unload ports depend on the picked voyage, so the query needs a voyId and a non-empty search
    // field.
    if (voyQuery == null || TextUtils.isEmpty(voyQuery.voyId) || TextUtils.isEmpty(etSearch.getText().toString())) {
      toast("请输入船名航次");
    } else {
      if (portQueryList == null) {
        portQueryList = new ArrayList<>();
      } else {
        portQueryList.clear();
      }
      Map<String, String> param = new HashMap<>();
      param.put("voyId", voyQuery.voyId);
      param.put("port", mPort);
      OkHttpUtils okHttpUtils = new OkHttpUtils(this);
      okHttpUtils.postGet(Constant.queryVoyageUnloadPorts, param, new OkHttpUtils.HttpCallBack() {
        @Override
        public void onResponse(JSONObject result) {
          BaseResult baseResult = JSON.toJavaObject(result, BaseResult.class);
          if (baseResult.success) {
            String data = result.getString("result");
            portQueryList = JSON.parseArray(data, PortQuery.class);
            if (portQueryList != null && portQueryList.size() > 0) {
              // handleMessage reads what 2 on this shared handler as a port pick.
              portQueryAdapter = new PortQueryAdapter(VoySearchActivity.this, portQueryList, handler);
              lvPort.setAdapter(portQueryAdapter);
              portPopWindow.showAsDropDown(rlWareHouse, 0, 0);
            }
          }
        }

        @Override
        public void onFailure(String result) {
        }
      });

    }

  }

  @Override
  public boolean handleMessage(Message msg) {
    Bundle b = msg.getData();
    // The message's data bundle holds the picked row under selectItem: a voyage for what 1 and an
    // unload port for what 2.
    switch (msg.what) {
      case 1:
        //取到值
        if (b != null) {
          voyQuery = (VoyQuery) b.getSerializable("selectItem");
          if (voyQuery != null) {
            // Setting the text fires the watcher; the search it schedules is dropped, as the
            // voyage is picked. An unload port picked for the previous voyage is dropped too.
            etSearch.setText(voyQuery.vslName + "/" + voyQuery.vslCode);
            searchHandler.removeCallbacksAndMessages(null);
            etSearch.setSelection(etSearch.getText().toString().length());
            mPortQuery = null;
            tvWareHouse.setText("");
          }
          // The popup closes even when the bundle held no voyage, and the earlier pick stays in
          // place.
          voyagePopWindow.dismiss();
        }
        break;
      case 2:
        //取到值
        if (b != null) {
          mPortQuery = (PortQuery) b.getSerializable("selectItem");
          if (mPortQuery != null) {
            // Only the port's display name is shown; its code stays in mPortQuery for the result.
            tvWareHouse.setText(mPortQuery.portlocnnm);
          }
          portPopWindow.dismiss();
        }
        break;
      default:
        break;
    }
    // Returning false lets the Handler run its own handleMessage as well, which does nothing for a
    // plain Handler.
    return false;
  }

  @Override
  protected int getLayoutId() {
    return R.layout.activity_voy_search;
  }

  @Override
  protected void onDestroy() {
    // A search still waiting for its quiet period is not sent once the screen is gone.
    searchHandler.removeCallbacksAndMessages(null);
    super.onDestroy();
  }
}
