package com.lanratix.weitac.publish.presenter;

import android.app.Activity;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.Log;
import android.widget.LinearLayout;

import com.lanratix.weitac.R;
import com.lanratix.weitac.config.UrlConfig;
import com.lanratix.weitac.publish.bean.ManuscriptInfo;
import com.lanratix.weitac.publish.net.PublishCallback;
import com.lanratix.weitac.utils.HttpManager;
import com.lanratix.weitac.utils.LoadResultUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import jp.wasabeef.richeditor.RichEditor;
import me.shaohui.advancedluban.Luban;
import me.shaohui.advancedluban.OnCompressListener;
import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Article editing and manuscript publishing. EditorActivity uses the rich editor part (body HTML,
 * pictures inserted by local path). ColumnSelectionActivity uses the upload part: cover, body
 * pictures and video are uploaded in turn, the local picture paths in the body are swapped for the
 * uploaded addresses, and the manuscript goes to phone_page with its column.
 *
 * Results reach the PublishCallback as ColumnSelectionActivity reads them: cover upload
 * onFailureWithMessage(0, address) or (1, message); body pictures onFailure(0) or (1); article and
 * picture-set publish onSuccess("200") or another code; video upload and publish onProgress(0) or
 * (1).
 */
public class EditorPresenter {

    private static final Pattern IMG_SRC = Pattern.compile("<img[^>]*?src\\s*=\\s*[\"']([^\"']+)[\"']", Pattern.CASE_INSENSITIVE);

    private Activity activity;
    private RichEditor editor;
    private String content = "";
    private PublishCallback callback;
    /**
     * Local picture path to uploaded address, filled by uploadImages in body order.
     */
    private Map<String, String> uploadedImages = new LinkedHashMap<>();

    public EditorPresenter(Activity activity) {
        this.activity = activity;
    }

    public void setCallback(PublishCallback callback) {
        this.callback = callback;
    }

    /**
     * Builds the rich editor and puts it at the end of the screen's base_layout (a vertical
     * LinearLayout).
     */
    public void initEditor() {
        editor = new RichEditor(activity);
        editor.setEditorHeight(200);
        editor.setEditorFontSize(16);
        editor.setEditorFontColor(Color.parseColor("#333333"));
        editor.setPadding(10, 10, 10, 10);
        editor.setPlaceholder("请输入正文");
        editor.setOnTextChangeListener(new RichEditor.OnTextChangeListener() {
            @Override
            public void onTextChange(String text) {
                content = text;
            }
        });
        LinearLayout baseLayout = (LinearLayout) activity.findViewById(R.id.base_layout);
        // It takes the room left below the title and cover and scrolls its body itself.
        baseLayout.addView(editor, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f));
    }

    public RichEditor getEditor() {
        return editor;
    }

    /**
     * The body HTML; "" while nothing was typed.
     */
    public String getContent() {
        return content == null ? "" : content;
    }

    public void setContent(String html) {
        content = html;
        if (editor != null) {
            editor.setHtml(html);
        }
    }

    /**
     * Compresses the picked picture and inserts it into the body at the cursor, by its local path.
     * A missing file or a failed compression inserts nothing.
     */
    public void insertCompressedImage(String path) {
        File file = new File(path);
        if (!file.exists()) {
            return;
        }
        Luban.compress(activity, file).launch(new OnCompressListener() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(File compressed) {
                if (editor != null) {
                    editor.focusEditor();
                    editor.insertImage(compressed.getAbsolutePath(), "image");
                }
            }

            @Override
            public void onError(Throwable e) {
                Log.e("EditorPresenter", "compress failed: " + e.getMessage());
            }
        });
    }

    /**
     * Every img src in the HTML, in order, without repeats.
     */
    public List<String> extractImageSrcs(String html) {
        List<String> srcs = new ArrayList<>();
        if (TextUtils.isEmpty(html)) {
            return srcs;
        }
        Matcher matcher = IMG_SRC.matcher(html);
        while (matcher.find()) {
            String src = matcher.group(1);
            if (!srcs.contains(src)) {
                srcs.add(src);
            }
        }
        return srcs;
    }

    /**
     * The body with each uploaded local picture path replaced by its address.
     */
    public String formatContent() {
        String html = getContent();
        for (Map.Entry<String, String> entry : uploadedImages.entrySet()) {
            html = html.replace(entry.getKey(), entry.getValue());
        }
        return html;
    }

    /**
     * Uploads the cover (type manuscript_suolue). With no cover file the flow goes on with an
     * empty cover address.
     */
    public void uploadThumbnail(String path) {
        File file = TextUtils.isEmpty(path) ? null : new File(path);
        if (file == null || !file.exists()) {
            callback.onFailureWithMessage(0, "");
            return;
        }
        PostFormBuilder req = HttpManager.getInstance().post().url(UrlConfig.uploadUrl);
        req.addFile("imges", file.getName(), file);
        req.addParams("type", "manuscript_suolue");
        req.build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                callback.onFailureWithMessage(1, "缩略图上传失败");
            }

            @Override
            public void onResponse(String response, int id) {
                List<String> addresses = parseUploadAddresses(response);
                if (addresses.size() > 0) {
                    callback.onFailureWithMessage(0, addresses.get(0));
                } else {
                    callback.onFailureWithMessage(1, "缩略图上传失败");
                }
            }
        });
    }

    /**
     * Uploads the body pictures that are local files (type Manuscript, parts imges0..n) and
     * remembers the address of each. Addresses already on the web are left as they are.
     */
    public void uploadImages(List<String> paths) {
        final List<String> localPaths = new ArrayList<>();
        for (String path : paths) {
            if (!uploadedImages.containsKey(path) && new File(path).exists()) {
                localPaths.add(path);
            }
        }
        if (localPaths.isEmpty()) {
            callback.onFailure(0);
            return;
        }
        PostFormBuilder req = HttpManager.getInstance().post().url(UrlConfig.uploadUrl);
        for (int i = 0; i < localPaths.size(); i++) {
            File file = new File(localPaths.get(i));
            req.addFile("imges" + i, file.getName(), file);
        }
        req.addParams("type", "Manuscript");
        req.build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                callback.onFailure(1);
            }

            @Override
            public void onResponse(String response, int id) {
                List<String> addresses = parseUploadAddresses(response);
                if (addresses.size() < localPaths.size()) {
                    callback.onFailure(1);
                    return;
                }
                for (int i = 0; i < localPaths.size(); i++) {
                    uploadedImages.put(localPaths.get(i), addresses.get(i));
                }
                callback.onFailure(0);
            }
        });
    }

    /**
     * Publishes an article (type wenzhang): the body with uploaded picture addresses, the cover
     * address and the column.
     */
    public void publishArticle(String title, String thumb, String type, String html, String columnId) {
        submit(title, type, html, thumb, uploadedPicsJson(), "", columnId, new ResultHandler() {
            @Override
            public void onResult(boolean success) {
                callback.onSuccess(success ? "200" : "-1");
            }
        });
    }

    /**
     * Publishes a picture set (type zutu): picJson is {"zutupic":[...]} with the picture addresses
     * and desJson {"zutudes":[...]} with their captions.
     */
    public void publishImageArray(String title, String thumb, String type, String picJson, String desJson, String columnId) {
        submit(title, type, desJson, thumb, picJson, "", columnId, new ResultHandler() {
            @Override
            public void onResult(boolean success) {
                callback.onSuccess(success ? "200" : "-1");
            }
        });
    }

    /**
     * Uploads the manuscript's video (uploadType, e.g. manuscript_video, part video) and then
     * publishes the manuscript under its own type (guanli_video, or hunpai with a body).
     */
    public void uploadVideoFile(final ManuscriptInfo info, String uploadType) {
        File file = new File(info.getVideoPath());
        if (!file.exists()) {
            callback.onProgress(1);
            return;
        }
        PostFormBuilder req = HttpManager.getInstance().post().url(UrlConfig.upVideoUrl);
        req.addFile("video", file.getName(), file);
        req.addParams("type", uploadType);
        req.build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                callback.onProgress(1);
            }

            @Override
            public void onResponse(String response, int id) {
                List<String> addresses = parseUploadAddresses(response);
                if (addresses.isEmpty()) {
                    callback.onProgress(1);
                    return;
                }
                submit(info.getTitle(), info.getType(), formatContent(), info.getThumb(), uploadedPicsJson(),
                        urlListJson(addresses), info.getColumn_id(), new ResultHandler() {
                            @Override
                            public void onResult(boolean success) {
                                callback.onProgress(success ? 0 : 1);
                            }
                        });
            }
        });
    }

    /**
     * Posts the manuscript to phone_page; a reply whose data.status is 200 is success.
     */
    private void submit(String title, String type, String html, String thumb, String pic, String video,
                        String columnId, final ResultHandler handler) {
        HttpManager.getInstance().post().url(UrlConfig.phonePageUrl)
                .addParams("title", TextUtils.isEmpty(title) ? "" : title)
                .addParams("type", TextUtils.isEmpty(type) ? "" : type)
                .addParams("key_word", "")
                .addParams("content", TextUtils.isEmpty(html) ? "" : html)
                .addParams("thumb", TextUtils.isEmpty(thumb) ? "" : thumb)
                .addParams("pic", TextUtils.isEmpty(pic) ? "" : pic)
                .addParams("video", TextUtils.isEmpty(video) ? "" : video)
                .addParams("column_id", TextUtils.isEmpty(columnId) ? "" : columnId)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("manuscript", "publish: " + e.getMessage());
                        handler.onResult(false);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.d("manuscript", "publish: " + response);
                        int status = LoadResultUtils.replyStatus(response);
                        handler.onResult(status == 200);
                    }
                });
    }

    private String uploadedPicsJson() {
        if (uploadedImages.isEmpty()) {
            return "";
        }
        return urlListJson(new ArrayList<>(uploadedImages.values()));
    }

    /**
     * [{"url":"..."}, ...], the form the manuscript screens send pictures and videos in.
     */
    private String urlListJson(List<String> urls) {
        JSONArray array = new JSONArray();
        try {
            for (String url : urls) {
                array.put(new JSONObject().put("url", url));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return array.toString();
    }

    /**
     * data.url[].address of an upload reply whose msg is "success"; empty otherwise.
     */
    private List<String> parseUploadAddresses(String response) {
        List<String> addresses = new ArrayList<>();
        try {
            JSONObject object = new JSONObject(response);
            if (!"success".equals(object.optString("msg"))) {
                return addresses;
            }
            JSONObject data = object.optJSONObject("data");
            JSONArray urls = data == null ? null : data.optJSONArray("url");
            if (urls != null) {
                for (int i = 0; i < urls.length(); i++) {
                    JSONObject url = urls.optJSONObject(i);
                    if (url != null && !TextUtils.isEmpty(url.optString("address"))) {
                        addresses.add(url.optString("address"));
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return addresses;
    }

    private interface ResultHandler {
        void onResult(boolean success);
    }
}
