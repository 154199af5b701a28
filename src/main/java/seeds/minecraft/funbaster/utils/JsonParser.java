/*
 * Turns JSON arrays into lists of link models and seed-texture category models, using key names
 * from the implemented constants interface. Both methods return an empty list for a null array. On
 * errors they differ: link parsing skips the faulty element and goes on, while category parsing
 * stops at the first error and keeps whatever it had built by then.
 */
package seeds.minecraft.funbaster.utils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import seeds.minecraft.funbaster.interfaces.JsonConstants;
import seeds.minecraft.funbaster.models.LinkModel;
import seeds.minecraft.funbaster.models.SeedTexturesCategoryModel;

public class JsonParser implements JsonConstants {
    public static List<LinkModel> parseLinkModel(JSONArray jsonArray) {
        List<LinkModel> items = new ArrayList<>();
        if (jsonArray != null) {
            for (int i = 0; i < jsonArray.length(); i++) {
                try {
                    JSONObject obj = jsonArray.getJSONObject(i);
                    // Any element that lacks one of the three keys is skipped, not filled with
                    // defaults.
                    if (obj != null && obj.has(ICON) && obj.has(TITLE) && obj.has(HREF)) {
                        String iconLink = obj.getString(ICON);
                        String title = obj.getString(TITLE);
                        String hrefLink = obj.getString(HREF);
                        items.add(new LinkModel(iconLink, title, hrefLink));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
        return items;
    }

    public static List<SeedTexturesCategoryModel> parserJsonSeedTextureCategory(JSONArray jsonArray) {
        List<SeedTexturesCategoryModel> seedCategoryModelList = new ArrayList<>();
        try {
            if (jsonArray != null) {
                if (jsonArray.length() > 0) {
                    for (int i = 0; i < jsonArray.length(); i++) {
                        // Zero and empty strings stand in for any key the element lacks, so even a
                        // partial element still yields a model.
                        int id = 0;
                        String imageUrl = "";
                        String title = "", tmpJsonUrl = "", descr = "";
                        JSONObject elementArrayJson = jsonArray.getJSONObject(i);
                        if (elementArrayJson.has(TAG_ID)) {
                            id = elementArrayJson.getInt(TAG_ID);
                        }
                        if (elementArrayJson.has(TAG_IMAGE)) {
                            imageUrl = elementArrayJson.getString(TAG_IMAGE);
                        }
                        if (elementArrayJson.has(TAG_TITLE)) {
                            title = elementArrayJson.getString(TAG_TITLE);
                        }
                        if (elementArrayJson.has(TAG_DESCRIPTION)) {
                            descr = elementArrayJson.getString(TAG_DESCRIPTION);
                        }
                        if (elementArrayJson.has(TAG_TEMP_JSON)) {
                            tmpJsonUrl = elementArrayJson.getString(TAG_TEMP_JSON);
                        }
                        seedCategoryModelList.add(new SeedTexturesCategoryModel(
                          id, imageUrl, title, descr, tmpJsonUrl));
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return seedCategoryModelList;
    }
}
