/*
 * Builds a two-column table of name/value rows by inflating a row layout into the given
 * TableLayout and filling its name and value TextViews. Each row caches its two TextViews in a
 * RowHolder kept in the row's tag, so later updates through setRowValue skip the view lookups.
 */
package com.lanratix.weitac.cusviews.widget.media;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TableLayout;
import android.widget.TextView;

import com.lanratix.weitac.R;

public class MediaInfoTable {

    /**
     * Holds one row's name and value TextViews; its setters do nothing when a view is absent from
     * the row layout.
     */
    private static class RowHolder {

        public TextView nameView;
        public TextView valueView;
        public void setName(String name) {
            if (nameView != null) {
                nameView.setText(name);
            }
        }

        public void setValue(String value) {
            if (valueView != null) {
                valueView.setText(value);
            }
        }
    }
    private Context context;
    public ViewGroup container;
    public TableLayout table;

    public MediaInfoTable(Context context, TableLayout tableView) {
        this.context = context;
        // container and table refer to the same TableLayout.
        container = tableView;
        table = tableView;
    }
    public View addRow(String name, String value) {
        return addRowWithLayout(R.layout.table_media_info_row2, name, value);
    }

    public View addRowFromResource(int id, String value) {
        return addRow(context.getString(id), value);
    }

    public View addRowWithLayout(int layoutId, String name, String value) {
        // Inflating with the table as parent but without attaching gives the row the table's
        // layout params; addView then attaches it exactly once.
        ViewGroup row = (ViewGroup) LayoutInflater.from(context).inflate(layoutId, table, false);
        bindRow(row, name, value);
        table.addView(row);
        return row;
    }

    public RowHolder getRowHolder(View row) {
        // The row must carry either no tag or a RowHolder, since any other tag type fails this
        // cast; the findViewById lookups run only on first use.
        RowHolder holder = (RowHolder) row.getTag();
        if (holder == null) {
            holder = new RowHolder();
            holder.nameView = (TextView) row.findViewById(R.id.name);
            holder.valueView =  (TextView) row.findViewById(R.id.value);
            row.setTag(holder);
        }
        return holder;
    }

    public void bindRow(View row, String name, String value) {
        RowHolder holder = getRowHolder(row);
        holder.setName(name);
        holder.setValue(value);
    }

    public void setRowValue(View row, String value) {
        getRowHolder(row).setValue(value);
    }
}
