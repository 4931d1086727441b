/*
 * Hosts the 进出闸预约 screen, with one fragment at a time shown in fLayout. initData opens the first
 * tab, and the click handler routes tab taps to selectTab and search taps to search().
 * mCurrentFragment links tab switching to the search bar, which always acts on the fragment on
 * screen. mSearchedFragments remembers which fragments still carry a filter, so that closing the
 * bar can reset all of them.
 */
package com.seldalix.bgt.ui.home.PreInOut;

import android.content.Context;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.OnClick;

import com.seldalix.appbase_libray.ui.BaseActivity;
import com.seldalix.bgt.R;

import java.util.HashSet;
import java.util.Set;

/**
 * 进出闸预约: four tabs over one container. 待预约 (PreIngFragment), 已预约 (PredFragment),
 * 已完成 (PreCompleteFragment) and 核放单 (CheckBillFragment). A tab's fragment is added the first
 * time it is chosen and afterwards only shown or hidden, so the fragments reload in
 * onHiddenChanged. The search bar passes a container number to the shown fragment's searchCtn.
 */
public class PreInOutActivity extends BaseActivity {

    /**
     * Views bound by ButterKnife from the layout; selectTab recolours the tab icons and labels.
     */
    @BindView(R.id.fLayout)
    FrameLayout fLayout;
    @BindView(R.id.ll_preing)
    LinearLayout llPreing;
    @BindView(R.id.ll_pred)
    LinearLayout llPred;
    @BindView(R.id.topview)
    RelativeLayout topview;
    @BindView(R.id.txt_top_title)
    TextView txtTopTitle;
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.ll_search)
    LinearLayout llSearch;
    @BindView(R.id.ll_search_click)
    LinearLayout llSearchClick;
    @BindView(R.id.iv_pred)
    ImageView ivPred;
    @BindView(R.id.tv_preing)
    TextView tvPreing;
    @BindView(R.id.iv_pre_comlepe)
    ImageView ivPreComlepe;
    @BindView(R.id.tv_pre_comlepe)
    TextView tvPreComlepe;
    @BindView(R.id.iv_pre_cancle)
    ImageView ivPreCancle;
    @BindView(R.id.tv_pre_cancle)
    TextView tvPreCancle;
    @BindView(R.id.iv_preing)
    ImageView ivPreing;
    @BindView(R.id.tv_pred)
    TextView tvPred;
    @BindView(R.id.lLayout)
    LinearLayout lLayout;

    /**
     * Each tab fragment is created on first selection and then reused, so its lists and filter
     * survive tab switches.
     */
    private PreIngFragment mPreIngFragment;
    private PredFragment mPredFragment;
    private PreCompleteFragment mPreCompleteFragment;
    private CheckBillFragment mCheckBillFragment;
    /**
     * The fragment of the selected tab, null until the first tab is chosen.
     */
    private Fragment mCurrentFragment;
    /**
     * Fragments that were given a non-empty container filter; closing the search bar clears it
     * on each of them.
     */
    private Set<Fragment> mSearchedFragments = new HashSet<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_pre_in_out;
    }

    @Override
    protected void initView() {
        // The keyboard's search key does the same as the search button.
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Returning true consumes the search action so it is not handled further.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    search();
                    return true;
                }
                return false;
            }
        });
    }

    @Override
    protected void initData() {
        // Opens 待预约, which also sets mCurrentFragment so that search has a target.
        selectTab(0);
    }

    @OnClick({R.id.ll_preing, R.id.ll_pred, R.id.ll_pre_comlepe, R.id.ll_cancle, R.id.img_topview_back,
            R.id.tv_close, R.id.iv_search, R.id.ll_search_click})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_preing:
                selectTab(0);
                break;
            case R.id.ll_pred:
                selectTab(1);
                break;
            case R.id.ll_pre_comlepe:
                selectTab(2);
                break;
            case R.id.ll_cancle:
                selectTab(3);
                break;
            case R.id.img_topview_back:
                finish();
                break;
            // Only shows the bar; no search runs until the button or the keyboard key is used.
            case R.id.iv_search:
                llSearch.setVisibility(View.VISIBLE);
                etSearch.requestFocus();
                break;
            case R.id.ll_search_click:
                search();
                break;
            // The field is cleared before the filters are reset, so a later search does not resend
            // the old number.
            case R.id.tv_close:
                llSearch.setVisibility(View.GONE);
                etSearch.setText("");
                hideKeyboard();
                // Every fragment that was filtered goes back to the full list.
                for (Fragment fragment : mSearchedFragments) {
                    searchCtn(fragment, "");
                }
                // Emptied after the loop, since every listed fragment now has no filter.
                mSearchedFragments.clear();
                break;
        }
    }

    /**
     * Shows the fragment of tab index (0 待预约, 1 已预约, 2 已完成, 3 核放单), adding it on first use
     * and hiding the one shown before, and highlights the tab.
     */
    private void selectTab(int index) {
        // Any index outside 1 to 3 falls to the default case and picks 待预约.
        Fragment fragment;
        switch (index) {
            case 1:
                if (mPredFragment == null) {
                    mPredFragment = new PredFragment();
                }
                fragment = mPredFragment;
                break;
            case 2:
                if (mPreCompleteFragment == null) {
                    mPreCompleteFragment = new PreCompleteFragment();
                }
                fragment = mPreCompleteFragment;
                break;
            case 3:
                if (mCheckBillFragment == null) {
                    mCheckBillFragment = new CheckBillFragment();
                }
                fragment = mCheckBillFragment;
                break;
            default:
                if (mPreIngFragment == null) {
                    mPreIngFragment = new PreIngFragment();
                }
                fragment = mPreIngFragment;
                break;
        }
        // Colours are set before the early return, so tapping the tab already shown still
        // refreshes the highlight.
        setTabColor(ivPreing, tvPreing, index == 0);
        setTabColor(ivPred, tvPred, index == 1);
        setTabColor(ivPreComlepe, tvPreComlepe, index == 2);
        setTabColor(ivPreCancle, tvPreCancle, index == 3);
        // Tapping the tab already shown leaves the fragments untouched, so nothing reloads.
        if (fragment == mCurrentFragment) {
            return;
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (mCurrentFragment != null) {
            transaction.hide(mCurrentFragment);
        }
        // A fragment added before is only shown, which calls its onHiddenChanged(false) instead of
        // recreating its view. For example, choosing 待预约, then 已完成, then 待预约 adds twice and shows
        // once.
        if (fragment.isAdded()) {
            transaction.show(fragment);
        } else {
            transaction.add(R.id.fLayout, fragment);
        }
        // Allowing state loss avoids an exception when a tap arrives after the state was saved,
        // though such a switch may not be restored later.
        transaction.commitAllowingStateLoss();
        mCurrentFragment = fragment;
    }

    private void setTabColor(ImageView imageView, TextView textView, boolean selected) {
        // The same colour tints the icon and the label: blue when selected, the default bottom
        // colour otherwise.
        int color = ContextCompat.getColor(this, selected ? R.color.blue : R.color.main_bottom_default_color);
        imageView.setColorFilter(color);
        textView.setTextColor(color);
    }

    /**
     * Passes the typed container number to the shown fragment. 已预约 has no filter, so nothing
     * happens on that tab.
     */
    private void search() {
        // The text is trimmed, so spaces alone count as empty and clear the filter.
        String ctnNo = etSearch.getText().toString().trim();
        // The keyboard is hidden even when no fragment is shown yet.
        hideKeyboard();
        if (mCurrentFragment == null) {
            return;
        }
        // For example, searching ABC on 待预约 adds that fragment to the set, and an empty search
        // there removes it again. On 已预约, searchCtn returns false and the set is unchanged.
        if (searchCtn(mCurrentFragment, ctnNo)) {
            if (TextUtils.isEmpty(ctnNo)) {
                mSearchedFragments.remove(mCurrentFragment);
            } else {
                mSearchedFragments.add(mCurrentFragment);
            }
        }
    }

    /**
     * Returns false for a fragment without a container filter.
     */
    private boolean searchCtn(Fragment fragment, String ctnNo) {
        // Each fragment type has its own searchCtn, so the cast picks the matching one; a new tab
        // with a filter needs a branch here.
        if (fragment instanceof PreIngFragment) {
            ((PreIngFragment) fragment).searchCtn(ctnNo);
        } else if (fragment instanceof PreCompleteFragment) {
            ((PreCompleteFragment) fragment).searchCtn(ctnNo);
        } else if (fragment instanceof CheckBillFragment) {
            ((CheckBillFragment) fragment).searchCtn(ctnNo);
        } else {
            return false;
        }
        return true;
    }

    private void hideKeyboard() {
        // getSystemService may return null, in which case nothing is hidden.
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(etSearch.getWindowToken(), 0);
        }
    }
}
