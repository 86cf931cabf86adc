/*
 * Runs a simpler search screen that shows one list through HomeAdapter, holding either saved
 * keywords or news results. Keyword history lives in preferences under search_recorder as a Gson
 * JSON array. loadSearchHistory reads and deduplicates it, and it is written back in onDestroy and
 * whenever the field is emptied. The button label stored in BeanViewSearch decides what a tap
 * does: 搜索 records the keyword and asks SearchRequest.searchNews for results, and any other label
 * closes the screen. Row taps open a detail screen chosen by view id, delete or clear history
 * rows, or copy a past keyword into the field.
 */
package com.lanratix.weitac.search.view;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;
import android.widget.Toast;

import com.lanratix.weitac.R;
import com.lanratix.weitac.callback.OnItemClickListener;
import com.lanratix.weitac.callback.RequestCallback;
import com.lanratix.weitac.comm.view.TvImgActivity;
import com.lanratix.weitac.cusviews.DividerBuilder;
import com.lanratix.weitac.cusviews.LastInputEditText;
import com.lanratix.weitac.databinding.adapter.ItemClickListener;
import com.lanratix.weitac.graphic.view.GraphicActivity;
import com.lanratix.weitac.home.adapter.HomeAdapter;
import com.lanratix.weitac.home.bean.BeanHomeNew;
import com.lanratix.weitac.home.bean.WarpHomeList;
import com.lanratix.weitac.livestream.view.LsActivity;
import com.lanratix.weitac.notice.view.NoticeActivity;
import com.lanratix.weitac.search.bean.BeanViewSearch;
import com.lanratix.weitac.search.model.SearchRequest;
import com.lanratix.weitac.utils.DensityUtils;
import com.lanratix.weitac.utils.PrefsUtils;
import com.lanratix.weitac.weitac.BaseActivity;
import com.lanratix.weitac.weitac.binding.SearchBinding;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Description:<SearchActivity> <br>
 * 搜索界面
 */
public class SearchActivity extends BaseActivity {

    /**
     * Created by DataBindingUtil in onCreate; every handler below reaches the search state and the
     * adapter through it.
     */
    SearchBinding binding;

    /**
     * Keyword rows, followed by a type-7 clear row when non-empty. The list is written to
     * preferences in onDestroy() and when the search field is cleared.
     */
    List<WarpHomeList> searchHistory;
    /**
     * Made with no listener; the results of searchNews arrive through the RequestCallback passed
     * to each call.
     */
    SearchRequest presenter = new SearchRequest();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_search);
        // Loaded before the listeners are attached, since both the first list fill and
        // addHistoryItem use it.
        searchHistory = loadSearchHistory();

        LastInputEditText editText = (LastInputEditText) binding.getRoot().findViewById(R.id.search_edit);
        editText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Returns true for Enter key events so the key is consumed; a null event returns
                // false. A search starts only from the button.
                return event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER;
            }
        });


        //初始化界面
        binding.setSearch(new BeanViewSearch());
        // Rows are split by a divider of size 1, inset 15dp on each side and colored from the
        // theme attribute cl_list_divi.
        binding.setItemDecoration(new DividerBuilder(getContext())
                .margin(DensityUtils.dp2px(15.0F), DensityUtils.dp2px(15.0F))
                .size(1)
                .color(getAttrColor(R.attr.cl_list_divi)).build());
        // One adapter, starting empty, serves both history rows and result rows; its item list is
        // replaced wholesale when switching between them.
        binding.setHomeAdapter(new HomeAdapter(getContext(), new ArrayList()));
        //视图点击事件
        binding.setListener(new ItemClickListener() {
            @Override
            public void onClick(final View view, Object v) {
                switch (view.getId()) {
                    case R.id.btn_search:
                        // Compares against the literal 搜索 that afterTextChanged and the
                        // recorder-bar tap set; any other label, such as 取消, closes the screen.
                        if (binding.getSearch().getBtnSearch().equals("搜索")) {
                            closeKeyboard(view);
                            // The button stays disabled until suc or fai re-enables it, so it
                            // cannot start a second request while one is pending.
                            view.setEnabled(false);

                            //新增搜索记录
                            addHistoryItem(searchHistory, new WarpHomeList(binding.getSearch().getSearchKey()));

                            //请求搜索内容
                            presenter.searchNews(binding.getSearch().getSearchKey(), new RequestCallback() {

                                @Override
                                public void suc(Object result) {
                                    // The callback result is cast to a list of BeanHomeNew, and
                                    // each item is wrapped as a WarpHomeList row.
                                    showResults((List<BeanHomeNew>) result);
                                }

                                public void showResults(List<BeanHomeNew> result) {
                                    view.setEnabled(true);
                                    // An empty result keeps whatever rows are showing and only
                                    // shows a toast.
                                    if (result.size() > 0) {
                                        binding.getHomeAdapter().getItems().clear();
                                        for (BeanHomeNew bhn : result) {
                                            WarpHomeList whl = new WarpHomeList(bhn);
                                            binding.getHomeAdapter().getItems().add(whl);
                                        }
                                        binding.getHomeAdapter().notifyDataSetChanged();
                                    } else {
                                        Toast.makeText(SearchActivity.this, "没有您要查询的内容哦！", Toast.LENGTH_SHORT).show();
                                    }
                                }


                                @Override
                                public void fai(int errno, String errstr) {
                                    view.setEnabled(true);
                                }
                            });
                        } else {
                            finish();
                        }
                        break;

                    default:
                        break;
                }

            }

            @Override
            public void afterTextChanged(Editable v) {
                super.afterTextChanged(v);
                // Copies the text into the bound bean first, so getSearchKey matches the field.
                // setSearch is called again with the same bean to push the new label to the views.
                binding.getSearch().setSearchKey(v.toString());
                if (TextUtils.isEmpty(binding.getSearch().getSearchKey())) {
                    binding.getSearch().setBtnSearch("取消");
                    binding.setSearch(binding.getSearch());
                    // Writes the session's history to preferences, then reloads it from there.
                    saveSearchHistory(searchHistory);
                    searchHistory = loadSearchHistory();
                    // The list then switches from results back to the reloaded history.
                    binding.getHomeAdapter().getItems().clear();
                    binding.getHomeAdapter().getItems().addAll(searchHistory);
                    binding.getHomeAdapter().notifyDataSetChanged();
                } else {
                    binding.getSearch().setBtnSearch("搜索");
                    binding.setSearch(binding.getSearch());
                }
            }
        });
        //加载搜索记录
        binding.getHomeAdapter().getItems().clear();
        binding.getHomeAdapter().getItems().addAll(searchHistory);
        binding.getHomeAdapter().notifyDataSetChanged();
        binding.getHomeAdapter().setItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, Object o, int position) {
                BeanHomeNew bean;
                // Dispatches on the id of the tapped row view. News rows open the matching detail
                // screen with the row's dyna, history rows are deleted or cleared, and the
                // recorder bar fills the field.
                switch (view.getId()) {
                    case R.id.item_txt_only:
                    case R.id.item_pic_one:
                        bean = ((WarpHomeList) o).dyna;
                        openTvImage(bean);
                        break;
                    case R.id.item_array_img:
                        bean = ((WarpHomeList) o).dyna;
                        GraphicActivity.open(getContext(), bean);
                        break;
                    case R.id.item_video:
                        openLiveStream(((WarpHomeList) o).dyna);
                        break;
                    case R.id.item_notice:
                        openNotice();
                        break;
                    case R.id.search_delete:
                        // Removes the tapped row from the adapter by position and from
                        // searchHistory by the row object itself.
                        binding.getHomeAdapter().getItems().remove(position);
                        binding.getHomeAdapter().notifyDataSetChanged();
                        searchHistory.remove(o);

                        break;
                    case R.id.msg:
                        // Empties both lists; preferences keep the old history until the next
                        // save.
                        searchHistory.clear();
                        binding.getHomeAdapter().getItems().clear();
                        binding.getHomeAdapter().notifyDataSetChanged();
                        break;
                    case R.id.search_recorder_bar:
                        // Fills in only the key and the label; the search itself waits for a
                        // button tap.
                        binding.getSearch().setSearchKey(((WarpHomeList) o).searchKey);
                        binding.getSearch().setBtnSearch("搜索");
                        binding.setSearch(binding.getSearch());
                        break;
                    default:
                        break;
                }

            }
        });

    }


    public void openTvImage(BeanHomeNew dyna) {
        TvImgActivity.start(getContext(), dyna);
    }

    public void openLiveStream(BeanHomeNew dyna) {
        LsActivity.start(getContext(), dyna);
    }

    public void openNotice() {
        NoticeActivity.start(getContext());
    }

    /**
     * Stores the whole list as one JSON string, including the trailing type-7 clear row, and
     * replaces any earlier value.
     */
    public void saveSearchHistory(List<WarpHomeList> searchHistory) {
        Gson gson = new Gson();
        String json = gson.toJson(searchHistory);
        PrefsUtils.putValue(getContext(), "search_recorder", json);
    }

    public List<WarpHomeList> loadSearchHistory() {
        // The stored value is deduplicated before parsing; an empty or unparsable value gives an
        // empty list.
        String json = dedupeJsonArray(String.valueOf(PrefsUtils.getValue(getContext(), "search_recorder", "")));

        ArrayList<WarpHomeList> searchHistory;
        if (TextUtils.isEmpty(json)) {
            searchHistory = new ArrayList<WarpHomeList>();
        } else {
            Gson gson = new Gson();
            Type type = new TypeToken<ArrayList<WarpHomeList>>() {
            }.getType();
            searchHistory = gson.fromJson(json, type);


            // Keeps the rule that a non-empty list ends with a type-7 clear row, adding one only
            // if the last row has another type.
            if (searchHistory.size() > 0 && searchHistory.get(searchHistory.size() - 1).type != 7) {
                searchHistory.add(new WarpHomeList("清除搜索记录", 7));
            }
        }
        return searchHistory;
    }

    /**
     * Treats the last row as the type-7 clear row: it is dropped, the new keyword goes to index 0,
     * and a fresh clear row is appended. Example: [a, clear] plus b gives [b, a, clear], and an
     * empty list gives [b, clear]. An equal keyword already in the list stays; repeats with
     * identical JSON are dropped at the next load.
     */
    public void addHistoryItem(List<WarpHomeList> searchHistory, WarpHomeList warpHomeList) {
        if (searchHistory.size() > 0) {
            searchHistory.remove(searchHistory.size() - 1);
            searchHistory.add(0, warpHomeList);
            searchHistory.add(new WarpHomeList("清除搜索记录", 7));
        } else {
            searchHistory.add(warpHomeList);
            searchHistory.add(new WarpHomeList("清除搜索记录", 7));
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Persists the session's list, including deletions and clears made from row taps.
        saveSearchHistory(searchHistory);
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

    /**
     * 开启键盘
     *
     * @param v
     */
    public void openKeyboard(View v) {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(v, 0);
    }

    /**
     * 去重数组
     *
     * @param origin
     * @return
     */
    private String dedupeJsonArray(String origin) {
        // Keeps the first copy of each array element, judged by its JSONObject text, in the
        // original order. Example: [a, b, a, clear] becomes [a, b, clear]. Every element must be
        // an object; any JSONException makes the method return an empty string, which
        // loadSearchHistory treats as no history.
        try {
            if (TextUtils.isEmpty(origin)) {
                return "";
            }
            ArrayList<String> list = new ArrayList<>();
            JSONArray array;
            array = new JSONArray(origin);
            for (int i = 0; i < array.length(); i++) {
                list.add(array.getJSONObject(i).toString());
            }

            HashSet arrHashset = new LinkedHashSet(list);
            ArrayList arrayList = new ArrayList(arrHashset);

            array = new JSONArray();
            for (int i = 0; i < arrayList.size(); i++) {
                array.put(new JSONObject((String) arrayList.get(i)));
            }

            return array.toString();

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return "";
    }
}
