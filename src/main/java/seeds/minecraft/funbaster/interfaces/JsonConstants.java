/*
 * Key strings for JSON fields kept in one place; TITLE and TAG_TITLE both hold "title", so either
 * names the same field.
 */
package seeds.minecraft.funbaster.interfaces;

public interface JsonConstants {

    public static final String HREF = "href";
    public static final String ICON = "icon";
    public static final String TITLE = "title";
    public static final String TAG_ID = "id";
    public static final String TAG_SID = "sid";
    public static final String TAG_TITLE = "title";
    public static final String TAG_TEMP_JSON = "tmp_json";
    public static final String TAG_DESCRIPTION = "descr";
    public static final String TAG_HTML_DESCR = "html_descr";
    public static final String TAG_IMAGE = "image";
}
