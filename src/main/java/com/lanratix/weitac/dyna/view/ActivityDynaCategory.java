/*
 * Lists the community categories for one tztype and opens a category's post list on tap. onCreate,
 * refresh and loadMore all fetch through DynaCategoryApi.getDynaCategory with the "tztype" intent
 * extra. The first load and refresh ask for page "1" and replace categories, while loadMore
 * appends the page given by pageCount. categories is the data behind the inner CategoryAdapter, so
 * every loader changes it and then notifies the adapter. Tapping a row starts ActivityDyna with
 * that category's name and tztype_id.
 */
package com.lanratix.weitac.dyna.view;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.lanratix.weitac.R;
import com.lanratix.weitac.callback.RequestCallback;
import com.lanratix.weitac.config.UrlConfig;
import com.lanratix.weitac.cusviews.DividerBuilder;
import com.lanratix.weitac.cusviews.SuperList;
import com.lanratix.weitac.databinding.adapter.BindingViewHolder;
import com.lanratix.weitac.databinding.adapter.ItemClickListener;
import com.lanratix.weitac.dyna.bean.BeanDynaCategory;
import com.lanratix.weitac.dyna.bean.WarpDynaCategory;
import com.lanratix.weitac.dyna.request.DynaCategoryApi;
import com.lanratix.weitac.utils.DensityUtils;
import com.lanratix.weitac.utils.InteractionUtils;
import com.lanratix.weitac.utils.imageloader.ImageLoader2;
import com.lanratix.weitac.utils.imageloader.ImageOptions;
import com.lanratix.weitac.weitac.App;
import com.lanratix.weitac.weitac.ListActivity;
import com.lanratix.weitac.weitac.bean.BeanList;

import java.util.ArrayList;
import java.util.List;

import com.brinetec.share.ShareHelper;

public class ActivityDynaCategory extends ListActivity {

    /**
     * Read by CategoryAdapter by position; loaders clear or append it in place.
     */
    List<BeanDynaCategory> categories = new ArrayList<>();
    /**
     * Created in onCreate and passed to setBean once its title, adapter, divider and touch handler
     * are set.
     */
    BeanList list;

    /**
     * An inner class, so it reads the activity's categories and getContext(); every row uses the
     * single layout item_circle_style_a.
     */
    class CategoryAdapter extends RecyclerView.Adapter {

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            bindItemViewHolder((BindingViewHolder) holder, position);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return createItemViewHolder(parent, viewType);
        }

        public BindingViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
            // Inflated with attachToParent false, because the RecyclerView attaches the row
            // itself.
            return new BindingViewHolder(DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.item_circle_style_a, parent, false));
        }

        public void bindItemViewHolder(final BindingViewHolder holder, final int position) {

            final ImageView view = (ImageView) holder.getBinding().getRoot().findViewById(R.id.pic);
            // The category thumbnail is loaded into the row's pic view on every bind, so a
            // recycled row shows the new category's image.
            ImageLoader2.getInstance().loadImage(getContext(), categories.get(position).getThumb(), view, ImageOptions.defaultOptions());

            // The category and its position are put into the binding's variables, and the click
            // listener is set at the end of binding.
            holder.getBinding().setVariable(7, categories.get(position));
            holder.getBinding().setVariable(16, position);
            // The share listener is set again on each bind and reads categories.get(position) when
            // tapped, using the position captured at bind time.
            holder.getBinding().getRoot().findViewById(R.id.btn_share).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    ShareHelper.share(v.getContext(), categories.get(position).getName(),
                            categories.get(position).getSummary(),
                            !TextUtils.isEmpty(categories.get(position).getThumb()) ? categories.get(position).getThumb() : "",
                            UrlConfig.lexiangContentListUrl + "?tztype_id=" + categories.get(position).getTztype_id() + "&userid=" + App.getUid() + "&share=1",
                            null, new ShareHelper.PlatformCallback() {
                                @Override
                                public void onPlatformSelected(String platformName) {
                                    // The chosen platform is logged with the category's tztype_id.
                                    InteractionUtils.postShareLog("2", categories.get(position).getTztype_id(), "2", platformName);
                                }
                            });

                }
            });
            holder.getBinding().setVariable(9, itemClickListener);
        }

        /**
         * One listener for every row; the position it receives selects the category.
         */
        private ItemClickListener itemClickListener = new ItemClickListener() {
            @Override
            public void onItemClick(View m, Object v, int position) {
                super.onItemClick(m, v, position);

                String title = categories.get(position).getName();
                String tztypeId = categories.get(position).getTztype_id();
                // The category's tztype_id becomes ActivityDyna's "tztype" extra, which that
                // screen parses as an int.
                ActivityDyna.start(getContext(), title, tztypeId);
            }
        };

        @Override
        public int getItemCount() {
            return categories.size();
        }
    }


    /**
     * Unlike ActivityDyna, this screen applies no default: the extra is sent to the API exactly as
     * given.
     */
    public static void start(Context context, String tztype) {
        Intent intent = new Intent(context, ActivityDynaCategory.class);
        intent.putExtra("tztype", tztype);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        list = new BeanList();
        list.setTitle("社区");
        list.setAdapter(new CategoryAdapter());
        // A 1dp light-grey divider, colour #e8e8e8, between categories.
        list.setDecoration(new DividerBuilder(getContext())
                .size(DensityUtils.dp2px(1.0F))
                .color(Color.parseColor("#e8e8e8"))
                .build());

        list.setFingerEvent(new ItemClickListener() {
            @Override
            public void onRefresh(SuperList v, int p) {
                super.onRefresh(v, p);
                refresh(v);
            }

            @Override
            public void onLoadMore(SuperList v, int p) {
                super.onLoadMore(v, p);
                loadMore(v);
            }

            @Override
            public void onViewClick(View v) {
                super.onViewClick(v);
                if (v.getId() == R.id.view_back) finish();
            }
        });
        setBean(list);

        // First load of page "1"; the result replaces categories, and no spinner is stopped.
        new DynaCategoryApi().getDynaCategory(getIntent().getStringExtra("tztype"), "1", new RequestCallback() {
            @Override
            public void suc(Object data) {
                onCategoriesLoaded((WarpDynaCategory) data);
            }

            public void onCategoriesLoaded(WarpDynaCategory body) {
                categories.clear();
                categories.addAll(body.getPost_club_list());
                list.getAdapter().notifyDataSetChanged();
            }

            @Override
            public void fai(int code, String message) {
                toast(message);
            }
        });

    }

    @Override
    public void setupNavi(FrameLayout navi) {
    }

    /**
     * 刷新数据
     */
    private void refresh(final SuperList list) {

        // Refresh always asks for page "1" and clears categories before adding, so the list is
        // replaced rather than extended.
        new DynaCategoryApi().getDynaCategory(getIntent().getStringExtra("tztype"), "1", new RequestCallback() {

            @Override
            public void suc(Object data) {
                onCategoriesLoaded((WarpDynaCategory) data);
            }

            public void onCategoriesLoaded(WarpDynaCategory body) {
                categories.clear();
                categories.addAll(body.getPost_club_list());
                // The SuperList parameter shadows the BeanList field, so the adapter is reached
                // through ActivityDynaCategory.this.list.
                ActivityDynaCategory.this.list.getAdapter().notifyDataSetChanged();
                list.stopRefresh();
            }

            @Override
            public void fai(int code, String message) {
                toast(message);
                list.stopRefresh();
            }
        });
    }

    /**
     * 载入数据
     */
    private void loadMore(final SuperList list) {
        // pageCount() is turned into text: with 20 categories loaded it sends "2".
        new DynaCategoryApi().getDynaCategory(getIntent().getStringExtra("tztype"), pageCount() + "", new RequestCallback() {
            @Override
            public void suc(Object data) {
                onCategoriesLoaded((WarpDynaCategory) data);
            }

            public void onCategoriesLoaded(WarpDynaCategory body) {
                // Appends the new page after the categories already loaded.
                categories.addAll(body.getPost_club_list());
                ActivityDynaCategory.this.list.getAdapter().notifyDataSetChanged();
                list.stopRefresh();

            }

            @Override
            public void fai(int code, String message) {
                toast(message);
                list.stopRefresh();
            }
        });
    }

    /**
     * The same 20-per-page rule as the count DynaCategoryApi sends: 0 categories give 1, 40 give
     * 3, 41 give 4.
     */
    public int pageCount() {
        int lastPage = categories.size() % 20 == 0 ? 1 : 0;
        lastPage = lastPage == 0 ? categories.size() / 20 + 2 : categories.size() / 20 + 1;
        return lastPage;
    }
}
