/*
 * Backs a single-choice list of columns: each row shows a column name, and its style depends on
 * that column's isAdd flag. Tapping a row's text sets its flag to "1" and every other flag to "0",
 * then redraws all rows. The flags live on the shared bean list, so whoever holds getColumns()
 * reads the current choice from that same list. addColumns fills the list, which starts empty.
 */
package com.lanratix.weitac.publish.presenter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lanratix.weitac.R;
import com.lanratix.weitac.home.bean.WarpHomeTab;

import java.util.ArrayList;
import java.util.List;

/**
 * 栏目选择适配器
 */
public class ColumnAdapter extends BaseAdapter {
    private Context context;
    /**
     * Starts empty, so getCount is 0 until addColumns is called.
     */
    private List<WarpHomeTab.Data.ColumnsBean> columns=new ArrayList<>();

    public ColumnAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getCount() {
        return columns.size();
    }

    @Override
    public Object getItem(int i) {
        return columns.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        ViewHolder holder=null;
        if(view==null){
            view=LayoutInflater.from(context).inflate(R.layout.item_column_select,null);
            holder=new ViewHolder();
            holder.textView= (TextView) view.findViewById(R.id.item_tv);
            view.setTag(holder);
        }else{
            holder= (ViewHolder) view.getTag();
        }
        holder.textView.setText(columns.get(position).getColumn_name());
        // A new listener is set on each bind and captures this row's position, so a recycled view
        // always acts for the row it now shows.
        holder.textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Single selection: with three columns and a tap on position 1, the flags become
                // "0", "1", "0".
                for (int i=0;i<columns.size();i++){
                    if(i==position){
                        columns.get(i).setIsAdd("1");
                    }else{
                        columns.get(i).setIsAdd("0");
                    }
                }
                // Every row is redrawn, so the row that was selected before loses its highlight.
                notifyDataSetChanged();
            }
        });
        //根据是否选中设置样式
        if(TextUtils.isEmpty(columns.get(position).getIsAdd())){
            holder.textView.setBackgroundResource(R.drawable.column_style);
            holder.textView.setTextColor(context.getResources().getColor(R.color.grey_99));
        }else if(columns.get(position).getIsAdd().equals("0")){
            holder.textView.setBackgroundResource(R.drawable.column_style);
            holder.textView.setTextColor(context.getResources().getColor(R.color.grey_99));
        }else{
            holder.textView.setBackgroundResource(R.drawable.column_style_item);
            holder.textView.setTextColor(context.getResources().getColor(R.color.cl_sev_category));
        }
        return view;
    }
    class ViewHolder{
        TextView textView;
    }
    /**
     * Returns the adapter's own list, not a copy, so changes made through it show up only after
     * the adapter is notified.
     */
    public List<WarpHomeTab.Data.ColumnsBean> getColumns(){
        return columns;
    }

    /**
     * Appends rather than replaces, so calling this twice with the same data lists each column
     * twice.
     */
    public void addColumns(List<WarpHomeTab.Data.ColumnsBean> list){
        columns.addAll(list);
        notifyDataSetChanged();
    }
}
