/*
 * Runs a search screen where a keyword field sits above either a list of past searches or a
 * four-page tab pager of result fragments. A keyboard search action or a button tap goes through
 * showSearchContent, and a tap on a past entry goes through onHistoryClick; both swap the history
 * list for the pager and call saveHistory. For non-empty text, saveHistory records the keyword in
 * historyItems and asks the fragment at currentTab to search. Switching pages reruns the current
 * keyword on the newly selected fragment after a short delay. The history rows are filled through
 * onHistoryLoaded, and deletions are passed to the SearchRequest presenter as JSON arrays of ids.
 */
package com.lanratix.weitac.search.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanratix.weitac.R;
import com.lanratix.weitac.cusviews.ChildViewPager;
import com.lanratix.weitac.cusviews.LastInputEditText;
import com.lanratix.weitac.cusviews.RefreshView;
import com.lanratix.weitac.search.adapter.SearchPagerAdapter;
import com.lanratix.weitac.search.bean.SearchHistoryData;
import com.lanratix.weitac.search.model.SearchRequest;
import com.lanratix.weitac.search.presenter.SearchHistoryAdapter;
import com.lanratix.weitac.search.presenter.SearchHistoryListener;
import com.lanratix.weitac.search.fragment.SearchBaseFragment;
import com.lanratix.weitac.search.fragment.SearchEnjoyFragment;
import com.lanratix.weitac.search.fragment.SearchNewsFragment;
import com.lanratix.weitac.search.fragment.SearchServerFragment;
import com.lanratix.weitac.search.fragment.SearchUserFragment;
import com.lanratix.weitac.weitac.BaseActivity;

import org.json.JSONArray;

import java.util.ArrayList;
import java.util.List;

/**
 * Description:<搜索页面><br>
 * 这个是搜索界面
 */
public class NewSearchActivity extends BaseActivity implements ViewPager.OnPageChangeListener, View.OnClickListener, SearchHistoryListener {

    /**
     * One result page per tab, in the same order as the tab titles, so a page index from the pager
     * picks its fragment directly.
     */
    private List<SearchBaseFragment> fragments = new ArrayList<>();
    /**
     * Rows handed to historyAdapter, using the item types seen in this class: 0 for the top row, 1
     * for a saved keyword and 2 for a row appended after the keywords. Each change made to it here
     * is followed by notifyDataSetChanged.
     */
    private List<SearchHistoryData> historyItems = new ArrayList<>();
    /**
     * Index into fragments of the page that receives searches; it stays 0 until onPageSelected
     * reports another page.
     */
    private int currentTab;
    private SearchPagerAdapter pagerAdapter;
    /**
     * Built with this activity, which implements SearchHistoryListener, so loaded history can come
     * back through onHistoryLoaded.
     */
    private SearchRequest presenter;

    public static void launch(Context context) {
        context.startActivity(new Intent(context, NewSearchActivity.class));
    }

    /**
     * These fields are filled by ButterKnife.bind in onCreate and must not be used before that
     * call.
     */
    @BindView(R.id.search_edit)
    LastInputEditText search_edit;
    @BindView(R.id.search_list)
    RefreshView search_list;
    @BindView(R.id.btn_search)
    TextView btn_search;
    @BindView(R.id.ll_search_content_layout)
    LinearLayout ll_search_content_layout;
    @BindView(R.id.tl_search_tab)
    TabLayout tl_search_tab;
    @BindView(R.id.vp_search_page)
    ChildViewPager vp_search_page;

    @Override
    public boolean setInterceptDown() {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_search);
        ButterKnife.bind(this);
        presenter = new SearchRequest(this);
        search_edit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                return event.getKeyCode() == KeyEvent.KEYCODE_ENTER;
            }
        });

        btn_search.setOnClickListener(this);
        // The adapter is set up before loadSearchHistory is called, since onHistoryLoaded calls
        // notifyDataSetChanged on it.
        historyAdapter = new SearchHistoryAdapter(historyItems);
        search_list.setAdapter(historyAdapter);
        historyAdapter.setListener(this);
        presenter.loadSearchHistory();
        //如果输入框中内容发生变化，改变按钮的文字
        search_edit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Any text switches the button to its search label. Clearing the field switches it
                // to cancel and brings the history list back over the results, so onClick can tell
                // the two modes apart by the label alone.
                if (s.toString().length() > 0) {
                    btn_search.setText(getString(R.string.search_action));
                } else {
                    btn_search.setText(getString(R.string.search_cancel));
                    search_list.setVisibility(View.VISIBLE);
                    ll_search_content_layout.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        setupTabs();


        search_edit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean isDone = false;
                // Only IME_ACTION_SEARCH starts a search; a bare Enter key event passes the outer
                // test but leaves isDone false, so the event is not consumed here.
                if (actionId == EditorInfo.IME_ACTION_SEARCH
                        || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                    if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                        showSearchContent();
                        isDone = true;
                    }

                }
                return isDone;
            }
        });
    }

    /**
     * Swaps the history list for the results pane and sets the button to cancel, so a second tap
     * closes the screen. For empty text saveHistory does nothing, but the panes still swap.
     */
    private void showSearchContent() {
        saveHistory();
        search_list.setVisibility(View.GONE);
        ll_search_content_layout.setVisibility(View.VISIBLE);
        btn_search.setText(getString(R.string.search_cancel));
    }

    private void setupTabs() {
        //设置Tab可横向滚动
        tl_search_tab.setTabMode(TabLayout.MODE_SCROLLABLE);
        //设置下划线为0
        tl_search_tab.setSelectedTabIndicatorHeight(0);

        //Fragment
        SearchNewsFragment newsFragment = SearchNewsFragment.clearValue();
        fragments.add(newsFragment);

        SearchEnjoyFragment enjoyFragment = SearchEnjoyFragment.clearValue();
        fragments.add(enjoyFragment);

        SearchServerFragment serverFragment = SearchServerFragment.clearValue();
        fragments.add(serverFragment);

        SearchUserFragment userFragment = SearchUserFragment.clearValue();
        fragments.add(userFragment);

        //Tab标题
        List<String> titles = new ArrayList<>();
        titles.add(getString(R.string.search_news));
        titles.add(getString(R.string.search_lenjoy));
        titles.add(getString(R.string.search_server));
        titles.add(getString(R.string.search_user));

        //设置适配器
        pagerAdapter = new SearchPagerAdapter(getSupportFragmentManager(), fragments, titles);
        vp_search_page.setAdapter(pagerAdapter);
        // A limit equal to the page count keeps all four fragments alive, so search() can reach
        // any of them while they are off screen.
        vp_search_page.setOffscreenPageLimit(fragments.size());
        //onpageChange
        tl_search_tab.setupWithViewPager(vp_search_page);
        vp_search_page.addOnPageChangeListener(this);

        //默认选择是查新闻
        currentTab = 0;

        //init tabs
        for (int i = 0; i < titles.size(); i++) {
            addTab(titles.get(i), i);
        }

        tl_search_tab.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // The indicator height is 0, so the selected state of each custom tab's text is
                // the only visible mark of the current tab; these callbacks keep it in step.
                if (tab.getCustomView() != null)
                    ((TextView) tab.getCustomView().findViewById(R.id.tab_text)).setSelected(true);

            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                if (tab.getCustomView() != null)
                    ((TextView) tab.getCustomView().findViewById(R.id.tab_text)).setSelected(false);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }


    /**
     * Replaces tab i's view with R.layout.tab_item and writes the title into its tab_text; only
     * tab 0 starts selected, which matches currentTab = 0.
     */
    private void addTab(String title, int i) {
        TabLayout.Tab tab = tl_search_tab.getTabAt(i);
        tab.setCustomView(R.layout.tab_item);
        TextView tv = (TextView) tab.getCustomView().findViewById(R.id.tab_text);
        if (i == 0) {
            tv.setSelected(true);
        }
        tv.setText(title);
    }


    private SearchHistoryAdapter historyAdapter;


    @Override
    public void onHistoryLoaded(List<SearchHistoryData> histories) {
        // A null result leaves the list with a single type-0 row, so the top row still shows when
        // there are no keywords.
        if (histories == null) {
            List<SearchHistoryData> history = new ArrayList<>();
            SearchHistoryData historyData = new SearchHistoryData();
            historyData.setItemType(0);
            history.add(historyData);
            historyItems.addAll(history);
            historyAdapter.notifyDataSetChanged();
        } else {
            boolean isHeaderExist = false;
            boolean isFooterExist = false;
            try {
                // Two scans decide the edits. If any type-1 row is present, a type-2 row is
                // appended at the end, and if no type-0 row is present, one is inserted at index
                // 0. Example: [kw(1), kw(1)] becomes [0, kw, kw, 2], and an empty list becomes
                // just [0].
                for (int i = 0; i < histories.size(); i++) {
                    if (histories.get(i).getItemType() == 1) {
                        isFooterExist = true;
                        break;
                    }
                }
                for (int j = 0; j < histories.size(); j++) {
                    if (histories.get(j).getItemType() == 0) {
                        isHeaderExist = true;
                        break;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            if (!isHeaderExist) {
                SearchHistoryData header = new SearchHistoryData();
                header.setItemType(0);
                histories.add(0, header);
            }
            if (isFooterExist) {
                SearchHistoryData footer = new SearchHistoryData();
                footer.setItemType(2);
                histories.add(footer);
            }
            historyItems.addAll(histories);
            historyAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onDeleteHistory(int position) {
        // The presenter gets a one-element JSON array of the row's id, such as [5]; the row is
        // then removed locally at the same position the adapter reported.
        JSONArray jsonArray = new JSONArray();
        jsonArray.put(historyItems.get(position).getId());
        this.presenter.deleteSearchHistory(jsonArray.toString());
        historyItems.remove(position);
        historyAdapter.notifyDataSetChanged();

    }


    @Override
    public void onClearHistory() {

        // Collects the id of every type-1 row and rebuilds the list from the last type-0 row
        // alone. Example: [0, kw id 5, kw id 9, 2] sends [5,9] and leaves [0]. If no type-0 row
        // was found, a new empty SearchHistoryData takes its place.
        JSONArray jsonArray = new JSONArray();
        SearchHistoryData header = new SearchHistoryData();
        for (int i = 0; i < historyItems.size(); i++) {
            if (historyItems.get(i).getItemType() == 0) {
                header = historyItems.get(i);
            }
            if (historyItems.get(i).getItemType() == 1) {
                jsonArray.put(historyItems.get(i).getId());
            }
        }
        historyItems.clear();
        historyItems.add(header);
        Log.d("delAllData", jsonArray.toString());
        this.presenter.deleteSearchHistory(jsonArray.toString());
        historyAdapter.notifyDataSetChanged();
    }

    @Override
    public void onHistoryClick(SearchHistoryData historyData) {
        // Setting the text fires the TextWatcher, which sets the search label. The lines after it
        // reset the button to cancel and show the results pane, and saveHistory then runs the
        // search.
        search_edit.setText(historyData.getName());
        btn_search.setText(getString(R.string.search_cancel));
        search_list.setVisibility(View.GONE);
        ll_search_content_layout.setVisibility(View.VISIBLE);
        saveHistory();
    }

    @Override
    public void onClick(View v) {
        // The button's current label decides the action: the cancel label closes the activity, and
        // any other label runs the search.
        switch (v.getId()) {
            case R.id.btn_search:
                String text = btn_search.getText().toString();
                if (text.equals(getString(R.string.search_cancel))) {
                    finish();
                } else {
                    showSearchContent();
                }
                break;
        }
    }

    /**
     * For non-empty text, rows with the same name are removed first. The keyword is then inserted
     * as a type-1 row just under the type-0 row if one exists, at index 0 if not, or as the only
     * row if the list is empty. After that the keyboard is hidden and the current tab searches.
     * Empty text does nothing, not even a search.
     */
    private void saveHistory() {
        String result = search_edit.getText().toString();
        if (!TextUtils.isEmpty(result)) {
            if (historyItems.size() > 0) {
                boolean isHeaderMissing = true;

                for (int i = 0; i < historyItems.size(); i++) {
                    if (historyItems.get(i).getItemType() == 0) {
                        isHeaderMissing = false;
                    }
                    if (result.equals(historyItems.get(i).getName())) {
                        historyItems.remove(i);
                    }
                }

                if (!isHeaderMissing) {
                    SearchHistoryData historyData = new SearchHistoryData();
                    historyData.setItemType(1);
                    historyData.setName(result);
                    historyItems.add(1, historyData);
                    historyAdapter.notifyDataSetChanged();
                } else {
                    SearchHistoryData historyData = new SearchHistoryData();
                    historyData.setItemType(1);
                    historyData.setName(result);
                    historyItems.add(0, historyData);
                    historyAdapter.notifyDataSetChanged();
                }
            } else {
                SearchHistoryData historyData = new SearchHistoryData();
                historyData.setItemType(1);
                historyData.setName(result);
                historyItems.add(historyData);
                historyAdapter.notifyDataSetChanged();
            }
            closeKeyboard(search_edit);
            performSearch(search_edit.getText().toString());
        }

    }

    /**
     * 关闭键盘
     *
     * @param view
     */
    public void closeKeyboard(View view) {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // After 200 ms, searchRunnable reads the field as it is when it runs, so the newly
        // selected page searches the text present at that moment.
        this.currentTab = position;
        Log.e("NewSearchActivity", "当前tab=" + position);
        vp_search_page.postDelayed(searchRunnable, 200);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    private Runnable searchRunnable = new Runnable() {
        @Override
        public void run() {
            String keyword = search_edit.getText().toString();
            performSearch(keyword);
        }
    };

    private void performSearch(String keyword) {
        // Skips empty keywords and any currentTab outside 0..fragments.size()-1; with four
        // fragments, only indexes 0 to 3 reach search().
        if (!TextUtils.isEmpty(keyword) && fragments != null && fragments.size() > 0 && currentTab >= 0 && currentTab <= fragments.size() - 1) {
            fragments.get(currentTab).search(keyword);
        }
    }
}
