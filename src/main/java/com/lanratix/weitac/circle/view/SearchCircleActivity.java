/*
 * A screen for searching circles by keyword, switching between a search history list and a results
 * list. Tapping search sends the keyword through SearchRequest. A non-empty result replaces the
 * results adapter's data, shows the results list and puts the keyword at the front of the history.
 * Emptying the input shows the history again, and tapping a history entry fills the input without
 * searching. The history is stored as JSON in preferences under "searchc_circle", loaded in
 * setupLists and saved in onDestroy.
 */
package com.lanratix.weitac.circle.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanratix.weitac.R;
import com.lanratix.weitac.callback.RequestCallback;
import com.lanratix.weitac.circle.bean.BeanCircleList;
import com.lanratix.weitac.circle.presenter.CircleCategoryAdapter2;
import com.lanratix.weitac.circle.presenter.SearchHistoryAdapter;
import com.lanratix.weitac.cusviews.LastInputEditText;
import com.lanratix.weitac.cusviews.RefreshView;
import com.lanratix.weitac.search.model.SearchRequest;
import com.lanratix.weitac.utils.PrefsUtils;
import com.lanratix.weitac.weitac.BaseActivity;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

public class SearchCircleActivity extends BaseActivity {

    @BindView(R.id.btn_search)
    TextView btn_search;

    @BindView(R.id.search_edit)
    LastInputEditText search_edit;

    @BindView(R.id.search_list)
    RefreshView search_list;

    @BindView(R.id.history_list)
    RefreshView history_list;

    private CircleCategoryAdapter2 resultAdapter;
    /**
     * Created in setupLists and passed to the results adapter.
     */
    List<BeanCircleList.DataBean> dataList;
    /**
     * Shared with historyAdapter, so in-place edits show after notifyDataSetChanged; it may end
     * with the clear-history entry.
     */
    List<String> historyList;
    private SearchHistoryAdapter historyAdapter;

    private SearchRequest searchModel;

    public static void start(Context context) {
        context.startActivity(new Intent(context, SearchCircleActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_circle);
        ButterKnife.bind(this);

        searchModel = new SearchRequest();

        // The history shows first, and the results list stays hidden until a search returns data.
        history_list.setVisibility(View.VISIBLE);
        search_list.setVisibility(View.GONE);
        search_list.setPDEnable(false);
        history_list.setPDEnable(false);
        search_list.setPUEnable(false);
        history_list.setPUEnable(false);

        // setupLists keeps all four pull flags off, so after onCreate both lists have them
        // disabled.
        setupLists();
        btn_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Captured as final, so the callback records the keyword from this tap even if the
                // field changes before the response arrives.
                final String keyword = search_edit.getText().toString();
                if (TextUtils.isEmpty(keyword)) {
                    toast("请输入关键词");
                } else {
                    searchModel.searchCircles(keyword, new RequestCallback<List<BeanCircleList.DataBean>>() {

                        @Override
                        public void suc(List<BeanCircleList.DataBean> dateBeans) {
                            showResults(dateBeans);
                        }

                        @Override
                        public void fai(int errorCode, String message) {
                            search_list.stopRefresh();
                            toast(message);
                        }

                        public void showResults(List<BeanCircleList.DataBean> dateBeans) {
                            search_list.stopRefresh();
                            // An empty result only shows a toast; the visible list and the history
                            // stay as they were.
                            if (dateBeans.size() <= 0) {
                                toast("暂无搜索结果");
                            } else {
                                history_list.setVisibility(View.GONE);
                                search_list.setVisibility(View.VISIBLE);
                                // Clearing before adding replaces the old results instead of
                                // appending to them.
                                resultAdapter.getData().clear();
                                resultAdapter.addData(dateBeans);
                                resultAdapter.notifyDataSetChanged();
                                // move the keyword to the front, keeping the clear entry last
                                for (int i = 0; i < historyList.size(); i++) {
                                    if (historyList.get(i).equals(keyword)) {
                                        historyList.remove(i);
                                    }
                                }
                                // Example: history [a, b, clear] and a search for b. The loop
                                // removes b, giving [a, clear], and insertion gives [b, a, clear];
                                // the last entry is already clear, so nothing is appended. With an
                                // empty history the steps give [k] and then [k, clear].
                                historyList.add(0, keyword);
                                if(!historyList.get(historyList.size() - 1).equals("清除历史搜索记录")) {
                                    historyList.add("清除历史搜索记录");
                                }
                                historyAdapter.notifyDataSetChanged();
                            }
                        }
                    });
                }
            }
        });
        search_edit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Only an empty field brings the history back; typing new text does not hide the
                // results.
                if (s.length() == 0) {
                    history_list.setVisibility(View.VISIBLE);
                    search_list.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * Must run after ButterKnife.bind, because it uses the bound list views.
     */
    public void setupLists() {
        search_list.setPUEnable(false);
        search_list.setPDEnable(false);
        history_list.setPUEnable(false);
        history_list.setPDEnable(false);

        dataList = new ArrayList<>();
        historyList = new ArrayList<>();
        historyList.addAll(loadHistory());

        resultAdapter = new CircleCategoryAdapter2(getContext(), dataList);
        search_list.setAdapter(resultAdapter);
        historyAdapter = new SearchHistoryAdapter(historyList);
        historyAdapter.setItemClickListener(new SearchHistoryAdapter.OnKeywordClickListener() {
            @Override
            public void onKeywordClick(String keyword) {
                // Empty entries are ignored. Filling the field does not start a search, so the
                // user still has to tap search.
                if (!TextUtils.isEmpty(keyword)) {
                    search_edit.setText(keyword);
                }
            }
        });
        history_list.setAdapter(historyAdapter);
    }

    @Override
    protected void onDestroy() {
        // historyList is null only if setupLists never ran. The whole list is saved, including the
        // clear-history entry.
        if (historyList != null)
            saveHistory(historyList);
        super.onDestroy();
    }

    public void saveHistory(List<String> historyList) {
        String resultString = new Gson().toJson(historyList);
        PrefsUtils.putValue(getContext(), "searchc_circle", resultString);
    }

    public List<String> loadHistory() {
        // An empty stored string gives a new empty list. Anything else is parsed as a JSON array
        // of strings, the format saveHistory writes.
        String resultString = String.valueOf(PrefsUtils.getValue(getContext(), "searchc_circle", ""));
        if (TextUtils.isEmpty(resultString)) {
            return new ArrayList<>();
        } else {
            return new Gson().fromJson(resultString,
                    new TypeToken<ArrayList<String>>() {
                    }.getType());
        }
    }
}
