/*
 * Lists stored search keywords and treats the last list entry as a clear-all footer instead of a
 * keyword. Tapping a keyword goes to the registered OnKeywordClickListener. The delete buttons
 * edit historyList, the same list given to the base adapter, and notifyDataSetChanged then rebinds
 * every row.
 */
package com.lanratix.weitac.circle.presenter;

import android.view.View;

import com.lanratix.weitac.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class SearchHistoryAdapter extends BaseQuickAdapter{
    private OnKeywordClickListener listener;
    List<String> historyList;

    public SearchHistoryAdapter(List data) {
        super(R.layout.item_search_record,data);
        historyList = data;
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        bindSearchItem(helper,(String)item);
    }

    public void setItemClickListener(OnKeywordClickListener listener){
        this.listener = listener;
    }

    protected  void bindSearchItem(final BaseViewHolder helper,final String item){
        // The position is captured at bind time. The delete handler removes by this index, and
        // each rebind captures it again.
        final int position = getViewHolderPosition(helper);
        // The final entry becomes the footer. With ["a","b","c"], "a" and "b" show as keywords,
        // while "c" at index 2 shows only the clear-all button.
        if (position == historyList.size()-1){
            helper.setText(R.id.search_key,"");
            helper.setVisible(R.id.search_layout,false);
            helper.setVisible(R.id.history_search_delete,true);
            helper.setOnClickListener(R.id.history_search_delete, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Clears every entry, the footer entry included, so nothing is shown
                    // afterwards.
                    historyList.clear();
                    notifyDataSetChanged();
                }
            });
        }else {
            helper.setOnClickListener(R.id.search_key, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Taps made before setItemClickListener is called are ignored.
                    if (listener!=null){
                        listener.onKeywordClick(item);
                    }
                }
            });
            helper.setText(R.id.search_key,item);
            helper.setVisible(R.id.search_layout,true);
            helper.setVisible(R.id.history_search_delete,false);
            helper.setOnClickListener(R.id.search_delete, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Removing an entry shifts the later entries down, and the full rebind then
                    // gives each row its new position.
                    historyList.remove(position);
                    notifyDataSetChanged();
                }
            });
        }

    }

    public interface OnKeywordClickListener {
        void onKeywordClick(String keyword);
    }
}
