/*
 * Stand-in for the mapper that the data-binding build step generates (see DataBindingComponent):
 * which binding class serves each bound layout. The classes are looked up by name, and their
 * static bind(View, DataBindingComponent) checks the layout's tag.
 */
package android.databinding;

import android.view.View;

import java.util.HashMap;
import java.util.Map;

class DataBinderMapper {
    private static final String PACKAGE = "com.lanratix.weitac.weitac.binding.";
    private static final Map<String, String> BINDINGS = new HashMap<>();

    static {
        BINDINGS.put("activity_list", "ListBinding");
        BINDINGS.put("activity_manu_video", "ManuVideoBinding");
        BINDINGS.put("activity_publish", "PublishBinding");
        BINDINGS.put("activity_search", "SearchBinding");
        BINDINGS.put("item_album", "ItemAlbumBinding");
        BINDINGS.put("item_album_list", "ItemAlbumListBinding");
        BINDINGS.put("item_chat_left", "ItemChatLeftBinding");
        BINDINGS.put("item_circle", "ItemCircleBinding");
        BINDINGS.put("item_circle_comment", "ItemCircleCommentBinding");
        BINDINGS.put("item_circle_style_a", "ItemCircleStyleBinding");
        BINDINGS.put("item_circle_user_info", "ItemCircleUserInfoBinding");
        BINDINGS.put("item_comm", "ItemCommBinding");
        BINDINGS.put("item_manuscript_head", "ItemManuscriptHeadBinding");
        BINDINGS.put("item_manuscript_photo", "ItemManuscriptPhotoBinding");
        BINDINGS.put("item_manuscript_video", "ItemManuscriptVideoBinding");
        BINDINGS.put("item_multi_pic", "ItemMultiPicBinding");
        BINDINGS.put("item_multi_pic_publish", "ItemMultiPicPublishBinding");
        BINDINGS.put("item_pic_detail", "ItemPicDetailBinding");
        BINDINGS.put("item_server", "ItemServerBinding");
        BINDINGS.put("item_type_publish", "ItemTypePublishBinding");
    }

    static ViewDataBinding bind(DataBindingComponent component, View root, String layoutName) {
        String binding = BINDINGS.get(layoutName);
        // A layout missing from the table throws here. The mapper the data-binding build generates
        // returns null for a layout it does not know.
        if (binding == null) {
            throw new IllegalArgumentException("no binding class for layout " + layoutName);
        }
        try {
            return (ViewDataBinding) Class.forName(PACKAGE + binding)
                    .getMethod("bind", View.class, DataBindingComponent.class)
                    .invoke(null, root, component);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("cannot bind layout " + layoutName, e);
        }
    }
}
