/*
 * Adapts SearchRequest's news search to a HomeView, keeping its own page counter and asking for 15
 * items per page.
 */
package com.lanratix.weitac.search.presenter;

import com.lanratix.weitac.callback.RequestCallback;
import com.lanratix.weitac.home.bean.BeanHomeNew;
import com.lanratix.weitac.search.model.SearchRequest;
import com.lanratix.weitac.search.view2.HomeView;
import com.lanratix.weitac.weitac.ValueHolder;

import java.util.List;

public class SearchNewsPresenter extends ValueHolder<HomeView>{
    /**
     * Built without a listener, because only searchNewsPage is used.
     */
    private SearchRequest request=new SearchRequest();
    private int page=1;

    public SearchNewsPresenter(HomeView value) {
        super(value);
    }

    public void search(String key,final boolean isRefresh){
        if(isRefresh){
            page=1;
        }
        // Worked example: a refresh asks for page 1. Fifteen returned items move the counter to 2
        // for the next load-more.
        request.searchNewsPage(key, page, 15, new RequestCallback<List<BeanHomeNew>>() {
            @Override
            public void suc(List<BeanHomeNew> data) {
                handleList(data);
            }

            public void handleList(List<BeanHomeNew> data){
                if(data!=null&&data.size()>0){
                    if(value!=null){
                        value.onDataLoaded(isRefresh,data);
                    }
                    page++;
                }else if(isRefresh){
                    if(value!=null){
                        value.onEmpty(isRefresh);
                    }
                }else{
                    if(value!=null){
                        value.onError(isRefresh);
                    }
                }
            }

            @Override
            public void fai(int code, String errorMsg) {
                // A failed request is reported as onEmpty, whether or not it was a refresh.
                if(value!=null){
                    value.onEmpty(isRefresh);
                }
            }
        });
    }

}
