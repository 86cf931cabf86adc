/*
 * Hosts the found section's ViewPager and builds its pages from a tab list fetched from the
 * server. initLists creates the fragment list and a FoundPagerAdapter that shares it, loadTabs
 * starts the request, and bindPager attaches the adapter at once with zero pages. When the reply
 * arrives, parseTabs adds a page for each recognised tab title to the shared list and then hands
 * every tab entry to addTabs, whose notifyDataSetChanged makes the pager show the new pages.
 */
package com.lanratix.weitac.found.view;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.lanratix.weitac.R;
import com.lanratix.weitac.config.UrlConfig;
import com.lanratix.weitac.found.adapter.FoundPagerAdapter;
import com.lanratix.weitac.found.bean.BeanFoundBody;
import com.lanratix.weitac.found.bean.BeanFoundTab;
import com.lanratix.weitac.utils.DeviceUtils2;
import com.lanratix.weitac.weitac.BaseFragment;
import com.google.gson.Gson;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class FoundFragment extends BaseFragment {
    View rootView;
    private ViewPager viewPager;
    private List<BeanFoundTab> tabs;
    private List<BaseFragment> fragments;
    private List<BeanFoundBody>bodies;

    private FoundPagerAdapter pagerAdapter;
    private String currentTitle;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView=inflater.inflate(R.layout.fragment_found,container,false);
        findViews();
        // Must run before loadTabs and bindPager, since both use pagerAdapter.
        initLists();
        //加载数据,绑定数据
        loadTabs();    //标签数据
        bindPager();
        return rootView;
    }

    private void bindPager() {
        viewPager.setAdapter(pagerAdapter);
    }


    private void loadTabs() {
        OkHttpUtils.post()
                .url(UrlConfig.foundTypeUrl).params(DeviceUtils2.getSystemDataParams())
                .build().execute(new StringCallback() {
            @Override
            public void onResponse(String response, int id) {
                //解析数据
                parseTabs(response,id);
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                // getActivity returns null after the fragment detaches, and the failure callback
                // can come later than that.
                if (getActivity() != null) {
                    Toast.makeText(getActivity(), "加载失败，请检查网络", Toast.LENGTH_SHORT).show();
                }
            }

            public void parseTabs(String s, int id) {
                BeanFoundTab beanFoundTab=new Gson().fromJson(s,BeanFoundTab.class);
                int size=beanFoundTab.getData().size();

                for (int i=0;i<size;i++){
                        currentTitle=beanFoundTab.getData().get(i).getTitle();
                        // The tab titled 大型活动 gets a BigFragment page and the one titled 商家 a
                        // SellerFragment page; any other tab adds no page.
                        if (currentTitle.equals("大型活动")){
                            fragments.add(BigFragment.newInstance(beanFoundTab.getData().get(i).getCat_id()+""));
                        } else if (currentTitle.equals("商家")){
                            fragments.add(new SellerFragment());
                        }
                }
                // Runs after the loop, so the new fragments are already in the shared list when
                // notifyDataSetChanged fires.
                pagerAdapter.addTabs(beanFoundTab.getData());

            }
        });
    }



    private void findViews() {
        viewPager= (ViewPager) rootView.findViewById(R.id.viewPager_found);
    }

    private void initLists(){
        tabs = new ArrayList<>();
        fragments = new ArrayList<>();

        bodies=new ArrayList<>();

        // getChildFragmentManager makes the page fragments children of this fragment, not of its
        // activity.
        pagerAdapter = new FoundPagerAdapter(getChildFragmentManager(),fragments);
    }
}
