package com.lanratix.weitac.weitac;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanratix.weitac.circle.view.CircleFragment;
import com.lanratix.weitac.circle.view.EnjoyFragment;
import com.lanratix.weitac.found.view.FoundFragment;
import com.lanratix.weitac.home.view.NewHomeFragment;
import com.lanratix.weitac.server.view.FragmentSev;
import com.lanratix.weitac.server.view.NewServerFragment;
import com.lanratix.weitac.user.view.NewsFragment;
import com.lanratix.weitac.weitac.presenter.HomeMainPresenter;

/**
 * The main screen that the launch screen opens: a bottom tab bar over news, circles, the circle
 * categories' posts, services, the services home of sections, discover and "me". On the way in it
 * does the start-up work of HomeMainPresenter.
 */
public class HomeActivity extends BaseActivity implements HomeMainPresenter.DoneListener {
    private static final int[] TABS = {R.id.tab_home, R.id.tab_circle, R.id.tab_dyna, R.id.tab_server, R.id.tab_sev, R.id.tab_found, R.id.tab_me};

    private HomeMainPresenter presenter;
    private int current = -1;
    /** a log-in in the app (log-in, register, new password) connects the chat as a stored user does */
    private final BroadcastReceiver loginReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            presenter.autoConnect();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        for (int i = 0; i < TABS.length; i++) {
            final int index = i;
            findViewById(TABS[i]).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectTab(index);
                }
            });
        }
        selectTab(0);

        presenter = new HomeMainPresenter(this, null, this);
        presenter.startLocation();
        presenter.checkVersion();
        // the next launch's ad is fetched and cached; this screen does not show it
        presenter.loadAd(new ImageView(this));
        presenter.autoConnect();
        registerReceiver(loginReceiver, new IntentFilter("com.ydkj.weita.loginSuc"));
        presenter.setUserInfoProvider();
        presenter.loadAuthStatus();
    }

    /** the location is known: the device report goes out with it */
    @Override
    public void onDone() {
        presenter.reportDeviceInfo("1");
    }

    private Fragment newTab(int index) {
        switch (index) {
            case 0:
                return new NewHomeFragment();
            case 1:
                return new EnjoyFragment();
            case 2:
                return new CircleFragment();
            case 3:
                return new NewServerFragment();
            case 4:
                return new FragmentSev();
            case 5:
                return new FoundFragment();
            default:
                return new NewsFragment();
        }
    }

    private void selectTab(int index) {
        if (index == current) {
            return;
        }
        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        // a screen rebuilt (after rotation) brings back every tab it had, the last shown one visible
        for (int i = 0; i < TABS.length; i++) {
            Fragment other = manager.findFragmentByTag("tab" + i);
            if (other != null && i != index) {
                transaction.hide(other);
            }
        }
        Fragment next = manager.findFragmentByTag("tab" + index);
        if (next == null) {
            transaction.add(R.id.home_content, newTab(index), "tab" + index);
        } else {
            transaction.show(next);
        }
        transaction.commitNowAllowingStateLoss();
        for (int i = 0; i < TABS.length; i++) {
            ((TextView) findViewById(TABS[i])).setTextColor(getResources().getColor(i == index ? R.color.base_color : R.color.grey_666));
        }
        current = index;
    }

    @Override
    protected void onDestroy() {
        presenter.stopLocation();
        unregisterReceiver(loginReceiver);
        super.onDestroy();
    }

    /** the main screen stays when swiped */
    @Override
    public boolean isSliding() {
        return false;
    }
}
