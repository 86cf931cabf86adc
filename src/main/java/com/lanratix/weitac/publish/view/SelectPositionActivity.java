/*
 * Lets the user pick a nearby place, or choose not to show a location, and returns the choice to
 * the calling activity. start launches it for a result with requestCode. onCreate shows progress;
 * after a 2-second delay routed through the Handler, it registers a listener on the app's shared
 * LocationHelper and starts locating. A location callback without a POI list restarts locating;
 * one with a list fills dataList, which PositionAdapter draws with a check mark on the selected
 * row. Tapping a row returns that entry under "position" and finishes. onStop cancels pending
 * messages and stops locating, and onRestart re-arms the delay if it never fired.
 */
package com.lanratix.weitac.publish.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.Poi;
import com.lanratix.weitac.R;
import com.lanratix.weitac.circle.bean.BeanCircleList;
import com.lanratix.weitac.utils.LocationHelper;
import com.lanratix.weitac.weitac.App;
import com.lanratix.weitac.weitac.BaseActivity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class SelectPositionActivity extends BaseActivity {
    /**
     * Used both as the request code in start and as the result code given to setResult, so the
     * caller receives resultCode 10010 rather than RESULT_OK.
     */
    public static int requestCode = 10010;
    @BindView(R.id.btn_circle_finish)
    TextView btn_circle_finish;
    @BindView(R.id.position_listview)
    ListView position_listview;
    private PositionAdapter adapter;
    private ArrayList<BeanCircleList.DataBean> dataList = new ArrayList<>();

    public static void start(Activity context) {
        Intent intent = new Intent(context, SelectPositionActivity.class);
        context.startActivityForResult(intent, requestCode);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_position);
        ButterKnife.bind(this);
        adapter = new PositionAdapter();
        position_listview.setAdapter(adapter);
        position_listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Afterward only the tapped row is selected. Example: a tap on row 2 of 4 leaves
                // the flags false, false, true, false.
                for (int i = 0; i < dataList.size(); i++) {
                    if (i == position) {
                        dataList.get(i).setSelect(true);
                    } else {
                        dataList.get(i).setSelect(false);
                    }
                }
                adapter.notifyDataSetChanged();
                Intent intent = new Intent();
                // The cast needs DataBean to be Serializable at runtime; the entry is read back
                // under the "position" key.
                intent.putExtra("position", (Serializable) dataList.get(position));
                setResult(requestCode, intent);
                finish();
            }
        });
        showProgress();
        locationHelper = App.getInstance().locationHelper;
        // The helper is shared through App, so its option is reset to the default here before each
        // use.
        locationHelper.setOption(locationHelper.getDefaultOption());
        // Marks the delayed start as outstanding. It is cleared when message 0 is handled, and
        // onRestart reposts only while it is still set.
        locatingPending = true;
        // The runnable only forwards to message 0, so both the delay and the cancellation in
        // onStop go through handler.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                handler.sendEmptyMessage(0);
            }
        }, 2000);
        btn_circle_finish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    @Override
    protected void onRestart() {
        super.onRestart();
        if (locatingPending) {
            // onStop removed the queued message, so this repost is what starts locating after a
            // return that came before the first 2 seconds passed.
            handler.sendEmptyMessageDelayed(0, 2000);
        }
    }

    private LocationHelper locationHelper;
    private boolean locatingPending;
    /**
     * Created during activity construction on the main thread, so handleMessage, and startLocating
     * with it, run on the UI thread.
     */
    Handler handler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // 延时后开始定位
                case 0:
                    locatingPending = false;
                    startLocating();
                    break;
            }
        }

		;
    };

    public void startLocating() {
        // The listener is registered before locating starts; stopLocating undoes both steps in
        // reverse order.
        locationHelper.registerListener(locationListener);
        locationHelper.startLocation();
    }

    private BDAbstractLocationListener locationListener = new BDAbstractLocationListener() {
        @Override
        public void onLocDiagnosticMessage(int locType, int diagnosticType,
                                           String message) {
            super.onLocDiagnosticMessage(locType, diagnosticType, message);
            Log.d("onReceiveLocation", "location.getLocType();" + locType + ",,,,,," + diagnosticType + ",,,,," + message);
        }

        @Override
        public void onReceiveLocation(final BDLocation location) {
            Log.d("onReceiveLocation", "location.getLocType();" + location.getLocType());
            List<Poi> list = location.getPoiList();// POI数据
            if (list == null) {
                Log.d("onReceiveLocation", "list==null");
            } else {
                Log.d("onReceiveLocation", "list!=null");
            }
            // A null POI list keeps the progress showing and asks the helper to locate again; only
            // a non-null list ends the wait.
            if (list == null) {
                locationHelper.restartLocation();
            } else {
                dismissProgress();
                if (list != null) {
                    // Each callback with a list appends its POIs, all unselected. dataList is not
                    // cleared first, so a later callback adds rows after those already there.
                    for (Poi p : list) {
                        BeanCircleList.DataBean bb = new BeanCircleList.DataBean();
                        bb.setSelect(false);
                        bb.setName(p.getName());
                        dataList.add(bb);
                    }
                    // The hide-location entry is inserted at index 0, already selected, on the UI
                    // thread together with the notify. Example: 3 POIs give 4 rows, with row 0 as
                    // 不显示位置 and checked.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            BeanCircleList.DataBean dataBean = new BeanCircleList.DataBean();
                            dataBean.setSelect(true);
                            dataBean.setName("不显示位置");
                            dataList.add(0, dataBean);
                            adapter.notifyDataSetChanged();
                        }
                    });
                }
            }
        }
    };


    @Override
    protected void onStop() {
        // Dropping queued messages keeps a delayed start from firing while stopped.
        // locatingPending keeps its value so that onRestart can resume.
        handler.removeCallbacksAndMessages(null);
        stopLocating();
        super.onStop();
    }

    private void stopLocating() {
        locationHelper.unregisterListener(locationListener); // 注销掉监听
        locationHelper.stopLocation(); // 停止定位服务
    }


    @Override
    public void onPsRequestSuc() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
            }
        });


    }

    @Override
    public void onPsRequestFai() {

    }

    /**
     * Reads dataList directly, so each change to that list must be followed by
     * notifyDataSetChanged on the UI thread.
     */
    class PositionAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return dataList.size();
        }

        @Override
        public Object getItem(int position) {
            return dataList.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Rows have no stable ids; the position serves as the id.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            PositionViewHolder viewHolder = null;
            // A new row is inflated once and keeps its holder in the view tag. Recycled rows reuse
            // that holder, so findViewById runs only for new rows.
            if (convertView == null) {
                convertView = LayoutInflater.from(getContext()).inflate(R.layout.item_selectposition, null);
                viewHolder = new PositionViewHolder();
                viewHolder.checkIcon = (ImageView) convertView.findViewById(R.id.position_img);
                viewHolder.nameText = (TextView) convertView.findViewById(R.id.position_tv);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (PositionViewHolder) convertView.getTag();
            }
            // The check icon is set to GONE rather than hidden, so unselected rows leave no space
            // for it.
            if (dataList.get(position).isSelect()) {
                viewHolder.checkIcon.setVisibility(View.VISIBLE);
            } else {
                viewHolder.checkIcon.setVisibility(View.GONE);
            }
            viewHolder.nameText.setText(dataList.get(position).getName());

            return convertView;
        }
    }

    class PositionViewHolder {
        ImageView checkIcon;
        TextView nameText;
    }
}
